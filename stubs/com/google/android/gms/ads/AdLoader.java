// Stand-in for the Google Mobile Ads SDK's AdLoader (the SDK is not served; no network): a load for a
// non-empty unit id delivers a blank native ad (its headline is the unit id) on the main thread, an empty id fails.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        // The request is ignored in this stub; the SDK's load builds its ad fetch from it.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(builder.unitId)) {
                builder.adListener.onAdFailedToLoad(new LoadAdError());
            } else {
                builder.listener.onNativeAdLoaded(new NativeAd(builder.unitId));
            }
        });
    }

    public static class Builder {
        private final String unitId;
        private NativeAd.OnNativeAdLoadedListener listener;
        private AdListener adListener = new AdListener() {
        };

        public Builder(Context context, String unitId) {
            this.unitId = unitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
