/*
 * Tests the network security scan. SecurityScanActivity sweeps the connected network's subnet and
 * measures speed, then passes devicesCount and speed extras to SecurityActivity, whose device
 * button opens DeviceActivity. connectWifi must run before a screen is built, because it puts a
 * fake WifiInfo on the shadow WifiManager and all three screens read it. Because the fake address
 * is on loopback, every host in the sweep answers, which keeps the counts exact. The last two
 * tests call SecurityChecker and DownloadProgressListener directly, without any activity
 * lifecycle.
 */
package com.solnelia.wifi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.solnelia.wifi.bean.DeviceInfo;
import com.solnelia.wifi.adapter.DeviceAdapter;
import com.wifimaster.speed.R;

import java.math.BigDecimal;
import java.net.InetAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import app.format.SpeedFormatter;
import app.wifi.callback.DownloadProgressListener;
import app.wifi.callback.SecurityScanEmitter;
import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.model.SpeedTestError;
import fr.bmartel.speedtest.model.SpeedTestMode;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import security.SecurityChecker;
import testsupport.AppTest;

public class SecurityScanTest extends AppTest {
    private Application app;

    @Before
    public void findApp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** The phone is on Wi-Fi "HomeNet" at 127.0.0.5, so the /24 sweep covers this machine's loopback hosts. */
    private void connectWifi() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The address, SSID, BSSID and link speed set here come back as SecurityActivity's texts;
        // 72 appears as "72Mbps".
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.5"));
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setBSSID("02:00:00:aa:bb:cc");
        shadowOf(info).setRssi(-55);
        shadowOf(info).setLinkSpeed(72);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void scanOpensDetailsWithConnectionCountAndSpeed() throws Exception {
        connectWifi();
        ScanResult network = new ScanResult();
        network.SSID = "HomeNet";
        // The expected security label comes from getEncryption on this same capabilities string,
        // so the test does not hard-code the label.
        network.capabilities = "[WPA2-PSK-CCMP][ESS]";
        Intent start = new Intent(app, SecurityScanActivity.class).putExtra("wifi", network);
        SecurityScanActivity scan = Robolectric.buildActivity(SecurityScanActivity.class, start).setup().get();
        // The scan screen finishes once it has started the details screen.
        waitUntil(scan::isFinishing);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SecurityActivity.class.getName(), next.getComponent().getClassName());
        // every host of 127.0.0.0/24 answers on loopback
        assertEquals(254, next.getIntExtra("devicesCount", -1));
        double speed = next.getDoubleExtra("speed", 0);
        assertTrue(speed > 0);

        SecurityActivity details = Robolectric.buildActivity(SecurityActivity.class, next).setup().get();
        assertEquals("HomeNet", text(details.binding.ssid));
        assertEquals("127.0.0.5", text(details.binding.ip));
        assertEquals("02:00:00:aa:bb:cc", text(details.binding.mac));
        assertEquals("72Mbps", text(details.binding.speed));
        assertEquals(com.solnelia.wifi.bean.WifiInfo.getEncryption(network.capabilities), text(details.binding.security));
        // The device line is formatted with the count taken from the intent extra.
        assertEquals(app.getString(R.string.connect_to_wifi_to_discover_9_devices, 254), text(details.binding.deviceNum));
        assertEquals(app.getString(R.string.network_speed, SpeedFormatter.formatValue(speed), SpeedFormatter.formatUnit(speed)),
                text(details.binding.netSpeed));
    }

    @Test
    public void deviceListShowsFoundDevicesAndMarksThisPhone() throws Exception {
        connectWifi();
        // No scan runs here. Both extras are supplied directly, and 1e6 is an arbitrary speed.
        Intent intent = new Intent(app, SecurityActivity.class).putExtra("devicesCount", 254).putExtra("speed", 1e6);
        SecurityActivity details = Robolectric.buildActivity(SecurityActivity.class, intent).setup().get();
        details.binding.toDevice.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceActivity.class.getName(), open.getComponent().getClassName());

        DeviceActivity devices = Robolectric.buildActivity(DeviceActivity.class, open).setup().get();
        DeviceAdapter adapter = (DeviceAdapter) ((androidx.recyclerview.widget.RecyclerView) devices.findViewById(R.id.rv)).getAdapter();
        android.widget.TextView count = devices.findViewById(R.id.device_num);
        // The list and its header update separately, so the wait covers both before the counts are
        // compared.
        waitUntil(() -> adapter.getItemCount() > 0
                && text(count).equals(app.getString(R.string.found_devices_d_connected, adapter.getItemCount())));
        assertEquals(254, adapter.getItemCount());
        assertEquals("HomeNet", text(devices.findViewById(R.id.wifi_name)));
        int local = 0;
        for (DeviceInfo device : adapter.getData()) {
            // Exactly one device, the phone's own address, must be marked local.
            if (device.isLocal()) {
                local++;
                assertEquals("127.0.0.5", device.getDevice().address);
            }
        }
        assertEquals(1, local);
    }

    @Test
    public void checkerCountsNothingWithoutWifi() throws Exception {
        // connectWifi is not called, so the checker must report zero devices.
        assertEquals(0, check());
    }

    private static int check() throws InterruptedException {
        // A one-element array lets the callback write its result. The -1 starting value shows
        // whether the callback ever ran.
        int[] count = {-1};
        CountDownLatch done = new CountDownLatch(1);
        SecurityChecker.getInstance().check(n -> {
            count[0] = n;
            done.countDown();
        });
        // The 30-second bound makes a callback that never arrives fail the test instead of hanging
        // it.
        assertTrue(done.await(30, TimeUnit.SECONDS));
        return count[0];
    }

    @Test
    public void downloadTimeoutFallsBackToTheSpeedSoFar() {
        // Created with new and not through Robolectric; it is only passed to the listener and the
        // fallback.
        SecurityScanActivity activity = new SecurityScanActivity();
        TestScheduler clock = new TestScheduler();
        // The report's octet rate is 4096 and its bit rate 32768, which is 4096 × 8. The octet
        // rate is the value the fallback must emit.
        SpeedTestReport report = new SpeedTestReport(SpeedTestMode.DOWNLOAD, 40f, 0, 1000, 4096, 10240,
                new BigDecimal(4096), new BigDecimal(32768), 1);
        TestObserver<Object> result = Observable.<Object>create(emitter -> {
            DownloadProgressListener listener = new DownloadProgressListener(activity, emitter);
            listener.onProgress(40f, report);
            // Neither onProgress nor onError emits or completes anything, so a value can only come
            // from the timeout.
            listener.onError(SpeedTestError.SOCKET_ERROR, "reset");
        }).timeout(4L, TimeUnit.SECONDS, clock, new SecurityScanEmitter(activity)).test();
        // At 3999 ms nothing has arrived. One more millisecond reaches the four-second timeout and
        // the fallback emits 4096.0.
        clock.advanceTimeBy(3999, TimeUnit.MILLISECONDS);
        result.assertNoValues();
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        result.assertValue(4096.0);
    }
}
