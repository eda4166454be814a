/*
 * Connects an interstitial load to the speed test. A successful or failed load both end up in
 * interstitialAdFirst, and closing the shown ad opens the results.
 */
package app.wifi.callback;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.solnelia.base.base.WifiApplication;
import com.solnelia.wifi.ui.SpeedTestActivity;

import app.ads.AdHelper;

/**
 * Stores the loaded interstitial in the first app-wide slot. Once the ad is closed, the results
 * of the running speed test open.
 */
public class SpeedTestAdCallback implements AdHelper.InterstitialCallback {
    /**
     * The fallback target when the top activity is not a speed test screen.
     */
    public final SpeedTestActivity activity;

    public SpeedTestAdCallback(SpeedTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialLoaded(InterstitialAd ad) {
        // A failed load passes null, which clears the slot.
        WifiApplication.getInstance().interstitialAdFirst = ad;
    }

    @Override
    public void onAdClosed() {
        // The ad may have been loaded by an earlier speed test screen: the results are those of
        // the one on top.
        Activity top = ActivityUtils.getTopActivity();
        SpeedTestActivity target = top instanceof SpeedTestActivity ? (SpeedTestActivity) top : activity;
        target.viewModel.openResults();
    }
}
