/*
 * Binds the Wi-Fi tab layout to WifiViewModel. A change to any of the model's three observable
 * fields or to its networkState LiveData sets one dirty bit. Setting the view model or
 * invalidating sets a higher bit that every block includes. executeBindings copies and clears the
 * flags under the lock, then updates only the views whose mask matches. The views are found once,
 * at construction, by mapBindings into a 16-slot array.
 */
package com.solnelia.wifi.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.solnelia.wifi.viewmodel.WifiViewModel;
import com.wifimaster.speed.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class FragmentWifiBindingImpl extends FragmentWifiBinding {

  /**
   * Slots 1 to 9 are the views bound to expressions (header, state hint, the two state buttons,
   * the three tools); the ids start at slot 10.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each id maps a view that has an android:id but no binding expression to its slot in the
    // bindings array.
    sViewsWithIds.put(R.id.loading_iv, 10);
    sViewsWithIds.put(R.id.ad_layout, 11);
    sViewsWithIds.put(R.id.tip_text, 12);
    sViewsWithIds.put(R.id.wifi_list, 13);
    sViewsWithIds.put(R.id.count_text, 14);
    sViewsWithIds.put(R.id.device_list, 15);
  }

  // views
  public final android.widget.ImageView wifiIcon;
  public final android.widget.TextView wifiName;
  public final android.widget.TextView securityLabel;
  /**
   * The three tool entries are plain Views that are bound only to click commands.
   */
  public final android.view.View toolSecurity;
  public final android.view.View toolSpeed;
  public final android.view.View toolClean;

  public FragmentWifiBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the view tree once and fills 16 slots: 0 to 9 by their binding tags, 10 to
    // 15 by id through sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }

  private FragmentWifiBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 4 observables are watched: wifiIcon, wifiName, securityLabel and networkState, under local
    // ids 0 to 3.
    super(bindingComponent, root, 4
        , (android.widget.FrameLayout) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[15]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.Button) bindings[6]
        , (android.widget.Button) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[12]
    );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    // Each setTag(null) clears the binding tag this view was found by, leaving the tag free for
    // the app.
    this.wifiIcon = (android.widget.ImageView) bindings[1];
    this.wifiIcon.setTag(null);
    this.wifiName = (android.widget.TextView) bindings[2];
    this.wifiName.setTag(null);
    this.securityLabel = (android.widget.TextView) bindings[3];
    this.securityLabel.setTag(null);
    this.hint.setTag(null);
    this.scanButton.setTag(null);
    this.refreshButton.setTag(null);
    this.toolSecurity = (android.view.View) bindings[7];
    this.toolSecurity.setTag(null);
    this.toolSpeed = (android.view.View) bindings[8];
    this.toolSpeed.setTag(null);
    this.toolClean = (android.view.View) bindings[9];
    this.toolClean.setTag(null);
    // Tagging the root with this binding lets DataBindingUtil find it again from the view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Starts with a full rebind, so the first pass reads every value from whatever model is set by
    // then.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Assigns rather than ORs, because the full bit already covers any partial bits.
    synchronized (this) {
      // 0x20 is the full-rebind bit; every mask below contains it.
      mDirtyFlags = 0x20L;
    }
    // requestRebind schedules executeBindings for a later frame instead of running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit counts as pending, including the all-ones value the field starts with.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // variable id 3 is the view model
    if (3 == variableId) {
      // The cast throws for anything other than a WifiViewModel; null is allowed and clears the
      // texts and icon, hides the buttons and hint, and passes null commands.
      this.mViewModel = (WifiViewModel) variable;
      synchronized (this) {
        // Bit 0x10 is in every mask, so the next pass rereads every field from the new model.
        mDirtyFlags |= 0x10L;
      }
      notifyPropertyChanged(3);
      super.requestRebind();
    } else {
      // Any other id returns false, telling the caller the variable does not belong to this
      // layout.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // field id 0 means the whole observable changed; local id n sets bit 1 << n.
    if (fieldId != 0 || localFieldId < 0 || localFieldId > 3) {
      // Property-level changes (fieldId other than 0) and unknown local ids are ignored and cause
      // no rebind.
      return false;
    }
    synchronized (this) {
      // Example: wifiName is local id 1, so its change sets 0x2 and the next pass runs only the
      // blocks whose mask includes 0x2.
      mDirtyFlags |= 1L << localFieldId;
    }
    // Returning true asks the base class to schedule a rebind.
    return true;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and clearing under the lock means a change that arrives during the pass sets fresh
      // bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once, so the whole pass uses one model even if setVariable runs meanwhile.
    WifiViewModel viewModel = mViewModel;
    Drawable viewModelWifiIconGet = null;
    String viewModelWifiNameGet = null;
    String viewModelSecurityLabelGet = null;
    // These GONE defaults are what get applied when the model or its LiveData is null.
    int scanButtonVisibility = View.GONE;
    int refreshButtonVisibility = View.GONE;
    int hintVisibility = View.GONE;
    BindingCommand viewModelSecurityCommand = null;
    BindingCommand viewModelSpeedCommand = null;
    BindingCommand viewModelCleanCommand = null;

    // 0x31: wifiIcon (0x1), view model (0x10) or full (0x20).
    if ((dirtyFlags & 0x31L) != 0) {
      ObservableField<Drawable> viewModelWifiIcon = (viewModel != null) ? viewModel.wifiIcon : null;
      // updateRegistration moves the observer from the previous field to this one, or drops it
      // when null, so a later change to wifiIcon sets bit 0x1.
      updateRegistration(0, viewModelWifiIcon);
      viewModelWifiIconGet = (viewModelWifiIcon != null) ? viewModelWifiIcon.get() : null;
    }
    if ((dirtyFlags & 0x32L) != 0) {
      ObservableField<String> viewModelWifiName = (viewModel != null) ? viewModel.wifiName : null;
      updateRegistration(1, viewModelWifiName);
      viewModelWifiNameGet = (viewModelWifiName != null) ? viewModelWifiName.get() : null;
    }
    if ((dirtyFlags & 0x34L) != 0) {
      ObservableField<String> viewModelSecurityLabel = (viewModel != null) ? viewModel.securityLabel : null;
      updateRegistration(2, viewModelSecurityLabel);
      viewModelSecurityLabelGet = (viewModelSecurityLabel != null) ? viewModelSecurityLabel.get() : null;
    }
    if ((dirtyFlags & 0x38L) != 0) {
      MutableLiveData<Integer> viewModelNetworkState = (viewModel != null) ? viewModel.networkState : null;
      // A LiveData registration delivers changes only once a lifecycle owner is set on the
      // binding.
      updateLiveDataRegistration(3, viewModelNetworkState);
      Integer state = (viewModelNetworkState != null) ? viewModelNetworkState.getValue() : null;
      // State 0 (Wi-Fi off) offers "turn Wi-Fi on"; state 6 (no location permission) explains
      // itself and offers "allow location". No state yet shows none of them.
      scanButtonVisibility = (state != null && state == 0) ? View.VISIBLE : View.GONE;
      // Example: state 6 makes refreshButton and hint VISIBLE and scanButton GONE; state 0 shows
      // only scanButton.
      refreshButtonVisibility = (state != null && state == 6) ? View.VISIBLE : View.GONE;
      // The hint takes the refresh button's visibility, so the two always appear together.
      hintVisibility = refreshButtonVisibility;
    }
    // Commands change only with the model itself (0x10) or a full rebind (0x20), hence the mask
    // 0x30.
    if ((dirtyFlags & 0x30L) != 0) {
      if (viewModel != null) {
        viewModelSecurityCommand = viewModel.securityCommand;
        viewModelSpeedCommand = viewModel.speedCommand;
        viewModelCleanCommand = viewModel.cleanCommand;
      }
    }
    // Each setter runs under the same mask as its read, so a view is touched only when its value
    // was recomputed in this pass.
    if ((dirtyFlags & 0x31L) != 0) {
      this.wifiIcon.setImageDrawable(viewModelWifiIconGet);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      // TextViewBindingAdapter.setText skips the call when the text is unchanged, which avoids
      // needless redraws and cursor resets.
      TextViewBindingAdapter.setText(this.wifiName, viewModelWifiNameGet);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      TextViewBindingAdapter.setText(this.securityLabel, viewModelSecurityLabelGet);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      this.scanButton.setVisibility(scanButtonVisibility);
      this.refreshButton.setVisibility(refreshButtonVisibility);
      this.hint.setVisibility(hintVisibility);
    }
    if ((dirtyFlags & 0x30L) != 0) {
      ViewAdapter.onClickCommand(this.toolSecurity, viewModelSecurityCommand, false);
      ViewAdapter.onClickCommand(this.toolSpeed, viewModelSpeedCommand, false);
      ViewAdapter.onClickCommand(this.toolClean, viewModelCleanCommand, false);
    }
  }

  // dirty flag
  // bits: 0x1 wifiIcon, 0x2 wifiName, 0x4 securityLabel, 0x8 networkState, 0x10 view model,
  // 0x20 everything
  public long mDirtyFlags = 0xffffffffffffffffL;
}
