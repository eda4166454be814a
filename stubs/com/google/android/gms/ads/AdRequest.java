// Stand-in for the Google Mobile Ads SDK's AdRequest (the SDK is not served; no network): only what the app calls.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
