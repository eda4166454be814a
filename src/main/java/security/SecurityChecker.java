/*
 * Runs one sweep of the shared DeviceScanner and passes only the final device count to the
 * caller's Callback. Devices reported one at a time are ignored, so nothing reaches the caller
 * until the scan reports that it has finished.
 */
package security;

import java.util.ArrayList;

import device.LanDevice;
import scanner.DeviceScanner;

/**
 * Counts the devices on the local network with one sweep of DeviceScanner.
 */
public final class SecurityChecker {
    private static final SecurityChecker INSTANCE = new SecurityChecker();

    public interface Callback {
        /** Called once on a worker thread. */
        void onChecked(int devicesCount);
    }

    public static SecurityChecker getInstance() {
        return INSTANCE;
    }

    public void check(Callback callback) {
        DeviceScanner.getInstance().scan(new DeviceScanner.ScanCallback() {
            @Override
            public void onDeviceFound(LanDevice device) {
            }

            @Override
            public void onScanFinished(ArrayList<LanDevice> devices) {
                // The count is the size of the finished list, so a sweep that finds nothing
                // reports 0.
                callback.onChecked(devices.size());
            }
        });
    }
}
