/*
 * Tests the cleaning flow under Robolectric. CleanActivity shows an interstitial, finishes, and
 * starts CleanCompleteActivity. That screen's cards and buttons lead back to MainActivity's first
 * tab or on to SecurityScanActivity. The first test installs an ad configuration, parsed by Gson,
 * into the static AdSelector.adPosition before any screen is built, and moves time forward by
 * advancing the paused main looper. next consumes the application's queue of started intents one
 * entry at a time. visible returns the set of cards currently shown, so the tests compare which
 * cards appear and not just how many.
 */
package com.solnelia.wifi.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;


import com.blankj.utilcode.util.GsonUtils;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.solnelia.ads.bean.AdPosition;
import com.solnelia.base.base.WifiApplication;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.ads.AdSelector;
import testsupport.AppTest;

public class CleanTest extends AppTest {
    /**
     * Assigned before each test by findApp; the shadow of this application records every activity
     * start made in the test.
     */
    private Application app;

    @Before
    public void findApp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Three position entries, each with one ad that has a numeric type and a unit id. The first
     * test expects the completion screen's ad slot to receive a NativeAdView from this
     * configuration.
     */
    private static final String POSITIONS = "{\"pos\":["
            + "{\"code\":\"200509\",\"ads\":[{\"type\":3,\"pos_id\":\"unit-200509\"}]},"
            + "{\"code\":\"200512\",\"ads\":[{\"type\":5,\"pos_id\":\"unit-200512\"}]},"
            + "{\"code\":\"200513\",\"ads\":[{\"type\":5,\"pos_id\":\"unit-200513\"}]}]}";

    private Intent next(Class<?> expected) {
        // Popping removes the intent from the shadow's queue, so each call checks one start. If
        // nothing was started, getComponent throws before the assertion can report.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static CleanCompleteActivity complete(Intent intent) {
        CleanCompleteActivity activity = Robolectric.buildActivity(CleanCompleteActivity.class, intent).setup().get();
        // Runs the work posted during create, start and resume, so the bindings and ad views are
        // filled in before the caller asserts anything.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void cleanOpensCompleteScreenWhoseButtonsReachTheMainScreen() {
        AdSelector.adPosition = GsonUtils.fromJson(POSITIONS, AdPosition.class);
        // a return to the app destroys the first main screen and creates a second one
        MainActivity old = Robolectric.buildActivity(MainActivity.class).setup().destroy().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // Drops the starts made while the main screens were built, so next() sees CleanActivity's
        // start first.
        shadowOf(app).clearNextStartedActivities();

        // the interstitial loads at once; after 2-5 s it is shown and its closing opens the complete screen
        CleanActivity clean = Robolectric.buildActivity(CleanActivity.class).setup().get();
        // Five seconds covers the upper end of the 2–5 s delay described above, so the ad has both
        // shown and closed by the time the assertions run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(clean.isFinishing());
        // The application-wide interstitial slot is cleared once the ad has been used.
        assertNull(WifiApplication.getInstance().interstitialAdThird);
        Intent done = next(CleanCompleteActivity.class);

        CleanCompleteActivity complete = complete(done);
        assertTrue(complete.binding.adLayout.getChildAt(0) instanceof NativeAdView);
        // The switch button hides itself and redraws the cards, and exactly two must still be
        // visible afterwards.
        complete.binding.switchB.performClick();
        assertEquals(View.GONE, complete.binding.switchB.getVisibility());
        assertEquals(2, visible(complete).size());

        complete.binding.toVpn.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(complete.isFinishing());
        assertEquals(0, (int) main.viewModel.tabIndex.getValue());
        assertEquals(main.fragments.get(0), main.currentFragment);
        // The destroyed first instance still shows tab 1, so only the live main screen was moved
        // to tab 0.
        assertEquals(old.fragments.get(1), old.currentFragment);

        // The first completion screen has finished, so a new one is built from the same intent to
        // test the security button.
        complete(done).binding.toSecurity.performClick();
        shadowOf(getMainLooper()).idle();
        next(SecurityScanActivity.class);
        // The security button starts exactly one activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void switchShowsTwoOfVpnOrCleanSecurityAndSpeed() {
        for (int type = 0; type <= 1; type++) {
            // The "type" extra selects which card the screen offers first, and both values 0 and 1
            // are checked.
            CleanCompleteActivity complete = complete(new Intent(app, CleanCompleteActivity.class).putExtra("type", type));
            List<View> cards = Arrays.asList(complete.binding.vpnLayout, complete.binding.cleanLayout,
                    complete.binding.securityLayout, complete.binding.speedLayout);
            Set<View> seen = new HashSet<>();
            // Twenty draws give each allowed card many chances to appear. If each draw picked two
            // of the three cards evenly, a given card would be missing from all twenty with
            // probability (1/3)^20.
            for (int i = 0; i < 20; i++) {
                for (View card : cards) {
                    // Hides every card first, so only the cards chosen by this call are counted as
                    // visible.
                    card.setVisibility(View.GONE);
                }
                complete.showRandomItems();
                assertEquals(2, visible(complete).size());
                seen.addAll(visible(complete));
            }
            View first = type == 0 ? complete.binding.vpnLayout : complete.binding.cleanLayout;
            assertEquals(new HashSet<>(Arrays.asList(first, complete.binding.securityLayout, complete.binding.speedLayout)), seen);
        }
    }

    private static Set<View> visible(CleanCompleteActivity complete) {
        Set<View> shown = new HashSet<>();
        for (View card : Arrays.asList(complete.binding.vpnLayout, complete.binding.cleanLayout,
                complete.binding.securityLayout, complete.binding.speedLayout)) {
            if (card.getVisibility() == View.VISIBLE) {
                shown.add(card);
            }
        }
        return shown;
    }
}
