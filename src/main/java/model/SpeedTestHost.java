/*
 * An immutable result of HostScanner.scan; only hosts that answered both checks are built there,
 * so neither value is -1.
 */
package model;

/**
 * A measured speed-test host: latency is its TCP connect time and routeDelay the round trip of an
 * HTTP request to it, both in ms.
 */
public class SpeedTestHost {
    public final Long latency;
    public final long routeDelay;

    public SpeedTestHost(Long latency, long routeDelay) {
        this.latency = latency;
        this.routeDelay = routeDelay;
    }
}
