package com.solnelia.ads;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The ads module defines no binding layouts, so every lookup here yields null or 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public  ViewDataBinding getDataBinder(
      DataBindingComponent bindingComponent, View view, int layoutId) {
    return null;
  }

  @Override
  public  ViewDataBinding getDataBinder(
      DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  @Override
  public  int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public  String convertBrIdToString(int localizedLayoutId) {
    return InnerBrLookup.sKeys.get(localizedLayoutId);
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
