package com.solnelia.wifi.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solnelia.wifi.bean.DeviceInfo;

/**
 * Binding for one device row. deviceInfo holds the device it shows and is assigned through
 * setDeviceInfo.
 */
public abstract class ItemLayoutDeviceBinding extends ViewDataBinding {

  @Bindable
  public DeviceInfo deviceInfo;

  public ItemLayoutDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDeviceInfo(DeviceInfo deviceInfo);

}
