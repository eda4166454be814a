/*
 * Declares the binding for the VPN screen layout. It keeps final references to the ad container,
 * the two buttons and the progress image, and exposes the bindable viewModel that the concrete
 * subclass reads when it refreshes views. The constructor forwards the component, root and
 * observable-slot count to ViewDataBinding and stores four of the views it receives.
 */
package com.solnelia.vpn.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solnelia.ads.widget.AdLayout;
import com.solnelia.vpn.viewmodel.VpnViewModel;

public abstract class ActivityVpnBinding extends ViewDataBinding {

    public final AdLayout adLayout;

    public final Button connectBtn;

    public final ImageView progressView;

    public final Button selectLocationBtn;

    @Bindable
    public VpnViewModel viewModel;

    public ActivityVpnBinding(Object _bindingComponent, View _root, int _localFieldCount, AdLayout adLayout,
            LinearLayout btnLayout, Button connectBtn, ImageView progressView, RelativeLayout relativeLayout,
            Button selectLocationBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adLayout = adLayout;
        this.connectBtn = connectBtn;
        this.progressView = progressView;
        this.selectLocationBtn = selectLocationBtn;
    }
}
