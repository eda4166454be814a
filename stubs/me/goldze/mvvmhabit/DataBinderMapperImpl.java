// Stand-in for the data-binding mapper of the MVVMHabit library (not served; its stand-in lives in stubs/me/goldze), which the app's module mappers list in
// collectDependencies but the served artifact does not ship. That module binds no layouts here, so it is
// the data-binding library's own empty mapper.
package me.goldze.mvvmhabit;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
