// Stand-in for the Google Mobile Ads SDK's NativeAdView (the SDK is not served): a FrameLayout holding the ad's views.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    /**
     * The view is ignored here, while the SDK registers it as the ad's headline asset.
     */
    public void setHeadlineView(View view) {
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }
}
