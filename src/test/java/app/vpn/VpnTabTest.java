/*
 * Exercises the VPN tab of MainActivity against a real VpnStateService bound through Robolectric.
 * The setup binds the service, opens the tab, and waits for both the service and the backend node
 * list. Each test then selects a node by index and taps connect through the consent flow. From
 * there it covers connecting and disconnecting to the complete screen, a refused node, a silent
 * node that times out and is reported, cancelling the spin animation on destroy, and the location
 * picker returning a node or auto mode.
 */
package app.vpn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.freetech.vpn.logic.VpnStateService;
import com.google.gson.JsonObject;
import com.solnelia.vpn.R;
import com.solnelia.vpn.bean.Location;
import com.solnelia.vpn.databinding.ActivityVpnBindingImpl;
import com.solnelia.vpn.databinding.ActivityVpnLocationBindingImpl;
import com.solnelia.vpn.databinding.LayoutLacationItemBindingImpl;
import com.solnelia.vpn.ui.VpnLocationActivity;
import com.solnelia.vpn.viewmodel.VpnLocationViewModel;
import com.solnelia.wifi.ui.CleanCompleteActivity;
import com.solnelia.wifi.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowVpnService;

import java.time.Duration;

import testsupport.AppTest;

/** VPN tab: backend nodes 1 answer, 2 refuse, 3 stay silent, 4 answer (stubs/backend/data). */
public class VpnTabTest extends AppTest {
    /**
     * The same Application is used for string lookups and for reading the intents it started.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The service instance created by Robolectric. Tests read its state directly instead of going
     * through the UI.
     */
    private VpnStateService service;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private VpnFragment vpn;

    @Before
    public void openVpnTab() {
        // The host's part: bind the declared service as the system would.
        service = Robolectric.setupService(VpnStateService.class);
        // Without this registration, bindService from the fragment would never receive the
        // service's binder, and vpn.vpnService would stay null.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, VpnStateService.class), service.onBind(null));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Clicking the VPN tab creates the fragment. fragments.get(0) is then expected to be the
        // VpnFragment.
        main.binding.vpn.performClick();
        vpn = (VpnFragment) main.fragments.get(0);
        // Binding and node loading both finish asynchronously, and every test needs both.
        waitUntil(() -> vpn.vpnService != null && vpn.viewModel.nodes != null);
    }

    /**
     * Reads the status line shown by the fragment's binding.
     */
    private String status() {
        return ((ActivityVpnBindingImpl) vpn.binding).statusText.getText().toString();
    }

    private void tapConnect() {
        vpn.binding.connectBtn.performClick();
        // A consent intent is started only when the app asks for VPN permission. When none was
        // started, the click went straight to connecting.
        ShadowActivity.IntentForResult consent = shadowOf(main).getNextStartedActivityForResult();
        if (consent != null) { // the system's VPN consent dialog: the user allows it
            // With a null prepare result, later prepare calls report that no consent is needed, so
            // the service can start.
            ShadowVpnService.setPrepareResult(null);
            shadowOf(main).receiveResult(consent.intent, Activity.RESULT_OK, null);
        }
    }

    @Test
    public void connectsToAnAnsweringNodeThenDisconnectsToTheCompleteScreen() {
        tapConnect(); // auto mode: node 1
        waitUntil(() -> service.getState() == VpnStateService.State.CONNECTED);
        assertEquals(app.getString(R.string.vpn_state_connected), status());
        assertEquals(app.getString(R.string.vpn_disconnect), vpn.binding.connectBtn.getText().toString());
        // Advancing the main looper by two seconds runs the delayed launch of the complete screen
        // after connecting.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Other activities may have been started in between, so the search skips ahead to the
        // CleanCompleteActivity intent. Type 1 is expected.
        assertEquals(1, nextCompleteScreen().getIntExtra("type", 0));

        // A second click while connected disconnects, and the service is DISABLED as soon as the
        // click returns.
        vpn.binding.connectBtn.performClick();
        assertEquals(VpnStateService.State.DISABLED, service.getState());
        // After disconnecting, another complete screen is launched within one second.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent = nextCompleteScreen();
        assertEquals(1, intent.getIntExtra("type", 0));
        // Opening the complete screen with that intent must show an empty title and the
        // vpn_success tip.
        CleanCompleteActivity complete = Robolectric.buildActivity(CleanCompleteActivity.class, intent).setup().get();
        assertEquals("", complete.binding.title.getText().toString());
        assertEquals(app.getString(R.string.vpn_success), complete.binding.tips.getText().toString());
    }

    /**
     * Drains started activities until it reaches a CleanCompleteActivity. If none was started,
     * getNextStartedActivity returns null and the loop fails with an exception.
     */
    private Intent nextCompleteScreen() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (!intent.getComponent().getClassName().equals(CleanCompleteActivity.class.getName())) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }

    @Test
    public void aRefusingNodeFailsAndAutoModeSelectsTheNextNode() {
        // Index 1 is the second backend node, which refuses connections.
        vpn.viewModel.selectedNode = vpn.viewModel.nodes.get(1);
        tapConnect();
        waitUntil(() -> service.getErrorState() != VpnStateService.ErrorState.NO_ERROR);
        assertEquals(app.getString(R.string.vpn_state_fail), status());
        // The failed state also repaints the connect button's GradientDrawable with the
        // colorFF5E7F resource.
        assertEquals(app.getColor(R.color.colorFF5E7F),
                ((GradientDrawable) vpn.binding.connectBtn.getBackground()).getColor().getDefaultColor());
        // In auto mode a failure moves the selection on to the next node, here from index 1 to
        // index 2.
        assertSame(vpn.viewModel.nodes.get(2), vpn.viewModel.selectedNode);
        // A refusal produces no server report. Only the timeout case below reports one.
        assertTrue(server.reports().isEmpty());
    }

    @Test
    public void noAnswerFor10SecondsFailsAndReportsTheServer() {
        // Index 2 is the third backend node, which never answers, so the service stays CONNECTING.
        vpn.viewModel.selectedNode = vpn.viewModel.nodes.get(2);
        tapConnect();
        waitUntil(() -> service.getState() == VpnStateService.State.CONNECTING);
        // Advancing ten seconds of main-looper time fires the connection timeout, which disables
        // the service.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(VpnStateService.State.DISABLED, service.getState());
        assertEquals(app.getString(R.string.vpn_state_fail), status());
        // The report is sent asynchronously. It names the node's server and carries the app's
        // timeout message as errMsg.
        waitUntil(() -> !server.reports().isEmpty());
        JsonObject report = server.reports().get(0);
        assertEquals("de-frankfurt-1", report.get("serverName").getAsString());
        assertEquals("超时", report.get("errMsg").getAsString());
    }

    @Test
    public void closingTheScreenWhileConnectingStopsTheSpin() {
        // Because no animation frames run, the animator can stop only through an explicit cancel,
        // so the check at the end isolates the destroy path.
        ShadowChoreographer.setPaused(true); // no frames run, so the spin can't end on its own
        vpn.viewModel.selectedNode = vpn.viewModel.nodes.get(2);
        tapConnect();
        waitUntil(() -> service.getState() == VpnStateService.State.CONNECTING);
        assertTrue(vpn.rotateAnimator.isStarted());
        // Destroying the activity in the normal lifecycle order must stop the rotation the
        // fragment started.
        controller.pause().stop().destroy();
        assertFalse(vpn.rotateAnimator.isStarted());
    }

    @Test
    public void thePickerListsTheSmartRowAndTheNodesWithDelaysAndReturnsThePick() {
        VpnLocationActivity picker = openPicker();
        VpnLocationViewModel model = (VpnLocationViewModel) picker.viewModel;
        // Row 0 is the smart row, and its label is stored in the node info's B02 field.
        assertEquals(app.getString(R.string.vpn_smart_connection), model.locations.get(0).getVpnNodeInfo().getB02());
        // Five rows means the smart row plus the four backend nodes.
        assertEquals(5, ((ActivityVpnLocationBindingImpl) picker.binding).locationList.getAdapter().getItemCount());
        for (Location row : model.locations.subList(1, 5)) {
            // Each node row must show a positive whole number of milliseconds with no leading
            // zero. The placeholder "--ms" and "0ms" both fail, and the failure message is the
            // text that was shown.
            assertTrue(row.getDelay().get(), row.getDelay().get().matches("[1-9][0-9]*ms"));
        }
        // Row 2 is the second node (B01 = 2). Picking it shows "Japan >>" and turns auto mode off.
        pick(picker, 2);
        assertEquals("Japan >>", vpn.binding.selectLocationBtn.getText().toString());
        assertEquals(2, vpn.viewModel.selectedNode.getB01());
        assertFalse(vpn.viewModel.autoConnect);

        // Picking row 0 turns auto mode back on and selects the first node.
        pick(openPicker(), 0); // the smart row means auto again
        assertEquals(app.getString(R.string.vpn_smart), vpn.binding.selectLocationBtn.getText().toString());
        assertTrue(vpn.viewModel.autoConnect);
        assertSame(vpn.viewModel.nodes.get(0), vpn.viewModel.selectedNode);
    }

    private VpnLocationActivity openPicker() {
        vpn.binding.selectLocationBtn.performClick();
        // The request is only peeked here, so it stays queued and pick() can later take it when it
        // returns the result.
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        VpnLocationActivity picker = Robolectric.buildActivity(VpnLocationActivity.class, request).setup().get();
        VpnLocationViewModel model = (VpnLocationViewModel) picker.viewModel;
        // The test waits until all five rows exist and the last row's delay has replaced the
        // "--ms" placeholder.
        waitUntil(() -> model.locations.size() == 5 && !model.locations.get(4).getDelay().get().equals("--ms"));
        return picker;
    }

    private void pick(VpnLocationActivity picker, int row) {
        RecyclerView list = ((ActivityVpnLocationBindingImpl) picker.binding).locationList;
        // The list must be measured and laid out before view holders exist. Without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        LayoutLacationItemBindingImpl item = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(row).itemView);
        item.itemLayout.performClick();
        ShadowActivity shadow = shadowOf(picker);
        // A tap on a row must finish the picker with RESULT_OK.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The picker's result is delivered to MainActivity against the request it made, the way
        // the system would deliver it.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                shadow.getResultCode(), shadow.getResultIntent());
    }
}
