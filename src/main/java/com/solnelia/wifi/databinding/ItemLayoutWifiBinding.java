package com.solnelia.wifi.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solnelia.wifi.bean.WifiInfo;

/**
 * Holds the bound values for a Wi-Fi list item. The implementation reaches these setters through
 * variable id 2 (connected) and id 1 (wifiInfo).
 */
public abstract class ItemLayoutWifiBinding extends ViewDataBinding {
  // Variables liées
  @Bindable
  public Boolean connected;

  @Bindable
  public WifiInfo wifiInfo;

  // Constructeur
  public ItemLayoutWifiBinding(Object obj, View view, int index) {
    super(obj, view, index);
  }

  // Méthode pour lier la variable connected
  public abstract void setConnected(Boolean connected);

  // Méthode pour lier la variable wifiInfo
  public abstract void setWifiInfo(WifiInfo wifiInfo);


}
