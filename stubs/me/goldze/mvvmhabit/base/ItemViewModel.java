// Stand-in for the MVVM base library's ItemViewModel (the library is not served): a list row that knows its view model.
package me.goldze.mvvmhabit.base;

public class ItemViewModel<VM extends BaseViewModel> {
    public VM viewModel;

    public ItemViewModel(VM viewModel) {
        this.viewModel = viewModel;
    }
}
