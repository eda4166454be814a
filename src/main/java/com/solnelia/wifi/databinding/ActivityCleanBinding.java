/*
 * Base binding for the clean screen, exposing its loading ImageView as a final field that the
 * subclass constructor sets once.
 */
package com.solnelia.wifi.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityCleanBinding extends ViewDataBinding {
    public static final int NONE;
    public final ImageView loadingIv;

    static {
        NONE = 0;
    }

    public ActivityCleanBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView loadingIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingIv = loadingIv;
    }
}
