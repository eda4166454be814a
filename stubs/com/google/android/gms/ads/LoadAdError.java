// Stand-in for the Google Mobile Ads SDK's LoadAdError (the SDK is not served; no network): only what the app calls.
package com.google.android.gms.ads;

public class LoadAdError {
}
