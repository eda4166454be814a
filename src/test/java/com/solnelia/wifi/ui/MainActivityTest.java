/*
 * Tests MainActivity's three-tab bar, the VPN promotion dialog and the time rule that limits it,
 * and the rows of the third tab. start builds and resumes the activity, then drains the main
 * looper so fragment transactions and dialogs posted during creation are in place. icon returns
 * the resource a drawable was inflated from, so tab highlighting is compared by resource id. The
 * fragments list is indexed VPN 0, Wi-Fi 1, mine 2, and the tabs array follows the same order.
 */
package com.solnelia.wifi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.freetech.vpn.logic.VpnStateService;
import com.solnelia.base.base.WifiApplication;
import com.solnelia.wifi.databinding.ActivityMainBindingImpl;
import com.solnelia.wifi.databinding.FragmentMineBindingImpl;
import com.wifimaster.speed.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import java.time.Duration;

import app.vpn.VpnFragment;
import app.wifi.callback.MineFragment;
import com.afollestad.materialdialogs.MaterialDialog;
import policy.VpnWindowPolicy;
import testsupport.AppTest;

public class MainActivityTest extends AppTest {

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int icon(ImageView view) {
        // Tells the selected icon from the plain one by the mipmap resource it was created from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachTabShowsItsFragmentAndHighlightsIt() {
        MainActivity activity = start();
        ActivityMainBindingImpl bar = (ActivityMainBindingImpl) activity.binding;
        int selected = activity.getColor(R.color.color3F74FE);
        // Tab 1 (Wi-Fi) is selected when the activity first opens.
        assertTrue(activity.fragments.get(1).isVisible());
        assertEquals(R.mipmap.ic_wifi_sel, icon(bar.wifiIcon));
        assertEquals(R.mipmap.ic_vpn, icon(bar.vpnIcon));

        View[] tabs = {activity.binding.vpn, activity.binding.wifi, activity.binding.mine};
        // The order 2, 0, 1 visits every tab and ends on the starting one, so each icon is seen
        // switching both on and off.
        for (int tab : new int[]{2, 0, 1}) {
            tabs[tab].performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < 3; i++) {
                assertEquals("tab " + tab + " fragment " + i, i == tab, activity.fragments.get(i).isVisible());
            }
            assertEquals(tab == 0 ? R.mipmap.ic_vpn_sel : R.mipmap.ic_vpn, icon(bar.vpnIcon));
            assertEquals(tab == 1 ? R.mipmap.ic_wifi_sel : R.mipmap.ic_wifi, icon(bar.wifiIcon));
            assertEquals(tab == 2 ? R.mipmap.ic_tools_sel : R.mipmap.ic_tools, icon(bar.toolsIcon));
            // The selected color is checked only on the VPN and tools labels.
            assertEquals(tab == 0, bar.vpnLabel.getCurrentTextColor() == selected);
            assertEquals(tab == 2, bar.toolsLabel.getCurrentTextColor() == selected);
        }
    }

    @Test
    public void policyAllowsOncePerInterval() {
        // No timestamp has been written yet in this test, so the dialog is allowed.
        assertTrue(VpnWindowPolicy.canShow());
        long now = System.currentTimeMillis();
        // A timestamp 23 hours old blocks the dialog and one 24 hours old allows it, so the
        // interval ends after 23 hours and by 24 hours.
        SPUtils.getInstance().put("last_open_vpn_window_time", now - Duration.ofHours(23).toMillis());
        assertFalse(VpnWindowPolicy.canShow());
        SPUtils.getInstance().put("last_open_vpn_window_time", now - Duration.ofHours(24).toMillis());
        assertTrue(VpnWindowPolicy.canShow());
    }

    @Test
    public void promoShowsOnceAndItsButtonConnectsTheVpn() {
        ShadowVpnService.setPrepareResult(null); // VPN consent given before
        // the service is bound before the node list can arrive (else the toggle only binds it)
        shadowOf(RuntimeEnvironment.getApplication()).setBindServiceCallsOnServiceConnectedDirectly(true);
        MainActivity activity = start();
        Dialog promo = ShadowDialog.getLatestDialog();
        assertTrue(promo instanceof MaterialDialog && promo.isShowing());

        // The dialog button must close the dialog, switch to tab 0 and leave pendingToggle set on
        // the VPN fragment.
        promo.findViewById(R.id.btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(promo.isShowing());
        assertEquals(0, (int) activity.viewModel.tabIndex.getValue());
        VpnFragment vpn = (VpnFragment) activity.fragments.get(0);
        assertTrue(vpn.isVisible() && vpn.pendingToggle);
        // vpnService is inherited from AppTest. The test ends only once the connection really
        // reaches CONNECTED.
        waitUntil(() -> vpnService.getState() == VpnStateService.State.CONNECTED);

        // a later start within the interval shows no promo
        start();
        // assertSame shows that no newer dialog was created, so showing the first dialog was
        // recorded for the policy.
        assertSame(promo, ShadowDialog.getLatestDialog());
    }

    @Test
    public void mineItemsOpenTheirScreens() {
        WifiApplication.isFirstRun = false; // no promo dialog over the tabs
        MainActivity activity = start();
        activity.binding.mine.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentMineBindingImpl mine = (FragmentMineBindingImpl) ((MineFragment) activity.fragments.get(2)).binding;
        // Rows pair by index with the screens on the next line. The last two rows both open
        // WebViewActivity, and after the loop opened holds the fourth row's intent.
        View[] rows = {mine.itemOne, mine.itemTwo, mine.itemThree, mine.itemFour};
        Class<?>[] screens = {SpeedTestActivity.class, CleanActivity.class, WebViewActivity.class, WebViewActivity.class};
        Intent opened = null;
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            // Starts made from the fragment are recorded on its host activity's shadow.
            opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
        }

        WebViewActivity privacy = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
        WebView page = privacy.findViewById(R.id.web_view);
        // The fourth row loads the bundled privacy page into the WebView.
        assertEquals("http://file.example/PrivacyPolicy.html", shadowOf(page).getLastLoadedUrl());
        privacy.findViewById(R.id.back).performClick();
        assertTrue(privacy.isFinishing());
    }
}
