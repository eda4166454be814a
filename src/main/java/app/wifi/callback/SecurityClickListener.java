/*
 * Handles the security screen's buttons by the index given at construction. Index 0 opens
 * DeviceActivity for the shown network, index 1 closes the screen, and any other index opens the
 * speed test.
 */
package app.wifi.callback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solnelia.wifi.ui.DeviceActivity;
import com.solnelia.wifi.ui.SecurityActivity;
import com.solnelia.wifi.ui.SpeedTestActivity;

public final class SecurityClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                // Passes on what the screen currently shows for ssid and ip, read back as text
                // from the views, under the keys name and ip.
                Bundle bundle = new Bundle();
                bundle.putString("name", activity.binding.ssid.getText().toString());
                bundle.putString("ip", activity.binding.ip.getText().toString());
                Intent intent = new Intent(activity, DeviceActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                return;
            case 1:
                activity.finish();
                return;
            default:
                activity.startActivity(new Intent(activity, SpeedTestActivity.class));
        }
    }

    public final SecurityActivity activity;
    public final int index;

    public SecurityClickListener(SecurityActivity activity, int index){
        this.index = index;
        this.activity = activity;
    }
}
