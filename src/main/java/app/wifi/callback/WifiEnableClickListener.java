/*
 * Shared, stateless click listener that asks the system WifiManager, through the application
 * context, to turn Wi-Fi on. The boolean result of that request is ignored.
 */
package app.wifi.callback;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.View;

import com.blankj.utilcode.util.Utils;

public final class WifiEnableClickListener implements View.OnClickListener {
    public static final WifiEnableClickListener INSTANCE = new WifiEnableClickListener();

    @Override
    public final void onClick(View view) {
        ((WifiManager) Utils.getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                .setWifiEnabled(true);
    }
}
