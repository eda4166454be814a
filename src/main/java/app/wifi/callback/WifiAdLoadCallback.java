/*
 * Shows a loaded native ad in the wifi tab's adLayout, or loads a link ad into the same layout
 * when loading fails. WifiListFragment.initData passes it as the load callback.
 */
package app.wifi.callback;

import com.google.android.gms.ads.nativead.NativeAd;
import com.solnelia.wifi.databinding.FragmentWifiBinding;

import app.ads.AdHelper;

public class WifiAdLoadCallback implements AdHelper.NativeAdCallback {
    public final WifiListFragment fragment;
    public WifiAdLoadCallback(WifiListFragment fragment) { this.fragment = fragment;}

    @Override
    public void onAdFailed() {
        AdHelper.loadLinkAd(fragment.getActivity(), fragment.binding.adLayout,null);
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        AdHelper.showNativeAd(fragment.binding.adLayout, ad, 0);
    }
}
