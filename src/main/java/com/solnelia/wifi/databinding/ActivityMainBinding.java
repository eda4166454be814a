/*
 * Base binding for the main screen: a container frame, three tab layouts (vpn, wifi, mine) and a
 * bindable MainViewModel that the subclass reads to style the tabs.
 */
package com.solnelia.wifi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solnelia.wifi.viewmodel.MainViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {
    public final FrameLayout containerLayout;
    public final LinearLayout mine;
    public final LinearLayout vpn;
    public final LinearLayout wifi;
    /**
     * Stays null until it is set through setVariable, and the subclass then treats the tab index
     * as 0.
     */
    @Bindable
    public MainViewModel viewModel;

    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout containerLayout, LinearLayout mine, LinearLayout vpn, LinearLayout wifi) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.mine = mine;
        this.vpn = vpn;
        this.wifi = wifi;
    }
}
