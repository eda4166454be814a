/*
 * Builds an ActivitySecurityBinding from an already inflated root view. It locates the sixteen
 * id'd views, passes them up, tags the root with itself and schedules a first bind. No data flows
 * into the views, so a bind pass only clears the dirty flags. setVariable accepts variable id 3
 * and reports any other id as unknown.
 */
package com.solnelia.wifi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.solnelia.wifi.viewmodel.SecurityViewModel;
import com.wifimaster.speed.R;

public class ActivitySecurityBindingImpl extends ActivitySecurityBinding {

  /**
   * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
   * the ids use slots 1 to 16 and the array passed to mapBindings needs 17 entries.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.ad_layout, 3);
    sViewsWithIds.put(R.id.net_speed, 4);
    sViewsWithIds.put(R.id.step_view, 5);
    sViewsWithIds.put(R.id.to_speed_test, 6);
    sViewsWithIds.put(R.id.device_num, 7);
    sViewsWithIds.put(R.id.to_device, 8);
    sViewsWithIds.put(R.id.ssid, 9);
    sViewsWithIds.put(R.id.signal, 10);
    sViewsWithIds.put(R.id.security_layout, 11);
    sViewsWithIds.put(R.id.security, 12);
    sViewsWithIds.put(R.id.line, 13);
    sViewsWithIds.put(R.id.speed, 14);
    sViewsWithIds.put(R.id.ip, 15);
    sViewsWithIds.put(R.id.mac, 16);
  }

  public ActivitySecurityBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
  }
  private ActivitySecurityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts read the slots given in sViewsWithIds; for example, bindings[3] is the ad_layout
    // view and is passed as adLayout. Changing an index in one place but not the other hands the
    // wrong view to a field or throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[15]
        , (android.view.View) bindings[13]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[12]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[9]
        , (com.solnelia.wifi.widget.StepView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.Button) bindings[8]
        , (android.widget.Button) bindings[6]
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    // Storing the binding under the dataBinding tag lets DataBindingUtil.getBinding return this
    // object for the root view later.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones initial value with a single bit. hasPendingBindings then reports
        // true until the scheduled executeBindings sets the flags to zero.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // variable id 3 is the view model; the layout binds nothing from it, only its type is checked
    if (3 == variableId) {
      SecurityViewModel viewModel = (SecurityViewModel) variable;
    }
    else {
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
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
