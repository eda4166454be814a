/*
 * Finds a position code in the static adPosition config by linear scan, where the first match
 * wins. hasPosition and getAd share that lookup; getAd then returns the first ad of the requested
 * type.
 */
package app.ads;

import com.solnelia.ads.bean.Ad;
import com.solnelia.ads.bean.AdPosition;

/**
 * Picks ads from the position config loaded by the scan screen (null until loaded).
 */
public final class AdSelector {
    /**
     * Assigned from outside; until then every lookup misses.
     */
    public static AdPosition adPosition;

    public static boolean hasPosition(String code) {
        return find(code) != null;
    }

    /**
     * The position's ad of the given type (3 interstitial, 5 native); an ad without unit id when
     * there is none, whose load then fails.
     */
    public static Ad getAd(String code, int type) {
        AdPosition.Pos pos = find(code);
        if (pos != null && pos.ads != null) {
            for (Ad ad : pos.ads) {
                if (ad.type == type) {
                    return ad;
                }
            }
        }
        // A fresh Ad (type 0, null pos_id) instead of null, so callers can pass the result on
        // without a null check.
        return new Ad();
    }

    private static AdPosition.Pos find(String code) {
        if (adPosition == null || adPosition.getPos() == null) {
            return null;
        }
        for (AdPosition.Pos pos : adPosition.getPos()) {
            // Calling equals on the argument means a position with a null code never matches,
            // while a null code argument throws.
            if (code.equals(pos.code)) {
                return pos;
            }
        }
        return null;
    }
}
