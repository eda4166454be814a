/*
 * Tests the Wi-Fi tab of MainActivity using a shadowed WifiManager, location service and
 * connectivity service. open() sets up saved and nearby networks plus optional permission and GPS
 * fix, then shows the fragment. The fragment sorts networks into two lists: listAdapter holds
 * saved networks and networks whose password is known, and otherAdapter holds the rest. Tapping a
 * row opens bottomDialog, whose buttons connect, ask for a password, or launch tools. The
 * remaining tests drive networkState to check each status text and icon, the denied-location path,
 * and tool navigation.
 */
package app.wifi.callback;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.solnelia.base.base.WifiApplication;
import com.solnelia.wifi.adapter.WifiAdapter;
import com.solnelia.wifi.bean.WifiInfo;
import com.solnelia.wifi.databinding.FragmentWifiBinding;
import com.solnelia.wifi.event.ToSecurityEvent;
import com.solnelia.wifi.ui.CleanActivity;
import com.solnelia.wifi.ui.MainActivity;
import com.solnelia.wifi.ui.SecurityScanActivity;
import com.solnelia.wifi.ui.SpeedTestActivity;
import com.solnelia.wifi.viewmodel.WifiViewModel;
import com.wifimaster.speed.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import me.goldze.mvvmhabit.bus.RxBus;
import testsupport.AppTest;

public class WifiListTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadowed WifiManager that open() fills and the assertions read back.
     */
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    private MainActivity activity;
    private WifiListFragment fragment;
    /**
     * The network id that addNetwork gave the saved Home network. Connecting to Home must enable
     * this id.
     */
    private int homeId;

    @After
    public void stopWifiScans() {
        if (fragment != null) {
            NetworkUtils.removeOnWifiChangedConsumer(fragment.networkListener);
        }
    }

    /**
     * Every result gets the same signal level of -60, so signal strength never decides the order.
     * A capabilities string of only "[ESS]" marks an open network, which is the case for Guest.
     */
    private static ScanResult scan(String ssid, String bssid, String capabilities) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.capabilities = capabilities;
        result.level = -60;
        return result;
    }

    /**
     * Wi-Fi on with four networks around (Home saved; Cafe-Union known to the server), a GPS fix by
     * the cafe if located, location granted if granted; then the main screen opens on the Wi-Fi tab.
     */
    private void open(boolean granted, boolean located) {
        // Clearing preferences first keeps state saved by an earlier test, such as one-time flags,
        // from changing this run.
        SPUtils.getInstance().clear();
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (located) {
            LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLongitude(-122.4075);
            here.setLatitude(37.788);
            shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        }
        wifi.setWifiEnabled(true);
        WifiConfiguration home = new WifiConfiguration();
        // WifiConfiguration SSIDs are stored in double quotes, so the quotes are part of the
        // value.
        home.SSID = "\"Home\"";
        homeId = wifi.addNetwork(home);
        shadowOf(wifi).setScanResults(asList(scan("Home", "02:00:00:00:09:01", "[WPA2-PSK-CCMP][ESS]"),
                scan("Cafe-Union", "02:00:00:00:01:01", "[WPA2-PSK-CCMP][ESS]"),
                scan("Neighbor", "02:00:00:00:09:02", "[WPA2-PSK-CCMP][ESS]"),
                scan("Guest", "02:00:00:00:09:03", "[ESS]")));
        // A sticky broadcast is still delivered to receivers registered after it is sent, such as
        // the fragment's.
        app.sendStickyBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen starts on the Wi-Fi tab, so currentFragment is the WifiListFragment.
        fragment = (WifiListFragment) activity.currentFragment;
        shadowOf(getMainLooper()).idle();
    }

    private FragmentWifiBinding binding() {
        return (FragmentWifiBinding) fragment.binding;
    }

    private WifiViewModel viewModel() {
        return (WifiViewModel) fragment.viewModel;
    }

    /**
     * Reads the visible network names in adapter order, for comparing whole lists.
     */
    private static List<String> names(WifiAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (WifiInfo info : adapter.getData()) {
            names.add(info.getWifiName());
        }
        return names;
    }

    private void tap(RecyclerView list, int position) {
        // The exact width with an unspecified height lets every row be laid out, so a view holder
        // exists for any position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Idling first runs posted work that may start an activity. The result is null when nothing
     * was started.
     */
    private Intent started() {
        shadowOf(getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Searches depth-first and returns the first EditText found, or null if the tree has none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = findEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void listsNearbyNetworksWithServerPasswordsAndConnectsToASavedOne() {
        open(true, true);
        // Home is in the first list because it is saved, and Cafe-Union because the server knows
        // its password near the GPS fix. The other two networks stay in the second list.
        waitUntil(() -> names(fragment.listAdapter).equals(asList("Home", "Cafe-Union")));
        assertEquals(asList("Neighbor", "Guest"), names(fragment.otherAdapter));
        // The password for Cafe-Union comes from the server.
        assertEquals("latte2024", fragment.listAdapter.getItem(1).getPassword());
        assertEquals(View.VISIBLE, binding().tipText.getVisibility());

        // Clearing earlier launches makes the overlay-permission request the next started
        // activity.
        shadowOf(app).clearNextStartedActivities();
        tap(binding().wifiList, 0);
        // The key button connects to Home through its saved configuration. This enables homeId,
        // records it as netId, and shows the loading dialog.
        fragment.bottomDialog.findViewById(R.id.key).performClick();
        assertTrue(shadowOf(wifi).isNetworkEnabled(homeId));
        assertEquals(homeId, viewModel().netId);
        assertTrue(viewModel().loadingDialog.isShowing());

        // The first sheet asked for the overlay permission; the redirect flag clears once it returns.
        Intent overlay = started();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        shadowOf(activity).receiveResult(overlay, Activity.RESULT_CANCELED, null);
        // Half a second lets the delayed reset of the redirect flag run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(WifiApplication.isRedirectDisabled);
        // Only the first sheet asks for the overlay permission, so tapping another network
        // afterwards starts no activity.
        tap(binding().wifiList, 1);
        assertNull(started());
    }

    @Test
    public void aNetworkMovesToTheFirstListWhenItsPasswordArrives() {
        // Without a GPS fix the server supplies no passwords, so Cafe-Union stays in the second
        // list.
        open(true, false);
        waitUntil(() -> names(fragment.otherAdapter).equals(asList("Cafe-Union", "Neighbor", "Guest")));
        assertEquals(asList("Home"), names(fragment.listAdapter));

        // Setting the password map takes effect before the next line, with no idling needed.
        // Neighbor's BSSID gets pw1 and moves into the first list, marked public.
        viewModel().savedPasswords.setValue(Collections.singletonMap("02:00:00:00:09:02", "pw1"));
        assertEquals(asList("Home", "Neighbor"), names(fragment.listAdapter));
        assertTrue(fragment.listAdapter.getItem(1).isPublic());
        assertEquals("pw1", fragment.listAdapter.getItem(1).getPassword());
        assertEquals(asList("Cafe-Union", "Guest"), names(fragment.otherAdapter));
    }

    /** Wi-Fi whose saved networks can't be read: getConfiguredNetworks answers null. */
    @Implements(WifiManager.class)
    public static class ShadowWifiWithoutSavedNetworks extends ShadowWifiManager {
        @Implementation
        @Override
        protected List<WifiConfiguration> getConfiguredNetworks() {
            // Returning null makes saved networks unreadable, so Home cannot be recognised as
            // saved.
            return null;
        }
    }

    @Test
    @Config(shadows = ShadowWifiWithoutSavedNetworks.class)
    public void withoutReadableSavedNetworksTheScanStillListsEveryNetwork() {
        open(true, false);
        // All four networks end up in the second list. With no fix and no readable saved networks,
        // nothing qualifies for the first list.
        waitUntil(() -> fragment.otherAdapter.getData().size() == 4);
        assertTrue(fragment.listAdapter.getData().isEmpty());
    }

    @Test
    public void eachNetworkStateShowsItsTextAndIcon() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active mobile LTE connection should give networkState 2 and the "4G" security label.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        open(true, false);
        waitUntil(() -> Integer.valueOf(2).equals(viewModel().networkState.getValue()));
        TextView name = activity.findViewById(R.id.wifi_name);
        ImageView icon = activity.findViewById(R.id.wifi_icon);
        assertEquals("4G", ((TextView) activity.findViewById(R.id.security_label)).getText().toString());

        // Each row holds a networkState value, the expected name text and the expected icon
        // resource. The scan button shows only for state 0.
        int[][] states = {{0, R.string.no_wifi, R.mipmap.ic_wifi_normal}, {1, R.string.no_wifi_nearby, R.mipmap.ic_wifi_no_nearby},
                {2, R.string.on_a_mobile_network, R.mipmap.ic_mobile_net}, {4, R.string.connect_successful, R.mipmap.ic_wifi_successful},
                {5, R.string.Wifi_is_not_available, R.mipmap.ic_wifi_normal}};
        for (int[] state : states) {
            viewModel().networkState.setValue(state[0]);
            shadowOf(getMainLooper()).idle();
            assertEquals(app.getString(state[1]), name.getText().toString());
            assertEquals(state[2], shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertEquals(state[0] == 0 ? View.VISIBLE : View.GONE, binding().scanButton.getVisibility());
        }
        // State 3 is outside the table. Only its icon and a hidden hint are checked.
        viewModel().networkState.setValue(3);
        shadowOf(getMainLooper()).idle();
        assertEquals(R.mipmap.ic_wifi_normal, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, binding().hint.getVisibility());
    }

    @Test
    public void anUnknownEncryptedNetworkAsksForItsPasswordAndConnectsWithIt() {
        open(true, false);
        // The second list holds three networks here (Cafe-Union, Neighbor and Guest), and position
        // 1 is Neighbor, which is encrypted and unknown.
        waitUntil(() -> fragment.otherAdapter.getData().size() == 3);
        tap(binding().deviceList, 1);
        // For an unknown encrypted network the sheet hides the saved-password key and shows the
        // alternative view.
        assertEquals(View.GONE, fragment.bottomDialog.findViewById(R.id.key).getVisibility());
        assertEquals(View.VISIBLE, fragment.bottomDialog.findViewById(R.id.view).getVisibility());

        // The pwd button opens an AlertDialog. The password is typed into its only EditText and
        // confirmed.
        fragment.bottomDialog.findViewById(R.id.pwd).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog.getWindow().getDecorView()).setText("secret123");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        int netId = viewModel().netId;
        // The new configuration stores both the SSID and the pre-shared key in quotes, and it is
        // enabled at once.
        assertEquals("\"Neighbor\"", shadowOf(wifi).getWifiConfiguration(netId).SSID);
        assertEquals("\"secret123\"", shadowOf(wifi).getWifiConfiguration(netId).preSharedKey);
        assertTrue(shadowOf(wifi).isNetworkEnabled(netId));

        // A wrong password: the loading dialog closes and the network is removed again.
        app.sendBroadcast(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, WifiManager.ERROR_AUTHENTICATING));
        shadowOf(getMainLooper()).idle();
        assertFalse(viewModel().loadingDialog.isShowing());
        // After the authentication error the new configuration is removed, so its id no longer
        // resolves.
        assertNull(shadowOf(wifi).getWifiConfiguration(netId));
    }

    private void answerLocationRequest(boolean granted) {
        // Answers the latest permission request with the same outcome for every permission,
        // calling the activity's callback directly as the system would.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aDeniedLocationShowsItsStateAndRefreshOpensTheAppSettings() {
        open(false, false);
        // Denying location sets networkState 6 and shows the location_denied hint together with
        // the refresh button.
        answerLocationRequest(false);
        assertEquals(Integer.valueOf(6), viewModel().networkState.getValue());
        assertEquals(View.VISIBLE, binding().hint.getVisibility());
        assertEquals(app.getString(R.string.location_denied), binding().hint.getText().toString());
        assertEquals(View.VISIBLE, binding().refreshButton.getVisibility());

        shadowOf(app).clearNextStartedActivities();
        // Refresh asks for location again. A second denial sends the user to this app's details
        // page in system settings.
        binding().refreshButton.performClick();
        answerLocationRequest(false);
        Intent settings = started();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void toolsOpenSecurityScanWithTheConnectedNetworkSpeedTestAndClean() {
        android.net.wifi.WifiInfo connection = ShadowWifiInfo.newInstance();
        shadowOf(connection).setSSID("Home");
        shadowOf(connection).setBSSID("02:00:00:00:09:01");
        // The reported connection is Home, so the screen reaches the connected state 4 and labels
        // the network Home.
        shadowOf(wifi).setConnectionInfo(connection);
        open(true, false);
        // scanResult is set asynchronously and is what the security tool sends.
        waitUntil(() -> viewModel().scanResult != null);
        assertEquals(Integer.valueOf(4), viewModel().networkState.getValue());
        assertEquals("Home", viewModel().securityLabel.get());
        shadowOf(app).clearNextStartedActivities();

        activity.findViewById(R.id.tool_security).performClick();
        Intent security = started();
        assertEquals(SecurityScanActivity.class.getName(), security.getComponent().getClassName());
        // The security scan receives the connected network's ScanResult under the "wifi" extra.
        assertEquals("02:00:00:00:09:01", ((ScanResult) security.getParcelableExtra("wifi")).BSSID);
        activity.findViewById(R.id.tool_speed).performClick();
        assertEquals(SpeedTestActivity.class.getName(), started().getComponent().getClassName());
        activity.findViewById(R.id.tool_clean).performClick();
        assertEquals(CleanActivity.class.getName(), started().getComponent().getClassName());
        // A ToSecurityEvent posted on the RxBus also opens the security scan.
        RxBus.getDefault().post(new ToSecurityEvent());
        assertEquals(SecurityScanActivity.class.getName(), started().getComponent().getClassName());

        tap(binding().deviceList, 0);
        shadowOf(app).clearNextStartedActivities();
        // The booster button closes the sheet before it launches the clean screen.
        fragment.bottomDialog.findViewById(R.id.booster).performClick();
        assertFalse(fragment.bottomDialog.isShowing());
        assertEquals(CleanActivity.class.getName(), started().getComponent().getClassName());
    }
}
