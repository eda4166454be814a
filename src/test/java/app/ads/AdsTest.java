/*
 * Tests ad selection against the backend stub. The first test loads the configured ad positions
 * through the Wi-Fi view model, reads their units back from AdSelector, and then tries to load an
 * interstitial for one of them. The second test opens the speed-result screen twice. The first
 * opening uses the native ad preloaded on WifiApplication, and the second finds the slot filled by
 * a clickable link ad.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.solnelia.base.base.WifiApplication;
import com.solnelia.wifi.ui.SpeedTestCompleteActivity;
import com.solnelia.wifi.viewmodel.ScanWifiViewModel;
import com.wifimaster.speed.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.data.AppRepository;
import testsupport.AppTest;

/** Ad selection: configured positions and their units, preloaded slots, link ads. */
public class AdsTest extends AppTest {

    @Test
    public void positionsGiveTheirUnitsAndAMissingUnitFailsToNull() {
        // Only positions 200501 and 200502 are configured, which is why the check for 200514 below
        // must fail.
        server.setAdCodes("200501", "200502");
        new ScanWifiViewModel(RuntimeEnvironment.getApplication(), AppRepository.getInstance()).loadAdPosition(false);
        // loadAdPosition works asynchronously, so the test polls until AdSelector.adPosition has
        // been filled before it queries any position.
        waitUntil(() -> AdSelector.adPosition != null);
        assertTrue(AdSelector.hasPosition("200502"));
        assertFalse(AdSelector.hasPosition("200514"));
        // The second argument differs between these two calls (3 and 5), yet each position still
        // resolves to its own unit.
        assertEquals("unit-200501", AdSelector.getAd("200501", 3).getPos_id());
        assertEquals("unit-200502", AdSelector.getAd("200502", 5).getPos_id());
        // The loaded positions are also persisted in SPUtils under "adPosition", so the raw stored
        // string must mention the second unit.
        assertTrue(SPUtils.getInstance().getString("adPosition").contains("unit-200502"));

        List<InterstitialAd> loaded = new ArrayList<>();
        // The unit is looked up again with a different second argument, and the same unit is
        // expected as before.
        AdHelper.loadInterstitial(RuntimeEnvironment.getApplication(), AdSelector.getAd("200502", 3).getPos_id(),
                new AdHelper.InterstitialCallback() {
                    @Override
                    public void onInterstitialLoaded(InterstitialAd interstitialAd) {
                        loaded.add(interstitialAd);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
        // The callback can arrive later, so the test waits for exactly one delivery. That delivery
        // must be null, which means the unit failed to load instead of yielding an ad.
        waitUntil(() -> loaded.size() == 1);
        assertNull(loaded.get(0));
    }

    @Test
    public void preloadedNativeAdShowsOnceThenALinkAdFillsTheSlot() {
        // Seeding nativeAdFirst before the screen opens makes the first opening show this ad
        // instead of requesting one.
        WifiApplication.getInstance().nativeAdFirst = new NativeAd("preloaded");
        FrameLayout slot = openSpeedResult().findViewById(R.id.ad_layout);
        assertEquals("preloaded", ((NativeAdView) slot.getChildAt(0)).getNativeAd().getHeadline());
        // Showing the preloaded ad clears the field, so a native ad is used at most once.
        assertNull(WifiApplication.getInstance().nativeAdFirst);

        SpeedTestCompleteActivity activity = openSpeedResult();
        FrameLayout next = activity.findViewById(R.id.ad_layout);
        // With no preloaded ad left, the slot is filled asynchronously, so the test waits for its
        // single child.
        waitUntil(() -> next.getChildCount() == 1);
        assertFalse(next.getChildAt(0) instanceof NativeAdView);
        // Clicking the link ad must start an ACTION_VIEW intent whose data is an http URL.
        next.getChildAt(0).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getDataString().startsWith("http://"));

        List<Integer> results = new ArrayList<>();
        // Results are asserted straight after the call, so loadLinkAd must report 1 to its
        // consumer before it returns.
        AdHelper.loadLinkAd(activity, next, results::add);
        assertEquals(List.of(1), results);
    }

    private static SpeedTestCompleteActivity openSpeedResult() {
        // setup() drives the activity through create, start and resume, so the ad slot is
        // populated as it would be on screen.
        return Robolectric.buildActivity(SpeedTestCompleteActivity.class).setup().get();
    }
}
