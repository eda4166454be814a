/*
 * Shows a SpeedTestViewModel's delay, download and upload values in five text views and keeps them
 * current. setVariable stores the model and marks it dirty. executeBindings reads each observable,
 * registers a listener on it with updateRegistration, and formats the doubles with SpeedFormatter
 * into value and unit strings. When an observable later fires, onFieldChange sets only that
 * value's bit, so the next pass rewrites just the views that depend on it.
 */
package com.solnelia.wifi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableInt;

import com.solnelia.wifi.viewmodel.SpeedTestViewModel;
import com.wifimaster.speed.R;

import app.format.SpeedFormatter;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ActivitySpeedTest2BindingImpl extends ActivitySpeedTest2Binding {

  /**
   * The five bound text views take slots 1 to 5 without entries in this map. The two id-only views
   * therefore use slots 6 and 7, and mapBindings is given 8 slots.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loading_iv, 6);
    sViewsWithIds.put(R.id.stop_btn, 7);
  }

  // views
  public final android.widget.TextView mboundView1;
  public final android.widget.TextView mboundView2;
  public final android.widget.TextView mboundView3;
  public final android.widget.TextView mboundView4;
  public final android.widget.TextView mboundView5;

  public ActivitySpeedTest2BindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ActivitySpeedTest2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A localFieldCount of 3 gives one listener slot each to download (0), delay (1) and upload
    // (2). These are the ids that updateRegistration uses and that onFieldChange switches on.
    super(bindingComponent, root, 3
        , (android.widget.ImageView) bindings[6]
        , (android.widget.Button) bindings[7]
    );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Each mask 0x19, 0x1a and 0x1c includes 0x10, so this one bit reaches every branch of
      // executeBindings. That is how the first pass after construction fills all five views.
      mDirtyFlags = 0x10L;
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
    // variable id 3 is the view model
    if (3 == variableId) {
      // Bit 0x8 is in every mask, so all three observables are read again and registered against
      // the new model. notifyPropertyChanged(3) tells this binding's own listeners that the
      // property changed.
      this.mViewModel = (SpeedTestViewModel) variable;
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      notifyPropertyChanged(3);
      super.requestRebind();
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Called through the listeners that updateRegistration installs. Returning true makes the base
    // class request a rebind. An unknown local id falls through and returns false.
    switch (localFieldId) {
      case 0:
        return onChangeViewModelDownload((androidx.databinding.ObservableDouble) object, fieldId);
      case 1:
        return onChangeViewModelDelay((androidx.databinding.ObservableInt) object, fieldId);
      case 2:
        return onChangeViewModelUpload((androidx.databinding.ObservableDouble) object, fieldId);
    }
    return false;
  }

  // field id 0 means the whole observable changed
  private boolean onChangeViewModelDownload(androidx.databinding.ObservableDouble ViewModelDownload,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelDelay(androidx.databinding.ObservableInt ViewModelDelay,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelUpload(androidx.databinding.ObservableDouble ViewModelUpload,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying the flags and setting them to zero under the lock means a change that arrives
      // during this pass sets new bits for the next pass and is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.solnelia.wifi.viewmodel.SpeedTestViewModel viewModel = mViewModel;
    java.lang.String viewModelDownloadSpeedFormatUnit = null;
    java.lang.String viewModelDelayStringValueOfViewModelDelay = null;
    java.lang.String viewModelUploadSpeedFormatUnit = null;
    double viewModelDownloadSpeed = 0.0;
    java.lang.String viewModelDownloadSpeedFormatValue = null;
    int viewModelDelay = 0;
    java.lang.String viewModelUploadSpeedFormatValue = null;
    double viewModelUploadSpeed = 0.0;

    if ((dirtyFlags & 0x1fL) != 0) {


      // Example: after the download observable fires, dirtyFlags is 0x1. 0x1 & 0x19 is nonzero,
      // but 0x1 & 0x1a and 0x1 & 0x1c are zero, so only the download value and unit are computed
      // and set.
      if ((dirtyFlags & 0x19L) != 0) {
        // read viewModel.download
        ObservableDouble viewModelDownload = (viewModel != null) ? viewModel.download : null;
        // Registering slot 0 on the current observable drops the listener on any earlier one, so a
        // replaced model's download no longer triggers rebinds. A null observable just clears the
        // slot.
        updateRegistration(0, viewModelDownload);
        // With no model or observable, the speed falls back to 0 and is still formatted, so the
        // views show the formatter's output for 0 and keep no stale text.
        viewModelDownloadSpeed = (viewModelDownload != null) ? viewModelDownload.get() : 0d;
        // read SpeedFormatter.formatUnit(viewModel.download.get())
        viewModelDownloadSpeedFormatUnit = SpeedFormatter.formatUnit(viewModelDownloadSpeed);
        // read SpeedFormatter.formatValue(viewModel.download.get())
        viewModelDownloadSpeedFormatValue = SpeedFormatter.formatValue(viewModelDownloadSpeed);
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        // read viewModel.delay
        ObservableInt viewModelDelayObservable = (viewModel != null) ? viewModel.delay : null;
        updateRegistration(1, viewModelDelayObservable);
        // A missing delay falls back to 0, which String.valueOf turns into "0".
        viewModelDelay = (viewModelDelayObservable != null) ? viewModelDelayObservable.get() : 0;
        // read String.valueOf(viewModel.delay)
        viewModelDelayStringValueOfViewModelDelay = java.lang.String.valueOf(viewModelDelay);
      }
      if ((dirtyFlags & 0x1cL) != 0) {
        // read viewModel.upload
        ObservableDouble viewModelUpload = (viewModel != null) ? viewModel.upload : null;
        updateRegistration(2, viewModelUpload);
        viewModelUploadSpeed = (viewModelUpload != null) ? viewModelUpload.get() : 0d;
        // read SpeedFormatter.formatUnit(viewModel.upload.get())
        viewModelUploadSpeedFormatUnit = SpeedFormatter.formatUnit(viewModelUploadSpeed);
        // read SpeedFormatter.formatValue(viewModel.upload.get())
        viewModelUploadSpeedFormatValue = SpeedFormatter.formatValue(viewModelUploadSpeed);
      }
    }
    // These setText calls use the same masks as the reads above, so a view is written only in a
    // pass where its string was just computed.
    if ((dirtyFlags & 0x1aL) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, viewModelDelayStringValueOfViewModelDelay);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView2, viewModelDownloadSpeedFormatValue);
      TextViewBindingAdapter.setText(this.mboundView3, viewModelDownloadSpeedFormatUnit);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      TextViewBindingAdapter.setText(this.mboundView4, viewModelUploadSpeedFormatValue);
      TextViewBindingAdapter.setText(this.mboundView5, viewModelUploadSpeedFormatUnit);
    }
  }

  // dirty flag
  // bits: 0x1 download, 0x2 delay, 0x4 upload, 0x8 view model, 0x10 everything
  public long mDirtyFlags = 0xffffffffffffffffL;
}
