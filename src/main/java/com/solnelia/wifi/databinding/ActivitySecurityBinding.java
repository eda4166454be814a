/*
 * Exposes the views of one layout as public final fields, so activity code can reach them without
 * looking each one up by id. ActivitySecurityBindingImpl finds the views in the inflated tree and
 * hands them to this constructor, which stores them. The fields never change after construction.
 */
package com.solnelia.wifi.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solnelia.wifi.widget.StepView;

public abstract class ActivitySecurityBinding extends ViewDataBinding {
  public final FrameLayout adLayout;

  public final FrameLayout back;

  public final TextView deviceNum;

  public final TextView ip;

  public final View line;

  public final TextView mac;

  public final TextView netSpeed;

  public final TextView security;

  public final LinearLayout securityLayout;

  public final TextView signal;

  public final TextView speed;

  public final TextView ssid;

  public final StepView stepView;

  public final Button toDevice;

  public final Button toSpeedTest;

  /**
   * Each view argument is copied into the field of the same name. _localFieldCount goes to
   * ViewDataBinding, which sizes its observable-listener slots from it. The Impl passes 0 because
   * nothing in this layout is observed.
   */
  public ActivitySecurityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adLayout, FrameLayout back, TextView deviceNum, TextView ip, View line,
      TextView mac, TextView netSpeed, TextView security, LinearLayout securityLayout,
      TextView signal, TextView speed, TextView ssid, StepView stepView, TextView title,
      Button toDevice, Button toSpeedTest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.back = back;
    this.deviceNum = deviceNum;
    this.ip = ip;
    this.line = line;
    this.mac = mac;
    this.netSpeed = netSpeed;
    this.security = security;
    this.securityLayout = securityLayout;
    this.signal = signal;
    this.speed = speed;
    this.ssid = ssid;
    this.stepView = stepView;
    this.toDevice = toDevice;
    this.toSpeedTest = toSpeedTest;
  }
}
