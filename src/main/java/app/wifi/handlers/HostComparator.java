/*
 * Orders speed-test hosts by ascending latency, using the latency value's natural order, and is
 * shared as a stateless singleton.
 */
package app.wifi.handlers;

import java.util.Comparator;

import model.SpeedTestHost;

public final class HostComparator implements Comparator<SpeedTestHost> {
    public static final HostComparator INSTANCE = new HostComparator();

    @Override
    public final int compare(SpeedTestHost host, SpeedTestHost other) {
        return host.latency.compareTo(other.latency);
    }
}
