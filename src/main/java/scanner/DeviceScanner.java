/*
 * One shared instance starts a new background thread per scan; that thread builds the subnet
 * prefix, fans 254 reachability probes out to a fixed pool, waits for them and reports the
 * collected list. Found devices go into one list guarded by its own lock and are reported as they
 * come, so found callbacks can run on several threads at once. Name lookups run on a second,
 * daemon pool whose stragglers are dropped when the sweep ends.
 */
package scanner;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.blankj.utilcode.util.Utils;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import device.LanDevice;

/**
 * Sweeps the /24 subnet of the phone's Wi-Fi address. A host that answers within PROBE_TIMEOUT_MS
 * is a device; its name is looked up for at most NAME_TIMEOUT_MS. Callbacks run on worker threads.
 */
public final class DeviceScanner {
    private static final DeviceScanner INSTANCE = new DeviceScanner();
    private static final int THREADS = 32;
    /**
     * With 32 threads and 300 ms per silent host, 254 hosts take about 8 rounds, roughly 2.4 s
     * plus name lookups.
     */
    private static final int PROBE_TIMEOUT_MS = 300;
    private static final int NAME_TIMEOUT_MS = 200;

    public interface ScanCallback {
        void onDeviceFound(LanDevice device);

        void onScanFinished(ArrayList<LanDevice> devices);
    }

    public static DeviceScanner getInstance() {
        return INSTANCE;
    }

    public void scan(ScanCallback callback) {
        // Each call starts its own thread; scans are not serialised, so two calls sweep in
        // parallel with separate lists.
        new Thread(() -> sweep(callback)).start();
    }

    private void sweep(ScanCallback callback) {
        WifiManager wifiManager = (WifiManager) Utils.getApp().getSystemService(Context.WIFI_SERVICE);
        // The address is stored with its first octet in the lowest byte
        int ip = wifiManager.getConnectionInfo().getIpAddress();
        ArrayList<LanDevice> devices = new ArrayList<>();
        // With 0 the sweep is skipped and onScanFinished reports an empty list.
        if (ip != 0) {
            // >> binds tighter than &, so each byte is shifted down and then masked: ip 0x0101A8C0
            // gives prefix 192.168.1.
            String prefix = (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + ".";
            ExecutorService probes = Executors.newFixedThreadPool(THREADS);
            // Daemon threads, so a lookup still blocked after shutdownNow cannot keep the process
            // alive.
            ExecutorService names = Executors.newFixedThreadPool(THREADS, runnable -> {
                Thread thread = new Thread(runnable);
                thread.setDaemon(true);
                return thread;
            });
            // Hosts 1 to 254 only, leaving out .0 and .255; the phone's own address is probed too.
            for (int host = 1; host < 255; host++) {
                String address = prefix + host;
                probes.execute(() -> {
                    LanDevice device = probe(address, names);
                    if (device != null) {
                        synchronized (devices) {
                            devices.add(device);
                        }
                        // Called outside the list lock, so a slow callback does not block other
                        // probes from adding.
                        callback.onDeviceFound(device);
                    }
                });
            }
            // shutdown lets queued probes finish; awaitTermination waits up to a minute, then the
            // sweep reports whatever was found.
            probes.shutdown();
            try {
                probes.awaitTermination(1, TimeUnit.MINUTES);
            } catch (InterruptedException e) {
                // The interrupt flag is restored, and the sweep still reports the devices found so
                // far.
                Thread.currentThread().interrupt();
            }
            // shutdownNow interrupts lookups still running; no probe is left waiting for their
            // results.
            names.shutdownNow();
        }
        synchronized (devices) {
            // A copy is passed under the lock, so a probe still running after a timed-out wait
            // cannot change the callback's list.
            callback.onScanFinished(new ArrayList<>(devices));
        }
    }

    private static LanDevice probe(String address, ExecutorService names) {
        try {
            InetAddress inetAddress = InetAddress.getByName(address);
            // Any failure to resolve or check the address makes the host count as absent.
            if (!inetAddress.isReachable(PROBE_TIMEOUT_MS)) {
                return null;
            }
            // The name is looked up on the names pool so that get can give up after 200 ms.
            Future<String> name = names.submit(inetAddress::getCanonicalHostName);
            try {
                return new LanDevice(address, name.get(NAME_TIMEOUT_MS, TimeUnit.MILLISECONDS));
            } catch (Exception e) {
                // A timeout, interrupt or failure keeps the device, with its address as its name.
                return new LanDevice(address, address);
            }
        } catch (Exception e) {
            return null;
        }
    }
}
