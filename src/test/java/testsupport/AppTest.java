package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solnelia.base.base.WifiApplication;
import com.wifimaster.speed.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.function.BooleanSupplier;

import app.ads.AdHelper;
import app.ads.AdSelector;
import backend.BackendServer;

/**
 * Base of the app's tests: the replacement backend runs on base_url's port (once per JVM) and
 * starts each test from its data files; the app's static state is back at its start values.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer server;

    @Before
    public void startBackendAndResetState() throws Exception {
        String baseUrl = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        server = BackendServer.ensureStarted(URI.create(baseUrl).getPort());
        server.reset();
        WifiApplication.isFirstRun = true;
        WifiApplication.isRedirectDisabled = false;
        AdSelector.adPosition = null;
        AdHelper.linkAds = null;
    }

    /** Runs the main looper until done (network answers arrive on other threads), at most ~10 s. */
    protected static void waitUntil(BooleanSupplier done) {
        for (int i = 0; i < 1000; i++) {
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
        throw new AssertionError("condition not reached within 10 s");
    }
}
