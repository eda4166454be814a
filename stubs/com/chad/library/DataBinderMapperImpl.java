// Stand-in for the data-binding mapper of BaseRecyclerViewAdapterHelper 3.0.14 (com.chad.library), which the app's module mappers list in
// collectDependencies but the served artifact does not ship. That module binds no layouts here, so it is
// the data-binding library's own empty mapper.
package com.chad.library;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
