/*
 * Connects four row layouts to click commands from a MineViewModel. setVariable stores the model
 * and sets a dirty bit. executeBindings then reads firstItem to fourthItem and hands each one,
 * with the row of the same position, to ViewAdapter.onClickCommand. Nothing is observed, so the
 * rows are rebound only after setVariable or invalidateAll.
 */
package com.solnelia.wifi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.solnelia.wifi.viewmodel.MineViewModel;
import com.wifimaster.speed.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class FragmentMineBindingImpl extends FragmentMineBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The four rows take slots 1 to 4 without entries here, so tool_tv and ad_layout use 5 and 6
    // and the array has 7 slots.
    sViewsWithIds.put(R.id.tool_tv, 5);
    sViewsWithIds.put(R.id.ad_layout, 6);
  }

  // views
  public final android.widget.LinearLayout itemOne;
  public final android.widget.LinearLayout itemTwo;
  public final android.widget.LinearLayout itemThree;
  public final android.widget.LinearLayout itemFour;

  public FragmentMineBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // localFieldCount is 0 because the BindingCommand fields are read as plain fields and never
    // registered. A command replaced inside the model after binding is not applied until the next
    // setVariable or invalidateAll.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.TextView) bindings[5]
    );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    this.itemOne = (android.widget.LinearLayout) bindings[1];
    this.itemOne.setTag(null);
    this.itemTwo = (android.widget.LinearLayout) bindings[2];
    this.itemTwo.setTag(null);
    this.itemThree = (android.widget.LinearLayout) bindings[3];
    this.itemThree.setTag(null);
    this.itemFour = (android.widget.LinearLayout) bindings[4];
    this.itemFour.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // invalidateAll uses bit 0x2 and setVariable uses bit 0x1; the mask 0x3 in executeBindings
      // covers both. For example, the first pass after construction sees 0x2, and 0x2 & 0x3 is
      // nonzero, so all four rows get their commands.
      mDirtyFlags = 0x2L;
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
      this.mViewModel = (MineViewModel) variable;
      synchronized (this) {
        mDirtyFlags |= 0x1L;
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
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Copying the flags and setting them to zero under the lock lets a setVariable that arrives
      // during this pass mark the next pass.
      mDirtyFlags = 0;
    }
    BindingCommand viewModelFourthItem = null;
    BindingCommand viewModelFirstItem = null;
    MineViewModel viewModel = mViewModel;
    BindingCommand viewModelSecondItem = null;
    BindingCommand viewModelThirdItem = null;

    // A null view model yields null items, which are still passed to onClickCommand.
    if ((dirtyFlags & 0x3L) != 0) {
      // read the view model's items
      viewModelThirdItem = (viewModel != null) ? viewModel.thirdItem : null;
      viewModelSecondItem = (viewModel != null) ? viewModel.secondItem : null;
      viewModelFourthItem = (viewModel != null) ? viewModel.fourthItem : null;
      viewModelFirstItem = (viewModel != null) ? viewModel.firstItem : null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The first command goes to the first row, and so on in the same order for the other rows.
      // Each call passes false as the third argument.
      ViewAdapter.onClickCommand(this.itemOne, viewModelFirstItem, false);
      ViewAdapter.onClickCommand(this.itemTwo, viewModelSecondItem, false);
      ViewAdapter.onClickCommand(this.itemThree, viewModelThirdItem, false);
      ViewAdapter.onClickCommand(this.itemFour, viewModelFourthItem, false);
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
