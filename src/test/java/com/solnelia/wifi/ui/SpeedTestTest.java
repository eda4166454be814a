/*
 * Tests SpeedTestActivity's real measurement run, the hand-off of its figures to
 * SpeedTestCompleteActivity, SpeedFormatter's scaling, and the results screen's rating and
 * bandwidth rules. The first test sets an interstitial configuration in the static
 * AdSelector.adPosition before the activity is created, because the ad is already loaded by the
 * end of setup. Its expected texts are rebuilt from the intent's extras, so the check holds
 * whatever speeds the run measured. selectedStep returns the index of the first selected child of
 * the step view.
 */
package com.solnelia.wifi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NumberUtils;
import com.solnelia.ads.bean.AdPosition;
import com.solnelia.base.base.WifiApplication;
import com.solnelia.wifi.databinding.ActivitySpeedTest2BindingImpl;
import com.solnelia.wifi.viewmodel.SpeedTestViewModel;
import com.wifimaster.speed.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.ads.AdSelector;
import app.format.SpeedFormatter;
import fr.bmartel.speedtest.model.SpeedTestMode;
import testsupport.AppTest;

public class SpeedTestTest extends AppTest {

    @Test
    public void runsPingRouteDownloadUploadThenShowsTheResultsAfterTheInterstitial() {
        AdSelector.adPosition = GsonUtils.fromJson(
                "{\"pos\":[{\"code\":\"200505\",\"ads\":[{\"type\":3,\"pos_id\":\"unit-200505\"}]}]}", AdPosition.class);
        SpeedTestActivity activity = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        assertNotNull(WifiApplication.getInstance().interstitialAdFirst);
        ShadowActivity shadow = shadowOf(activity);
        waitUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent results = shadow.getNextStartedActivity();
        assertEquals(SpeedTestCompleteActivity.class.getName(), results.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertNull(WifiApplication.getInstance().interstitialAdFirst);
        int delay = results.getIntExtra("delay", 0);
        int route = results.getIntExtra("routeDelay", 0);
        double download = results.getDoubleExtra("download", 0);
        double upload = results.getDoubleExtra("upload", 0);
        // All four measurements must have produced positive values.
        assertTrue(delay > 0 && route > 0 && download > 0 && upload > 0);
        // the running screen showed the same figures
        shadowOf(Looper.getMainLooper()).idle();
        ActivitySpeedTest2BindingImpl running = (ActivitySpeedTest2BindingImpl) activity.binding;
        // The generated binding fields mboundView1, 2 and 4 show the delay, download and upload
        // figures.
        assertEquals(String.valueOf(delay), running.mboundView1.getText().toString());
        assertEquals(SpeedFormatter.formatValue(download), running.mboundView2.getText().toString());
        assertEquals(SpeedFormatter.formatValue(upload), running.mboundView4.getText().toString());

        Activity done = Robolectric.buildActivity(SpeedTestCompleteActivity.class, results).setup().get();
        assertEquals(String.valueOf(delay), text(done, R.id.delay));
        assertEquals(String.valueOf(route), text(done, R.id.route));
        assertEquals(SpeedFormatter.formatValue(download), text(done, R.id.speed));
        assertEquals(SpeedFormatter.formatUnit(download), text(done, R.id.unit));
        // Download is in bytes per second. For example, 716800 (700 × 1024) is below 1024 × 1024
        // and so is step 1.
        int step = download < 500 * 1024 ? 0 : download < 1024 * 1024 ? 1 : download < 2048 * 1024 ? 2 : 3;
        assertEquals(step, selectedStep(done));
        // Multiplies by 8 to turn bytes into bits. Below 1024 × 1024 the figure is shown divided
        // by 1024 with "KB", otherwise divided by 1024 × 1024 with "MB".
        double kilobit = download * 8;
        String bandwidth = kilobit < 1024 * 1024 ? NumberUtils.format(kilobit / 1024, 0) + "KB"
                : NumberUtils.format(kilobit / (1024 * 1024), 0) + "MB";
        assertEquals("Equivalent to " + bandwidth + " bandwidth", text(done, R.id.bandwidth));
    }

    @Test
    public void stopButtonClosesTheTestAndStopsTheTransfers() {
        ActivityController<SpeedTestActivity> controller = Robolectric.buildActivity(SpeedTestActivity.class).setup();
        SpeedTestActivity activity = controller.get();
        SpeedTestViewModel viewModel = activity.viewModel;
        // Waits until a transfer is really running, so the stop button interrupts one.
        waitUntil(() -> viewModel.speedTester.getSpeedTestMode() != SpeedTestMode.NONE);
        activity.binding.stopBtn.performClick();
        assertTrue(activity.isFinishing());
        // The destroy step must run before the disposable is checked.
        controller.pause().stop().destroy();
        assertTrue(viewModel.speedTestDisposable.isDisposed());
        // One hundred rounds of 10 ms looper time plus 10 ms real time give late callbacks about a
        // second to show up.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            sleep();
        }
        // the transfer under way was ended without opening the results
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void formatterScalesBytesPerSecond() {
        // 512 stays in bytes, and 1536 / 1024 gives 1.5; values show one decimal place.
        assertEquals("512.0B/s", SpeedFormatter.formatValue(512) + SpeedFormatter.formatUnit(512));
        assertEquals("1.5KB/s", SpeedFormatter.formatValue(1536) + SpeedFormatter.formatUnit(1536));
        assertEquals("3.3MB/s", SpeedFormatter.formatValue(3.3 * 1024 * 1024) + SpeedFormatter.formatUnit(3.3 * 1024 * 1024));
    }

    @Test
    public void resultsRatingFollowsTheDownloadThresholds() {
        // Each threshold is paired with the value just below it. A download exactly at a
        // threshold, such as 500 × 1024, already counts as the higher step.
        double[] downloads = {500 * 1024 - 1, 500 * 1024, 1024 * 1024 - 1, 1024 * 1024, 2048 * 1024 - 1, 2048 * 1024};
        int[] steps = {0, 1, 1, 2, 2, 3};
        for (int i = 0; i < downloads.length; i++) {
            Intent intent = new Intent().putExtra("download", downloads[i]);
            Activity done = Robolectric.buildActivity(SpeedTestCompleteActivity.class, intent).setup().get();
            assertEquals(steps[i], selectedStep(done));
        }
        Intent slow = new Intent().putExtra("download", 100 * 1024d);
        // 100 × 1024 × 8 = 819200 bits, which is below 1024 × 1024, so 819200 / 1024 gives
        // "800KB".
        assertEquals("Equivalent to 800KB bandwidth",
                text(Robolectric.buildActivity(SpeedTestCompleteActivity.class, slow).setup().get(), R.id.bandwidth));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int selectedStep(Activity activity) {
        ViewGroup steps = activity.findViewById(R.id.step_view);
        for (int i = 0; i < steps.getChildCount(); i++) {
            if (steps.getChildAt(i).isSelected()) {
                return i;
            }
        }
        // Returns -1 when no step is selected.
        return -1;
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // Turns an interruption into a test failure instead of hiding it.
            throw new AssertionError(e);
        }
    }
}
