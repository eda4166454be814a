/*
 * Dispatches the Wi-Fi tab's buttons by the kind fixed at construction.
 */
package app.wifi.callback;

import android.content.Intent;
import android.view.View;

import com.solnelia.wifi.ui.CleanActivity;
import com.solnelia.wifi.ui.SpeedTestActivity;

/**
 * Buttons of the Wi-Fi tab: 0 refresh (asks for location again, opening the app's settings after
 * a denial), 1 cancel, 2 booster (clean screen) and 3 test (speed test) on the network sheet.
 */
public final class WifiClickListener implements View.OnClickListener {
    public final WifiListFragment fragment;
    public final int kind;

    public WifiClickListener(WifiListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kind 0 returns before the dismiss because the refresh button is not on the bottom sheet.
        if (kind == 0) {
            fragment.requestLocationPermission(true);
            return;
        }
        // Every other kind closes the sheet first; kind 1 does nothing more.
        fragment.bottomDialog.dismiss();
        if (kind == 2) {
            // Both screens start from the fragment's activity, so the fragment must still be
            // attached when clicked.
            fragment.startActivity(new Intent(fragment.getActivity(), CleanActivity.class));
        } else if (kind == 3) {
            fragment.startActivity(new Intent(fragment.getActivity(), SpeedTestActivity.class));
        }
    }
}
