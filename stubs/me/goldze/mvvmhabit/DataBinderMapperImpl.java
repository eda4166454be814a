// Stand-in for the data-binding mapper of the MVVMHabit library (not served here), which the app's module mappers list in
// collectDependencies. That module binds no layouts here, so it is
// the data-binding library's own empty mapper.
package me.goldze.mvvmhabit;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
