/*
 * Holds the views of a fragment layout as final fields: two RecyclerViews (deviceList and
 * wifiList), the refreshButton and scanButton buttons, the countText, hint and tipText text views,
 * and an ad container. It also has a bindable WifiViewModel field.
 */
package com.solnelia.wifi.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solnelia.wifi.viewmodel.WifiViewModel;

public abstract class FragmentWifiBinding extends ViewDataBinding {

  public final FrameLayout adLayout;

  public final RecyclerView deviceList;

  public final Button refreshButton;

  public final Button scanButton;

  @Bindable
  public WifiViewModel mViewModel;
  public final TextView countText;

  public final TextView hint;

  public final TextView tipText;

  public final RecyclerView wifiList;

  /**
   * loadingIv is accepted but not stored. The other views are kept as given.
   */
  public FragmentWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adLayout, RecyclerView deviceList, TextView hint, ImageView loadingIv,
      Button refreshButton, Button scanButton, RecyclerView wifiList, TextView countText,
      TextView tipText) {
    // _localFieldCount tells ViewDataBinding how many observable listener slots to create. Because
    // the view fields are final, these views stay fixed for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.deviceList = deviceList;
    this.hint = hint;
    this.refreshButton = refreshButton;
    this.scanButton = scanButton;
    this.wifiList = wifiList;
    this.countText = countText;
    this.tipText = tipText;
  }

}
