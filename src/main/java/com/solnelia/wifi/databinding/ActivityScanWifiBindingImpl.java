/*
 * Fills ActivityScanWifiBinding from the scan layout. mapBindings places the root FrameLayout in
 * slot 0 and the anim view in slot 1, and the constructor tags the root and marks itself dirty.
 * Nothing in the layout is bound to data, so a rebind only clears the flag.
 */
package com.solnelia.wifi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.solnelia.wifi.viewmodel.ScanWifiViewModel;
import com.wifimaster.speed.R;

public class ActivityScanWifiBindingImpl extends ActivityScanWifiBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.anim, 1);
    }
    public final FrameLayout rootLayout;

    public ActivityScanWifiBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root and anim.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ActivityScanWifiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LottieAnimationView) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets the library return this binding when it is given the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // 2L marks a full rebind, the same value that invalidateAll uses.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            ScanWifiViewModel viewModel = (ScanWifiViewModel) variable;
            variableSet = true;
        }
        else {
            // Any id other than 3 is refused with false, so the caller knows the variable does not
            // belong to this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flag is the whole rebind and
            // hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Check if mDirtyFlags != 0
            return (mDirtyFlags != 0);
        }
    }

    // dirty flag
    public long mDirtyFlags = -1L;
}
