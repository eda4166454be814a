package com.solnelia.ads;

/**
 * The ads module defines no binding layouts, so it is the data-binding library's own empty mapper.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
