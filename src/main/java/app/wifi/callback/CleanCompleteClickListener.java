/*
 * Handles clicks on the clean-complete screen, with the action fixed at construction. Action 0
 * closes the screen, 1 restarts cleaning and 3 opens the speed test. Actions 2 and 4 post
 * ToVpnEvent or ToSecurityEvent on the default RxBus instead of starting an activity. Actions 0–4
 * all finish the activity afterwards; any other value only refreshes the random items and leaves
 * the screen open.
 */
package app.wifi.callback;

import android.content.Intent;
import android.view.View;

import com.solnelia.wifi.event.ToSecurityEvent;
import com.solnelia.wifi.event.ToVpnEvent;
import com.solnelia.wifi.ui.CleanActivity;
import com.solnelia.wifi.ui.CleanCompleteActivity;
import com.solnelia.wifi.ui.SpeedTestActivity;

import me.goldze.mvvmhabit.bus.RxBus;

public final class CleanCompleteClickListener implements View.OnClickListener {
    public final int action;
    public final CleanCompleteActivity activity;

    public CleanCompleteClickListener(CleanCompleteActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        switch (action) {
            case 0 -> {  // 关闭按钮
                activity.finish();
            }
            case 1 -> {  // 继续清理
                activity.startActivity(new Intent(activity, CleanActivity.class));
                activity.finish();
            }
            case 2 -> {  // vpn
                // No activity is started here; only subscribers to the bus react to this event.
                RxBus.getDefault().post(new ToVpnEvent());
                activity.finish();
            }
            case 3 -> {  // 测速
                activity.startActivity(new Intent(activity, SpeedTestActivity.class));
                activity.finish();
            }
            case 4 -> {  // 安全
                RxBus.getDefault().post(new ToSecurityEvent());
                activity.finish();
            }
            default -> {
                activity.showRandomItems();
            }
        }
    }
}
