// Stand-in for the MVVM base library's click binding adapter (the library is not served): a click runs the command.
package viewadapter;

import android.view.View;

import command.MineItem;

public class MineBindingAdapter {

    public static void setItem(View view, MineItem clickCommand, boolean isThrottleFirst) {
        view.setOnClickListener(v -> {
            if (clickCommand != null) {
                clickCommand.execute();
            }
        });
    }
}
