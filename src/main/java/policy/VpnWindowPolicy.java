/*
 * Reads the last show time from shared preferences and allows the window when none is stored or a
 * full day has passed.
 */
package policy;

import com.blankj.utilcode.util.SPUtils;

/**
 * The VPN promo window shows at most once per interval (MainActivity stores when it showed).
 */
public final class VpnWindowPolicy {
    public static final long INTERVAL_MS = 24 * 60 * 60 * 1000L;

    public static boolean canShow() {
        long last = SPUtils.getInstance().getLong("last_open_vpn_window_time", -1L);
        // A negative value means nothing stored, as with the -1 default, so a first run may show;
        // a last show 23 h ago gives false.
        return last < 0 || System.currentTimeMillis() - last >= INTERVAL_MS;
    }
}
