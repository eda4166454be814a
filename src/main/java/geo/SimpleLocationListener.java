/*
 * Pass it where a listener is required but the new location itself is not used.
 */
package geo;

import android.location.Location;
import android.location.LocationListener;

/**
 * A location listener that does nothing; a fix requested with it only warms the provider.
 */
public class SimpleLocationListener implements LocationListener {
    @Override
    public void onLocationChanged(Location location) {
    }
}
