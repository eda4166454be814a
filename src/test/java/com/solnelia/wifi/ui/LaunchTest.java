/*
 * Tests app start-up against the replacement backend inherited from AppTest. openNext pops the
 * previous screen's next started intent and builds that activity from it, so extras pass through
 * unchanged. Timing is driven by advancing the main looper, and background results are awaited
 * with the inherited waitUntil helper. The first-run tests replace RxJava's io scheduler with a
 * trampoline and reset it afterwards. The foreground test stops its activity in a finally block.
 * Without both of these steps, the changes would carry over into the following tests.
 */
package com.solnelia.wifi.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.startup.InitializationProvider;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.solnelia.base.base.WifiApplication;
import com.solnelia.wifi.databinding.FragmentWifiBinding;
import com.solnelia.wifi.viewmodel.ScanWifiViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

import app.wifi.callback.WifiListFragment;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import testsupport.AppTest;

/** Launch: splash → scan screen (with or without its interstitial) → main; back from the background → splash. */
public class LaunchTest extends AppTest {

    @Test
    public void launcherReachesMainOnTheWifiTab() {
        server.setAdCodes();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher entry must resolve to the splash screen.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // At 2900 ms nothing has started yet, and 100 ms later the splash has finished, so the
        // hand-off happens right at 3000 ms. peekNextStartedActivity does not consume the intent,
        // so openNext can still find it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());

        ScanWifiActivity scan = openNext(splash, ScanWifiActivity.class);
        // Waits until scanFinished holds any value, then gives the scan screen three seconds of
        // looper time to open main.
        waitUntil(() -> ((ScanWifiViewModel) scan.viewModel).scanFinished.getValue() != null);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        MainActivity main = openNext(scan, MainActivity.class);
        assertTrue(main.currentFragment instanceof WifiListFragment);
        assertTrue(main.currentFragment.isVisible());
        // Tab index 1 is the Wi-Fi tab, the one that holds WifiListFragment.
        assertEquals(Integer.valueOf(1), main.viewModel.tabIndex.getValue());
        // no position 200502: the tab's ad slot shows a link ad
        FrameLayout slot = wifiAdSlot(main);
        // Waits until exactly one ad view has been added to the slot before checking what kind it
        // is.
        waitUntil(() -> slot.getChildCount() == 1);
        assertFalse(slot.getChildAt(0) instanceof NativeAdView);
    }

    @Test
    public void scanInterstitialIsShownAndClosingItOpensMain() {
        // Unlike the launcher test, this one does not call setAdCodes.
        ScanWifiActivity scan = Robolectric.buildActivity(ScanWifiActivity.class).setup().get();
        waitUntil(() -> shadowOf(scan).peekNextStartedActivity() != null);
        // loaded at the first try and shown, so main was opened by its close (no clock advance)
        assertEquals(1, scan.retryCount);
        MainActivity main = openNext(scan, MainActivity.class);
        FrameLayout slot = wifiAdSlot(main);
        waitUntil(() -> slot.getChildCount() == 1 && slot.getChildAt(0) instanceof NativeAdView);
    }

    @Test
    public void countryOutsideTheListKeepsFirstRun() {
        // With "BR" the first-run flag must end up true after the splash.
        assertFirstRunAfterSplash("BR", true);
    }

    @Test
    public void countryInTheListClearsFirstRun() {
        // With "US" the first-run flag must end up false after the splash.
        assertFirstRunAfterSplash("US", false);
    }

    @Test
    public void returningToTheForegroundOpensTheSplashUnlessRedirectDisabled() {
        // Runs the initializers registered with androidx.startup, which this test needs for
        // foreground and background detection.
        Robolectric.setupContentProvider(InitializationProvider.class);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        try {
            app.clearNextStartedActivities();
            backgroundAndBack(main);
            assertEquals(SplashActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
            app.clearNextStartedActivities();
            // Static flag; once set, a return to the foreground must start nothing.
            WifiApplication.isRedirectDisabled = true;
            backgroundAndBack(main);
            assertNull(app.getNextStartedActivity());
        } finally {
            // leave the process lifecycle stopped for the tests that follow
            main.pause().stop();
            // Gives the stop time to be fully processed before the next test begins.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private static void assertFirstRunAfterSplash(String country, boolean expected) {
        // Sets the country the replacement server reports, which decides the expected value of
        // isFirstRun.
        server.setCountryOverride(country);
        WifiApplication.isFirstRun = false; // the config's windows_vpn "1" sets it again
        // io work on the calling thread: with synchronous calls the lookups are done once the looper is idle
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            shadowOf(getMainLooper()).idle();
            waitUntil(() -> WifiApplication.isFirstRun == expected);
        } finally {
            // Restores the default schedulers so later tests run io work on background threads
            // again.
            RxJavaPlugins.reset();
        }
    }

    private static void backgroundAndBack(ActivityController<?> controller) {
        controller.pause().stop();
        // The one-second advance lets the app register the move to the background before the
        // restart.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.restart().resume();
        shadowOf(getMainLooper()).idle();
    }

    private static <T extends Activity> T openNext(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static FrameLayout wifiAdSlot(MainActivity main) {
        // currentFragment is the WifiListFragment while the Wi-Fi tab is selected, and its binding
        // is the generated FragmentWifiBinding.
        return ((FragmentWifiBinding) ((WifiListFragment) main.currentFragment).binding).adLayout;
    }
}
