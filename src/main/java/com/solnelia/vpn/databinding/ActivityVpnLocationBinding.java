/*
 * Declares the binding for the location-picker screen, holding only the bindable viewModel that
 * the concrete subclass reads; the constructor passes its arguments straight to ViewDataBinding.
 */
package com.solnelia.vpn.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solnelia.vpn.viewmodel.VpnLocationViewModel;

public abstract class ActivityVpnLocationBinding extends ViewDataBinding {

    @Bindable
    public VpnLocationViewModel viewModel;

    public ActivityVpnLocationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
