// Stand-in for the Google Mobile Ads SDK's MobileAds (the SDK is not served; no network): only what the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Empty here, while the SDK's initialize sets the SDK up before ads are loaded.
     */
    public static void initialize(Context context) {
    }
}
