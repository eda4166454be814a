/*
 * Base binding for the scan screen, exposing its Lottie animation view as a final field that the
 * subclass constructor sets once.
 */
package com.solnelia.wifi.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ActivityScanWifiBinding extends ViewDataBinding {
    public final LottieAnimationView anim;

    public ActivityScanWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LottieAnimationView anim) {
        super(_bindingComponent, _root, _localFieldCount);
        this.anim = anim;
    }
}
