/*
 * Exposes the activity_security_scan layout's image view, loadingIv, as a field. inflate builds
 * that layout without attaching it to a parent, using the default binding component, and returns
 * the binding for it.
 */
package com.solnelia.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wifimaster.speed.R;

public abstract class ActivitySecurityScanBinding extends ViewDataBinding {

  public final ImageView loadingIv;

  public ActivitySecurityScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView loadingIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingIv = loadingIv;
  }

  public static final int defaultState = 0x0;

  /**
   * The null parent and false attach flag mean the caller must place the returned root view
   * itself, for example with setContentView.
   */
  public static ActivitySecurityScanBinding inflate(LayoutInflater inflater) {
    return ViewDataBinding.<ActivitySecurityScanBinding>inflateInternal(inflater, R.layout.activity_security_scan, null, false,
        DataBindingUtil.getDefaultComponent());
  }
}
