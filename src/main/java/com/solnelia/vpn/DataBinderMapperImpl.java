/*
 * Resolves this module's three binding layouts for the data-binding runtime. A static table maps
 * each R.layout id to a small local number, and getDataBinder switches on that number to build the
 * matching generated binding after checking the root view's tag. LayoutTagMap gives the reverse
 * lookup from tag to layout id. IdNameMap names the BR ids the layouts use, and
 * collectDependencies adds the mappers of other modules and libraries, including the base module,
 * so their layouts are found too.
 */
package com.solnelia.vpn;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnelia.vpn.databinding.ActivityVpnBindingImpl;
import com.solnelia.vpn.databinding.ActivityVpnLocationBindingImpl;
import com.solnelia.vpn.databinding.LayoutLacationItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYVPN = 1;

  private static final int LAYOUT_ACTIVITYVPNLOCATION = 2;

  private static final int LAYOUT_LAYOUTLACATIONITEM = 3;

  /**
   * Keys are resource ids and values run from 1 to 3; any other id reads back as 0, meaning the
   * layout is not handled here.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(3);

  static {
    layoutIdMap.put(R.layout.activity_vpn, LAYOUT_ACTIVITYVPN);
    layoutIdMap.put(R.layout.activity_vpn_location, LAYOUT_ACTIVITYVPNLOCATION);
    layoutIdMap.put(R.layout.layout_lacation_item, LAYOUT_LAYOUTLACATIONITEM);
  }

  @Override
  public  List<DataBinderMapper> collectDependencies(
      ) {
    // Eight delegates are added: the seven library mappers the base module lists, plus the base
    // module's own mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.solnelia.ads.DataBinderMapperImpl());
    result.add(new com.solnelia.base.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  @Override
  public  ViewDataBinding getDataBinder(
      DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // Example: inflating R.layout.activity_vpn gives 1, so the view's tag must equal
    // "layout/activity_vpn_0" to get an ActivityVpnBindingImpl. Any other tag throws, and a null
    // tag throws before the switch is reached.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYVPN: {
          if ("layout/activity_vpn_0".equals(tag)) {
            return new ActivityVpnBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_vpn is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVPNLOCATION: {
          if ("layout/activity_vpn_location_0".equals(tag)) {
            return new ActivityVpnLocationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_vpn_location is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLACATIONITEM: {
          if ("layout/layout_lacation_item_0".equals(tag)) {
            return new LayoutLacationItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_lacation_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public  ViewDataBinding getDataBinder(
      DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // No layout here is bound as several root views, so after the tag check this overload returns
    // null for every layout.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public  int getLayoutId(String tag) {
    // Null or unknown tags give 0, the same value layoutIdMap uses for an unhandled layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public  String convertBrIdToString(int brId) {
    // SparseArray.get returns null for an id outside 0 to 2.
    return IdNameMap.idNames.get(brId);
  }

  public static class IdNameMap {
    public static final SparseArray<String> idNames = new SparseArray<String>(3);

    static {
      idNames.put(0, "_all");
      idNames.put(1, "bean");
      idNames.put(2, "viewModel");
    }
  }

  public static class LayoutTagMap {
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(3);

    static {
      // Each tag is the layout name with a "_0" suffix, matching the strings getDataBinder
      // compares against.
      tagToLayoutId.put("layout/activity_vpn_0", R.layout.activity_vpn);
      tagToLayoutId.put("layout/activity_vpn_location_0", R.layout.activity_vpn_location);
      tagToLayoutId.put("layout/layout_lacation_item_0", R.layout.layout_lacation_item);
    }
  }
}
