package app.wifi.callback;

import com.solnelia.base.base.WifiApplication;
import com.solnelia.wifi.ui.SecurityScanActivity;

public final class SecurityScanRunnable implements Runnable {
    public final SecurityScanActivity activity;

    @Override
    public final void run() {
        // 0 stops the running download. Other values show the cached interstitial and clear
        // the slot so it is shown only once.
        switch (index) {
            case 0:
                activity.downloadSocket.forceStopTask();
                return;
            default:
                WifiApplication.getInstance().interstitialAdSecond.show(activity);
                WifiApplication.getInstance().interstitialAdSecond = null;
        }
    }

    public final int index;

    public SecurityScanRunnable(SecurityScanActivity activity, int index){
        this.index = index;
        this.activity = activity;
    }
}
