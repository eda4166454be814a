/*
 * Delegates to VpnWindowPolicy.canShow, so request gating follows that window policy.
 */
package app.util;

import policy.VpnWindowPolicy;

/**
 * The config and country lookup only feed the VPN window, so they are asked for only when that
 * window may be shown.
 */
public final class RequestChecker {

    public static boolean shouldRequest() {
        return VpnWindowPolicy.canShow();
    }
}
