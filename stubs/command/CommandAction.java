// Stand-in for the MVVM base library's BindingAction (the library is not served).
package command;

public interface CommandAction {
    void call();
}
