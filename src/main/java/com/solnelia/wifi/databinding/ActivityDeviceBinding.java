/*
 * Base binding for the device list screen, holding final references to its back container, the
 * device count and network name text views, and the RecyclerView, each set once by the
 * constructor.
 */
package com.solnelia.wifi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityDeviceBinding extends ViewDataBinding {
    public static final int NONE;
    public final FrameLayout backLayout;
    public final TextView deviceNum;
    public final RecyclerView rv;
    public final TextView wifiName;

    static {
        NONE = 0;
    }

    public ActivityDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout backLayout, TextView deviceNum, RecyclerView rv, TextView wifiName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backLayout = backLayout;
        this.deviceNum = deviceNum;
        this.rv = rv;
        this.wifiName = wifiName;
    }
}
