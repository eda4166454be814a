/*
 * Maps layout resource ids and view tags to the generated binding classes for this module's
 * fifteen layouts. getDataBinder translates an R.layout id through INTERNAL_LAYOUT_ID_LOOKUP into
 * a local constant from 1 to 15, checks that the root view's tag is the exact string for that
 * layout, and constructs the matching binding. getLayoutId goes the other way, from tag to layout
 * id, through InnerLayoutIdLookup, and convertBrIdToString names binding variable ids through
 * InnerBrLookup. collectDependencies supplies the mappers of the nine other packages, so the data
 * binding library can look up layouts that are not handled here in them. The layout constants, the
 * switch and the two tag tables must stay in step.
 */
package com.solnelia.wifi;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnelia.wifi.databinding.ActivityCleanBindingImpl;
import com.solnelia.wifi.databinding.ActivityCleanCompleteBindingImpl;
import com.solnelia.wifi.databinding.ActivityDeviceBindingImpl;
import com.solnelia.wifi.databinding.ActivityMainBindingImpl;
import com.solnelia.wifi.databinding.ActivityScanWifiBindingImpl;
import com.solnelia.wifi.databinding.ActivitySecurityBindingImpl;
import com.solnelia.wifi.databinding.ActivitySecurityScanBindingImpl;
import com.solnelia.wifi.databinding.ActivitySpeedTest2BindingImpl;
import com.solnelia.wifi.databinding.ActivitySpeedTestBindingImpl;
import com.solnelia.wifi.databinding.ActivitySplashBindingImpl;
import com.solnelia.wifi.databinding.ActivityWebViewBindingImpl;
import com.solnelia.wifi.databinding.FragmentMineBindingImpl;
import com.solnelia.wifi.databinding.FragmentWifiBindingImpl;
import com.solnelia.wifi.databinding.ItemLayoutDeviceBindingImpl;
import com.solnelia.wifi.databinding.ItemLayoutWifiBindingImpl;
import com.wifimaster.speed.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key. In
   * getDataBinder, 0 therefore means the layout does not belong to this module.
   */
  private static final int LAYOUT_ACTIVITYCLEAN = 1;

  private static final int LAYOUT_ACTIVITYCLEANCOMPLETE = 2;

  private static final int LAYOUT_ACTIVITYDEVICE = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYSCANWIFI = 5;

  private static final int LAYOUT_ACTIVITYSECURITY = 6;

  private static final int LAYOUT_ACTIVITYSECURITYSCAN = 7;

  private static final int LAYOUT_ACTIVITYSPEEDTEST = 8;

  private static final int LAYOUT_ACTIVITYSPEEDTEST2 = 9;

  private static final int LAYOUT_ACTIVITYSPLASH = 10;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 11;

  private static final int LAYOUT_FRAGMENTMINE = 12;

  private static final int LAYOUT_FRAGMENTWIFI = 13;

  private static final int LAYOUT_ITEMLAYOUTDEVICE = 14;

  private static final int LAYOUT_ITEMLAYOUTWIFI = 15;

  /**
   * The capacity of 15 matches the fifteen entries, but it is only an initial size, not a limit.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Each layout needs a unique constant here, a matching case in getDataBinder() and a tag entry in
    // InnerLayoutIdLookup. An id added here without a case falls through the switch to return
    // null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clean, LAYOUT_ACTIVITYCLEAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clean_complete, LAYOUT_ACTIVITYCLEANCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device, LAYOUT_ACTIVITYDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_wifi, LAYOUT_ACTIVITYSCANWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_security, LAYOUT_ACTIVITYSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_security_scan, LAYOUT_ACTIVITYSECURITYSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_speed_test, LAYOUT_ACTIVITYSPEEDTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_speed_test2, LAYOUT_ACTIVITYSPEEDTEST2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wifi, LAYOUT_FRAGMENTWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_layout_device, LAYOUT_ITEMLAYOUTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_layout_wifi, LAYOUT_ITEMLAYOUTWIFI);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_main maps to 4, which selects the LAYOUT_ACTIVITYMAIN case, and
    // that case requires the tag "layout/activity_main_0". A layout from another module maps to 0
    // and skips straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag throws a RuntimeException instead of returning null, so a view that is not a
      // data-binding root fails at once rather than reaching the dependency mappers.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its one exact tag string. Any other tag, including one for a
      // different variant of the same layout, throws an IllegalArgumentException that includes the
      // received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCLEAN: {
          if ("layout/activity_clean_0".equals(tag)) {
            return new ActivityCleanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clean is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLEANCOMPLETE: {
          if ("layout/activity_clean_complete_0".equals(tag)) {
            return new ActivityCleanCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clean_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICE: {
          if ("layout/activity_device_0".equals(tag)) {
            return new ActivityDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANWIFI: {
          if ("layout/activity_scan_wifi_0".equals(tag)) {
            return new ActivityScanWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECURITY: {
          if ("layout/activity_security_0".equals(tag)) {
            return new ActivitySecurityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_security is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECURITYSCAN: {
          if ("layout/activity_security_scan_0".equals(tag)) {
            return new ActivitySecurityScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_security_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPEEDTEST: {
          if ("layout/activity_speed_test_0".equals(tag)) {
            return new ActivitySpeedTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_speed_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPEEDTEST2: {
          if ("layout/activity_speed_test2_0".equals(tag)) {
            return new ActivitySpeedTest2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_speed_test2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWIFI: {
          if ("layout/fragment_wifi_0".equals(tag)) {
            return new FragmentWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLAYOUTDEVICE: {
          if ("layout/item_layout_device_0".equals(tag)) {
            return new ItemLayoutDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_layout_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLAYOUTWIFI: {
          if ("layout/item_layout_wifi_0".equals(tag)) {
            return new ItemLayoutWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_layout_wifi is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the table, because every case in the switch either
    // returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root variant: a null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this only checks the tag and never builds a binding. A tagged first view
    // still yields null, and an untagged one throws.
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the other roots are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is consulted.
    if (tag == null) {
      return 0;
    }
    // Keys must equal the tag strings checked in getDataBinder(), and values the R.layout ids. A tag missing
    // from the table returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check keeps unboxing from throwing for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 3, such as 4 or -1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list of new mapper instances is built on every call; the capacity of 9 matches the
    // nine additions below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.solnelia.ads.DataBinderMapperImpl());
    result.add(new com.solnelia.base.DataBinderMapperImpl());
    result.add(new com.solnelia.vpn.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Dense table of binding variable ids 0 to 3 with their names; id 0 is the library's "_all"
   * entry.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "showLine");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * Reverse of the switch in getDataBinder: each key is one of the tags accepted there, and each
   * value is the layout id whose case checks that tag.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/activity_clean_0", R.layout.activity_clean);
      sKeys.put("layout/activity_clean_complete_0", R.layout.activity_clean_complete);
      sKeys.put("layout/activity_device_0", R.layout.activity_device);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_scan_wifi_0", R.layout.activity_scan_wifi);
      sKeys.put("layout/activity_security_0", R.layout.activity_security);
      sKeys.put("layout/activity_security_scan_0", R.layout.activity_security_scan);
      sKeys.put("layout/activity_speed_test_0", R.layout.activity_speed_test);
      sKeys.put("layout/activity_speed_test2_0", R.layout.activity_speed_test2);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_wifi_0", R.layout.fragment_wifi);
      sKeys.put("layout/item_layout_device_0", R.layout.item_layout_device);
      sKeys.put("layout/item_layout_wifi_0", R.layout.item_layout_wifi);
    }
  }
}
