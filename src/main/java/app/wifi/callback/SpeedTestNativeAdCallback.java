/*
 * Sends native ads loaded for SpeedTestActivity into the app-wide nativeAdFirst slot.
 */
package app.wifi.callback;

import com.google.android.gms.ads.nativead.NativeAd;
import com.solnelia.base.base.WifiApplication;
import com.solnelia.wifi.ui.SpeedTestActivity;

import app.ads.AdHelper;

/**
 * Keeps the loaded native ad in the first app-wide slot for the results screen.
 */
public class SpeedTestNativeAdCallback implements AdHelper.NativeAdCallback {

    public SpeedTestNativeAdCallback(SpeedTestActivity activity) {
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // Each load replaces the ad left there before; a failed load leaves the slot untouched.
        WifiApplication.getInstance().nativeAdFirst = ad;
    }

    @Override
    public void onAdFailed() {
    }
}
