/*
 * Wraps an inflated activity_speed_test root. mapBindings collects the eleven id'd views into a
 * twelve-slot array, the constructor passes them up, and the root is tagged with this binding. No
 * values are bound, so executeBindings only clears the dirty flags.
 */
package com.solnelia.wifi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.wifimaster.speed.R;

public class ActivitySpeedTestBindingImpl extends ActivitySpeedTestBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root, so these ids fill slots 1 to 11, which is why mapBindings is given 12.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back, 1);
    sViewsWithIds.put(R.id.speed_ll, 2);
    sViewsWithIds.put(R.id.speed, 3);
    sViewsWithIds.put(R.id.unit, 4);
    sViewsWithIds.put(R.id.bandwidth, 5);
    sViewsWithIds.put(R.id.route, 6);
    sViewsWithIds.put(R.id.delay, 7);
    sViewsWithIds.put(R.id.total, 8);
    sViewsWithIds.put(R.id.video_speed, 9);
    sViewsWithIds.put(R.id.step_view, 10);
    sViewsWithIds.put(R.id.ad_layout, 11);
  }

  public ActivitySpeedTestBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private ActivitySpeedTestBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slots are passed in the base constructor's parameter order, not in slot order. For
    // example, bindings[11] (ad_layout) goes first as adLayout, and bindings[2] (speed_ll) fills
    // the LinearLayout parameter.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[11]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (com.solnelia.wifi.widget.StepView2) bindings[10]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[9]
    );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    // Lets DataBindingUtil.getBinding find this binding from the root view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value keeps hasPendingBindings true until executeBindings sets the flags to
      // zero.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Every id is reported as set, but the value is not kept.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
