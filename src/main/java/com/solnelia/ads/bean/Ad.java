/*
 * Gson fills type, pos_id, title and url from the backend. nativeAd is transient, so Gson never
 * reads or writes it, and only the NativeAd constructor sets it.
 */
package com.solnelia.ads.bean;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * One ad of a position (type 3 interstitial, 5 native, with its unit id pos_id), or a link ad
 * (type 1, with title and url).
 */
public class Ad {
    public int type;
    public String pos_id;
    public String title;
    public String url;
    public transient NativeAd nativeAd;

    public Ad() {
    }

    public Ad(NativeAd nativeAd) {
        this.type = 5;
        this.nativeAd = nativeAd;
    }

    public String getPos_id() {
        return pos_id;
    }
}
