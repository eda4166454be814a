// Stand-in for the MVVM base library's click binding adapter (the library is not served): a click runs the command.
package me.goldze.mvvmhabit.binding.viewadapter.view;

import android.view.View;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ViewAdapter {

    public static void onClickCommand(View view, BindingCommand clickCommand, boolean isThrottleFirst) {
        // isThrottleFirst is ignored here, while the library uses it to choose whether repeat
        // clicks are throttled.
        view.setOnClickListener(v -> {
            if (clickCommand != null) {
                clickCommand.execute();
            }
        });
    }
}
