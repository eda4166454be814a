/*
 * Drives the two background steps of the security scan screen and what follows them. As an
 * Observable source, index 0 runs SecurityChecker with a SecurityCheckCallback, and any other
 * index runs a timed download test reporting to DownloadProgressListener; both receive the
 * emitter. As a consumer, it shows the cached second interstitial when one exists, otherwise it
 * opens the security screen directly.
 */
package app.wifi.callback;

import com.solnelia.base.base.WifiApplication;
import com.solnelia.wifi.ui.SecurityScanActivity;

import com.blankj.utilcode.util.StringUtils;
import com.wifimaster.speed.R;

import fr.bmartel.speedtest.SpeedTestSocket;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import security.SecurityChecker;

public final class SecurityScanConsumer  implements ObservableOnSubscribe<Object>,Consumer<Object>{
    @Override
    public void accept(Object o) {
        if(WifiApplication.getInstance().interstitialAdSecond != null)
            activity.runOnUiThread(new SecurityScanRunnable(activity,1));
        else {
            activity.openSecurityActivity();
        }
    }

    public final SecurityScanActivity activity;
    public final int index;

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        switch (index) {
            case 0:
                SecurityChecker.getInstance().check(new SecurityCheckCallback(activity, emitter));
                return;
            default:
                // The socket is kept on the activity so SecurityScanRunnable mode 0 can call
                // forceStopTask on it. The fixed download runs for 1000 * 10 = 10,000 ms, and
                // results are scaled to 2 decimal places.
                activity.downloadSocket = new SpeedTestSocket();
                activity.downloadSocket.addSpeedTestListener(new DownloadProgressListener(activity,emitter));
                activity.downloadSocket.setDefaultScale(2);
                activity.downloadSocket.startFixedDownload(StringUtils.getString(R.string.speed_download_url), 1000 * 10);

        }
    }


    public SecurityScanConsumer(SecurityScanActivity activity, int i){
        this.index= i;
        this.activity = activity;
    }
}
