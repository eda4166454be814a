/*
 * Observes the node picked on the location screen and stores it as the activity's result under the
 * "node" extra. It then shows the loaded interstitial if there is one, and otherwise finishes at
 * once.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.solnelia.vpn.bean.VpnNodeInfo;
import com.solnelia.vpn.ui.VpnLocationActivity;

/**
 * Returns the picked node to the VPN tab, through the location interstitial when one is loaded
 * (LocationInterstitialCallback finishes on close).
 */
public final class EventDispatcher implements Observer<VpnNodeInfo> {

    public final VpnLocationActivity activity;

    public EventDispatcher(VpnLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(VpnNodeInfo node) {
        // The result is set before the ad shows, so it is already in place whichever way the
        // activity finishes.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("node", node));
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
        } else {
            activity.finish();
        }
    }
}
