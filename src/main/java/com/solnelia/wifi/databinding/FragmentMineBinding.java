/*
 * Holds a fragment layout's ad container and toolTv text view, plus the MineViewModel that
 * FragmentMineBindingImpl reads when binding. The Impl assigns the model through setVariable with
 * id 3, which also marks it dirty and requests a rebind.
 */
package com.solnelia.wifi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solnelia.wifi.viewmodel.MineViewModel;

public abstract class FragmentMineBinding extends ViewDataBinding {

  public final FrameLayout adLayout;

  @Bindable
  public MineViewModel mViewModel;
  public final TextView toolTv;

  public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adLayout, TextView toolTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.toolTv = toolTv;
  }

}
