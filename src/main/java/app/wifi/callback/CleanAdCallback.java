/*
 * Interstitial callback for the cleaning screen. A loaded ad is stored in the application-wide
 * interstitialAdThird field. Closing the ad opens the clean-complete screen and finishes the
 * cleaning activity it was built with.
 */
package app.wifi.callback;

import android.content.Intent;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.solnelia.base.base.WifiApplication;
import com.solnelia.wifi.ui.CleanActivity;
import com.solnelia.wifi.ui.CleanCompleteActivity;

import app.ads.AdHelper;

/**
 * 清理广告回调
 */
public class CleanAdCallback implements AdHelper.InterstitialCallback {
    public final CleanActivity activity;

    public CleanAdCallback(CleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialLoaded(InterstitialAd ad) {
        WifiApplication.getInstance().interstitialAdThird = ad;
    }

    @Override
    public void onAdClosed() {
        activity.startActivity(new Intent(activity, CleanCompleteActivity.class));
        activity.finish();
    }
}
