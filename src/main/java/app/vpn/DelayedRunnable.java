/*
 * Runs a delayed step for a VpnFragment, chosen by kind. Kind 0 re-posts a kind 1 copy one second
 * later. Other kinds end a disconnect by showing the loaded interstitial, or else by opening the
 * complete screen.
 */
package app.vpn;

import android.os.Handler;
import android.os.Looper;

public final class DelayedRunnable implements Runnable {

    public final int kind;
    public final VpnFragment owner;

    public DelayedRunnable(VpnFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                new Handler(Looper.myLooper()).postDelayed(new DelayedRunnable(owner, 1), 1000);
                return;
            }
            default: {
                if (owner.interstitialAd != null) {
                    // After the ad closes, VpnInterstitialCallback opens the complete screen.
                    owner.interstitialAd.show(owner.getActivity());
                } else {
                    owner.openCompleteActivity();
                }
            }
        }
    }
}
