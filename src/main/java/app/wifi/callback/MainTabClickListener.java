/*
 * Maps a tab button's index to viewModel.tabIndex: 0 and 1 pass through, and any other value
 * selects 2, so index 7 still sets tab 2.
 */
package app.wifi.callback;

import android.view.View;

import com.solnelia.wifi.ui.MainActivity;

/**
 * 主页Tab点击
 */
public final class MainTabClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                activity.viewModel.tabIndex.setValue(0);
                return;
            case 1:
                activity.viewModel.tabIndex.setValue(1);
                return;
            default:
                activity.viewModel.tabIndex.setValue(2);

        }
    }

    public final MainActivity activity;
    public final int index;

    public MainTabClickListener(MainActivity activity, int index){
        this.index = index;
        this.activity = activity;
    }
}
