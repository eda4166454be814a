/*
 * Connects the clean screen layout to ActivityCleanBinding. The constructor finds the root
 * FrameLayout and the loading image by id, registers itself on the root view and marks itself
 * dirty. The layout binds no expressions, so a rebind only clears the dirty flag, and field
 * changes are ignored.
 */
package com.solnelia.wifi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wifimaster.speed.R;

public class ActivityCleanBindingImpl extends ActivityCleanBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps loading_iv to slot 1 of the array that mapBindings fills, and slot 0 holds the
        // root.
        sViewsWithIds.put(R.id.loading_iv, 1);
    }
    public final FrameLayout rootLayout;

    public ActivityCleanBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 2 covers the root plus the one view mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ActivityCleanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Storing the binding under the dataBinding tag lets the library return this instance when
        // asked for the root view's binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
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
