/*
 * Sends native ads loaded for SecurityScanActivity into the app-wide nativeAdSecond slot.
 */
package app.wifi.callback;

import com.google.android.gms.ads.nativead.NativeAd;
import com.solnelia.base.base.WifiApplication;
import com.solnelia.wifi.ui.SecurityScanActivity;

import app.ads.AdHelper;

/**
 * Keeps a loaded ad in the second app-wide slot, which SecurityActivity shows. Failures do nothing.
 */
public class SecurityScanNativeAdCallback implements AdHelper.NativeAdCallback {

    public SecurityScanNativeAdCallback(SecurityScanActivity activity) {
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // A later load replaces the ad kept from an earlier one.
        WifiApplication.getInstance().nativeAdSecond = ad;
    }

    @Override
    public void onAdFailed() {
    }
}
