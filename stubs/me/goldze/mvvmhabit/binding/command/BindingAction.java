// Stand-in for the MVVM base library's BindingAction (the library is not served).
package me.goldze.mvvmhabit.binding.command;

public interface BindingAction {
    void call();
}
