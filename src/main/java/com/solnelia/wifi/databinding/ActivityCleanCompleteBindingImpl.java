/*
 * Wires the clean-complete layout to ActivityCleanCompleteBinding. mapBindings collects the root
 * LinearLayout and sixteen views mapped by id into an array, which is passed to the base
 * constructor. The layout binds no expressions and observes nothing, so after the constructor
 * marks the binding dirty, a rebind only clears the flag.
 */
package com.solnelia.wifi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wifimaster.speed.R;

public class ActivityCleanCompleteBindingImpl extends ActivityCleanCompleteBinding {

    /**
     * Each id maps to a slot in the bindings array; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The view with id back is the one that ends up in backLayout, through slot 1.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.iv, 3);
        sViewsWithIds.put(R.id.tips, 4);
        sViewsWithIds.put(R.id.switch_b, 5);
        sViewsWithIds.put(R.id.scroll_view, 6);
        sViewsWithIds.put(R.id.ad_layout, 7);
        // Slots 3 (iv) and 8 (page_b) are still looked up and passed to the base constructor,
        // which does not keep them.
        sViewsWithIds.put(R.id.page_b, 8);
        sViewsWithIds.put(R.id.clean_layout, 9);
        sViewsWithIds.put(R.id.to_clean, 10);
        sViewsWithIds.put(R.id.speed_layout, 11);
        sViewsWithIds.put(R.id.to_speed_test, 12);
        sViewsWithIds.put(R.id.security_layout, 13);
        sViewsWithIds.put(R.id.to_security, 14);
        sViewsWithIds.put(R.id.vpn_layout, 15);
        sViewsWithIds.put(R.id.to_vpn, 16);
    }

    public ActivityCleanCompleteBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 slots: the root at 0 plus the sixteen ids mapped above at 1 through 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private ActivityCleanCompleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: adLayout comes
        // from slot 7, backLayout from slot 1, and so on. A changed slot number must therefore be
        // updated both in the map and in this list.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[7]
            , (FrameLayout) bindings[1]
            , (LinearLayout) bindings[9]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[8]
            , (NestedScrollView) bindings[6]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[11]
            , (ImageView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (Button) bindings[10]
            , (Button) bindings[14]
            , (Button) bindings[12]
            , (Button) bindings[16]
            , (LinearLayout) bindings[15]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets the library find this binding when given the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Starting dirty makes the first scheduled rebind run, because 0 would mean nothing is
            // pending.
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
