// Stand-in for the MVVM base library's BindingCommand (the library is not served): runs its action on execute().
package command;

public class MineItem<T> {
    private final CommandAction execute;

    public MineItem(CommandAction execute) {
        this.execute = execute;
    }

    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }
}
