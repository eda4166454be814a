/*
 * Gives a loaded interstitial to VpnLocationActivity, then clears it and finishes the activity
 * once the ad is closed.
 */
package app.vpn;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.solnelia.vpn.ui.VpnLocationActivity;

import app.ads.AdHelper;

public class LocationInterstitialCallback implements AdHelper.InterstitialCallback {

    public final VpnLocationActivity activity;

    public LocationInterstitialCallback(VpnLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdClosed() {
        // The reference is cleared before finishing, so the finished activity keeps no spent ad.
        activity.interstitialAd = null;
        activity.finish();
    }
}
