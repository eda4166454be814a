// Stand-in for the MVVM base library's ItemViewModel (the library is not served): a list row that knows its view model.
package base;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class ItemViewModel<VM extends BaseViewModel> {
    public VM viewModel;

    public ItemViewModel(VM viewModel) {
        this.viewModel = viewModel;
    }
}
