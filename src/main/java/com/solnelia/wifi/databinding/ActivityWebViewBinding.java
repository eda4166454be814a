/*
 * Exposes the back container and WebView of the activity_web_view layout as fields. inflate builds
 * that layout without a parent, using the default binding component.
 */
package com.solnelia.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wifimaster.speed.R;

public abstract class ActivityWebViewBinding extends ViewDataBinding {

  public final FrameLayout back;

  public final WebView webView;

  public static final int defaultState = 0x0;


  /**
   * Parameters follow the slot order that ActivityWebViewBindingImpl passes: back, then title,
   * then webView.
   */
  public ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout back, TextView title, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.webView = webView;
  }

  public static ActivityWebViewBinding inflate(LayoutInflater inflater) {
    return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, null, false,
        DataBindingUtil.getDefaultComponent());
  }
}
