/*
 * Exposes the loadingIv image and stopBtn button of a speed test layout. It also holds the
 * SpeedTestViewModel that the Impl reads when binding; the Impl assigns it through setVariable
 * with id 3, which also marks it dirty and requests a rebind.
 */
package com.solnelia.wifi.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solnelia.wifi.viewmodel.SpeedTestViewModel;

public abstract class ActivitySpeedTest2Binding extends ViewDataBinding {

  @Bindable
  public SpeedTestViewModel mViewModel;
  public final ImageView loadingIv;
  public final Button stopBtn;

  public ActivitySpeedTest2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView loadingIv, Button stopBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingIv = loadingIv;
    this.stopBtn = stopBtn;
  }

}
