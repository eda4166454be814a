/*
 * Binding type for a layout with no id'd views. It only forwards the binding component, root and
 * local field count to ViewDataBinding.
 */
package com.solnelia.wifi.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplashBinding extends ViewDataBinding {

  public ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
