/*
 * Exposes the views of the activity_speed_test layout as final fields, including a StepView2 and
 * text views named speed, unit, bandwidth, route, delay, total and videoSpeed. inflate builds the
 * layout without a parent, using the default binding component.
 */
package com.solnelia.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wifimaster.speed.R;
import com.solnelia.wifi.widget.StepView2;

public abstract class ActivitySpeedTestBinding extends ViewDataBinding {

  public final FrameLayout adLayout;

  public final FrameLayout back;

  public final TextView bandwidth;

  public final TextView delay;

  public final TextView route;

  public final TextView speed;

  public final StepView2 stepView;

  public final TextView total;

  public final TextView unit;

  public final TextView videoSpeed;

  public static final int defaultState = 0x0;


  /**
   * The argument order must match the slot order that ActivitySpeedTestBindingImpl passes in from
   * the view tree. Swapping two views of the same type would compile but put the wrong view in a
   * field.
   */
  public ActivitySpeedTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adLayout, FrameLayout back, TextView bandwidth, TextView delay, TextView route,
      TextView speed, LinearLayout speedLl, StepView2 stepView, TextView total, TextView unit,
      TextView videoSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.back = back;
    this.bandwidth = bandwidth;
    this.delay = delay;
    this.route = route;
    this.speed = speed;
    this.stepView = stepView;
    this.total = total;
    this.unit = unit;
    this.videoSpeed = videoSpeed;
  }

  /**
   * Because the parent is null and attach is false, the returned root is not attached anywhere;
   * the caller has to add it to a window or a parent.
   */
  public static ActivitySpeedTestBinding inflate(LayoutInflater inflater) {
    return ViewDataBinding.<ActivitySpeedTestBinding>inflateInternal(inflater, R.layout.activity_speed_test, null, false,
        DataBindingUtil.getDefaultComponent());
  }
}
