package app.wifi.callback;

import com.google.android.gms.ads.nativead.NativeAd;
import com.solnelia.ads.bean.Ad;
import com.solnelia.base.base.WifiApplication;
import com.solnelia.wifi.ui.CleanCompleteActivity;

import app.ads.AdHelper;
import operators.CreateSource;
import reactive.EventEmitter;

/**
 * A loaded ad is stored in the third app-wide slot and also emitted. The emitter must be an
 * ItemEmitter or the cast fails.
 */
public class CleanCompleteBannerCallback  implements AdHelper.NativeAdCallback {
    public final EventEmitter callback;
    public final CleanCompleteActivity activity;
    public CleanCompleteBannerCallback(CleanCompleteActivity activity, EventEmitter callback){
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        WifiApplication.getInstance().nativeAdThird = ad;
        ((CreateSource.ItemEmitter) callback).onNext(new Ad(WifiApplication.getInstance().nativeAdThird));
    }

    @Override
    public void onAdFailed() {
        // On failure a link ad is tried instead, and AdResultListener reports through the same
        // emitter.
        AdHelper.loadLinkAd(activity,activity.binding.adLayout,new AdResultListener(callback, 1));
    }
}
