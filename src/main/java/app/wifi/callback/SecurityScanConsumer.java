package app.wifi.callback;

import com.solnelia.base.base.WifiApplication;
import com.solnelia.wifi.ui.SecurityScanActivity;

import download.DownloadTask;
import functions.EventConsumer;
import reactive.EventEmitter;
import reactive.OnSubscribeAction;
import security.SecurityChecker;

public final class SecurityScanConsumer  implements OnSubscribeAction,EventConsumer{
    @Override
    public void accept(Object o) {
        // With an interstitial cached, it is shown on the UI thread. Otherwise the security screen
        // opens directly.
        if(WifiApplication.getInstance().interstitialAdSecond != null)
            activity.runOnUiThread(new SecurityScanRunnable(activity,1));
        else {
            activity.openSecurityActivity();
        }
    }

    public final SecurityScanActivity activity;
    public final int index;

    @Override
    public void subscribe(EventEmitter emitter) {
        // 0 runs the security check. Other values start a download stored on the activity, so
        // SecurityScanRunnable can stop it later.
        switch (index) {
            case 0:
                SecurityChecker.getInstance().check(new SecurityCheckCallback(activity, emitter));
                return;
            default:
                activity.cleanupTask = new DownloadTask();
                // The listener is added before start so that no progress from the download is
                // missed.
                activity.cleanupTask.listeners.add(new DownloadProgressListener(activity,emitter));
                activity.cleanupTask.mode = 2;
                // The second argument is 1000 * 10 = 10000.
                activity.cleanupTask.start("https://images.hdqwalls.com/download/small-memory-8k-2a-7680x4320.jpg", 1000 * 10);

        }
    }


    public SecurityScanConsumer(SecurityScanActivity activity, int i){
        this.index= i;
        this.activity = activity;
    }
}
