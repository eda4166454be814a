/*
 * Puts a loaded native ad into the mine tab's adLayout, or loads a link ad into the same layout
 * when loading fails.
 */
package app.wifi.callback;

import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.AdHelper;

public class MineAdCallback implements AdHelper.NativeAdCallback {

    public final MineFragment fragment;
    public MineAdCallback(MineFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        AdHelper.showNativeAd(fragment.binding.adLayout, ad, 0);
    }

    @Override
    public void onAdFailed() {
        AdHelper.loadLinkAd(fragment.getActivity(), fragment.binding.adLayout,null);
    }
}
