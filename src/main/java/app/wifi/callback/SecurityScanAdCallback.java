/*
 * Caches a loaded interstitial in the app-wide second slot, where SecurityScanConsumer looks for
 * it. Opens the security screen once that ad is closed.
 */
package app.wifi.callback;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.solnelia.base.base.WifiApplication;
import com.solnelia.wifi.ui.SecurityScanActivity;

import app.ads.AdHelper;

public class SecurityScanAdCallback      implements AdHelper.InterstitialCallback {

    public SecurityScanAdCallback(SecurityScanActivity activity) {
        this.activity = activity;
    }

    public final SecurityScanActivity activity;
    @Override
    public void onInterstitialLoaded(InterstitialAd ad) {
        WifiApplication.getInstance().interstitialAdSecond =ad;
    }

    @Override
    public void onAdClosed() {
        activity.openSecurityActivity();
    }
}
