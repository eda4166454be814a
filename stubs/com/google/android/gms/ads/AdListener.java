// Stand-in for the Google Mobile Ads SDK's AdListener (the SDK is not served; no network): only what the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
