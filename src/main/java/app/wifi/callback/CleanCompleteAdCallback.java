/*
 * Keeps a loaded native ad in the app-wide fourth slot for later use. The constructor keeps no
 * reference to the activity, and a failed load does nothing.
 */
package app.wifi.callback;

import com.google.android.gms.ads.nativead.NativeAd;
import com.solnelia.base.base.WifiApplication;
import com.solnelia.wifi.ui.CleanCompleteActivity;

import app.ads.AdHelper;

public class CleanCompleteAdCallback  implements AdHelper.NativeAdCallback {

    public CleanCompleteAdCallback(CleanCompleteActivity activity){}

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        WifiApplication.getInstance().nativeAdFourth = ad;
    }

    @Override
    public void onAdFailed() {
    }
}
