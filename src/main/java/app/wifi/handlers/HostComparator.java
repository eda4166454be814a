package app.wifi.handlers;

import java.util.Comparator;

import model.SpeedTestHost;

/**
 * Sorts hosts by ascending latency; a null latency throws NullPointerException.
 */
public final class HostComparator implements Comparator {
    public static final HostComparator INSTANCE = new HostComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((SpeedTestHost) obj).latency.compareTo(((SpeedTestHost) obj2).latency);
    }
}
