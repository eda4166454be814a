/*
 * Stores the fragment's loaded interstitial, and once it is closed, clears it and opens the
 * complete screen, where a disconnect goes anyway when no ad is loaded.
 */
package app.vpn;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.AdHelper;

public class VpnInterstitialCallback implements AdHelper.InterstitialCallback {

    public final VpnFragment owner;

    public VpnInterstitialCallback(VpnFragment fragment) {
        owner = fragment;
    }


    @Override
    public void onInterstitialLoaded(InterstitialAd interstitialAd) {
        owner.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdClosed() {
        owner.interstitialAd = null;
        owner.openCompleteActivity();
    }
}
