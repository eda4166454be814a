/*
 * Blocking measurements with a 3 s limit per step: ping opens and closes a TCP socket, roundTrip
 * sends a HEAD request, and scan runs both per URL in order, skipping the HTTP step for a host
 * whose socket failed.
 */
package ping;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import model.SpeedTestHost;

/**
 * Measures hosts given by URL (no ICMP here: a TCP connect is the ping). Times are whole ms,
 * rounded up, so any answer counts at least 1 ms; -1 means no answer.
 */
public final class HostScanner {

    public interface Listener {
        void onHostFound(SpeedTestHost host);

        void onFinished(ArrayList<SpeedTestHost> hosts);
    }

    /**
     * Used for connecting and, in roundTrip, for reading too, so a silent host costs about 3 s in
     * ping and one that connects but stalls about 6 s more in roundTrip.
     */
    private static final int TIMEOUT = 3000;

    private HostScanner() {
    }

    /** Time to open a TCP connection to the URL's host and port. */
    public static long ping(String url) {
        try (Socket socket = new Socket()) {
            URL u = new URL(url);
            // Without an explicit port the scheme's default is used, such as 443 for https or 80
            // for http.
            InetSocketAddress address = new InetSocketAddress(u.getHost(),
                    u.getPort() != -1 ? u.getPort() : u.getDefaultPort());
            // The clock starts after InetSocketAddress has resolved the name in its constructor,
            // so DNS time is left out.
            long start = System.nanoTime();
            socket.connect(address, TIMEOUT);
            return toMillis(System.nanoTime() - start);
        } catch (IOException e) {
            // A malformed URL throws an IOException too, so it also gives -1.
            return -1;
        }
    }

    /** Time until the URL answers a HEAD request with any status. */
    public static long roundTrip(String url) {
        HttpURLConnection connection = null;
        try {
            // Here the clock starts before the connection is opened, so name lookup, connect and
            // the reply all count.
            long start = System.nanoTime();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // Only the arrival of a status matters; an error status such as 404 still returns a
            // time.
            connection.getResponseCode();
            return toMillis(System.nanoTime() - start);
        } catch (IOException e) {
            return -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Measures each URL on the calling thread; unreachable ones are left out. */
    public static void scan(List<String> urls, Listener listener) {
        ArrayList<SpeedTestHost> hosts = new ArrayList<>();
        for (String url : urls) {
            long latency = ping(url);
            // The HEAD request is skipped when the socket failed, so a dead host costs one
            // timeout, not two.
            long routeDelay = latency < 0 ? -1 : roundTrip(url);
            if (routeDelay >= 0) {
                SpeedTestHost host = new SpeedTestHost(latency, routeDelay);
                hosts.add(host);
                listener.onHostFound(host);
            }
        }
        // Called once after the loop, with an empty list when every URL failed.
        listener.onFinished(hosts);
    }

    private static long toMillis(long nanos) {
        // Adding 999_999 before dividing rounds up: 1_000_001 ns gives 2 ms, and 0 ns gives 0,
        // which max raises to 1.
        return Math.max(1, (nanos + 999_999) / 1_000_000);
    }
}
