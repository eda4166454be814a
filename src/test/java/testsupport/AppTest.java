/*
 * Gives every Robolectric test one shared setup. Before each test it points the single in-JVM
 * backend at the app's configured port and restores its data. It also puts the app's static flags
 * and preferences back and wires the VPN service binding. Tests then use waitUntil to pump the
 * main looper until asynchronous work has finished.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.freetech.vpn.logic.VpnStateService;
import com.solnelia.base.base.WifiApplication;
import com.wifimaster.speed.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.function.BooleanSupplier;

import app.ads.AdHelper;
import app.ads.AdSelector;
import backend.BackendServer;

/**
 * Base of the app's tests: the replacement backend runs on base_url's port (once per JVM) and
 * starts each test from its data files; the app's static state and SPUtils are back at their
 * start values; a bindService for the declared VPN state service connects to vpnService, as on a
 * device.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static because ensureStarted returns one instance per JVM; each test reassigns it, and only
     * the reset below isolates tests from each other.
     */
    protected static BackendServer server;
    protected VpnStateService vpnService;

    @Before
    public void startBackendAndResetState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String baseUrl = app.getString(R.string.base_url);
        server = BackendServer.ensureStarted(URI.create(baseUrl).getPort());
        // Runs before the app does anything, so reports, ad codes and a country override left by
        // the previous test are gone.
        server.reset();
        SPUtils.getInstance().clear(true); // utilcode keeps one SharedPreferences across tests
        // These statics outlive a test in the shared JVM, so each one is set back to its start
        // value by hand.
        WifiApplication.isFirstRun = true;
        WifiApplication.isRedirectDisabled = false;
        AdSelector.adPosition = null;
        AdHelper.linkAds = null;
        vpnService = Robolectric.setupService(VpnStateService.class);
        // Any bindService for this component now connects with this service's binder, so the app
        // and the test share one instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, VpnStateService.class), vpnService.onBind(new Intent()));
    }

    /**
     * Runs the main looper until done (network answers arrive on other threads), at most ~30 s
     * (the first call in a JVM also loads the HTTP stack).
     */
    protected static void waitUntil(BooleanSupplier done) {
        // 3000 rounds of a 10 ms sleep come to about 30 s, plus the time spent idling.
        for (int i = 0; i < 3000; i++) {
            // Runs whatever other threads have posted to the main looper. The condition is checked
            // after this and before sleeping, so a condition already met returns at once.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not reached within 30 s");
    }
}
