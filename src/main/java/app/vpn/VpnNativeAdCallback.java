/*
 * Shows a loaded native ad in the fragment's ad layout, or a link ad in the same layout when
 * loading fails.
 */
package app.vpn;

import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.AdHelper;

public class VpnNativeAdCallback implements AdHelper.NativeAdCallback {

    public final VpnFragment owner;

    public VpnNativeAdCallback(VpnFragment fragment) {
        owner = fragment;
    }


    @Override
    public void onAdFailed() {
        AdHelper.loadLinkAd(owner.getActivity(), owner.binding.adLayout, null);
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Kept so onDestroy can destroy it.
        owner.nativeAd = nativeAd;
        AdHelper.showNativeAd(owner.binding.adLayout, nativeAd, 0);
    }
}
