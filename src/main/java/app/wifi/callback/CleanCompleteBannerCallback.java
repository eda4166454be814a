/*
 * Reports the clean-complete screen's banner result through an RxJava emitter.
 */
package app.wifi.callback;

import com.google.android.gms.ads.nativead.NativeAd;
import com.solnelia.ads.bean.Ad;
import com.solnelia.base.base.WifiApplication;
import com.solnelia.wifi.ui.CleanCompleteActivity;

import app.ads.AdHelper;
import io.reactivex.rxjava3.core.ObservableEmitter;

/**
 * A loaded ad is stored in the third app-wide slot and also emitted. The emitter must be an
 * ObservableEmitter.
 */
public class CleanCompleteBannerCallback  implements AdHelper.NativeAdCallback {
    public final ObservableEmitter<Ad> callback;
    public final CleanCompleteActivity activity;
    public CleanCompleteBannerCallback(CleanCompleteActivity activity, ObservableEmitter<Ad> callback){
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        WifiApplication.getInstance().nativeAdThird = ad;
        callback.onNext(new Ad(WifiApplication.getInstance().nativeAdThird));
    }

    @Override
    public void onAdFailed() {
        // On failure a link ad goes into the activity's adLayout, and the same emitter is handed
        // to an AdResultListener along with 1.
        AdHelper.loadLinkAd(activity,activity.binding.adLayout,new AdResultListener(callback, 1));
    }
}
