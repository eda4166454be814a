/*
 * A static helper that never blocks: it returns a stored location at once, and new locations
 * arrive only through the listener's callbacks on the main looper.
 */
package geo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public final class LocationUtils {

    /**
     * The last known GPS fix, else the last known network fix, else null. Each enabled provider
     * is also asked for one new fix through listener, so a later call finds a fresher one.
     */
    @SuppressLint("MissingPermission")
    public static Location getLocation(Context context, LocationListener listener) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // A disabled provider is neither asked nor read, so with both off the result is null
            // and no update is requested.
            if (!manager.isProviderEnabled(provider))
                continue;
            // Requested before reading, so the provider is asked for a newer location even when a
            // stored one is found.
            manager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
            // GPS is checked first, so its stored location wins; the network one is read only when
            // GPS gave none.
            if (best == null)
                best = manager.getLastKnownLocation(provider);
        }
        return best;
    }
}
