// Stand-in for the data-binding mapper of bindingcollectionadapter-viewpager2 (not served here; nothing here uses ViewPager2), which the app's module mappers list in
// collectDependencies. That module binds no layouts here, so it is
// the data-binding library's own empty mapper.
package me.tatarka.bindingcollectionadapter2.viewpager2;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
