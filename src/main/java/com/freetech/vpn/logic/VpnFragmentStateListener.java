/*
 * Reads the owning fragment's service on every state change and posts the delayed follow-up once
 * each time the state enters CONNECTED. It then passes either that state or a FAIL to the
 * fragment. An error is applied only when it differs from the fragment's errorState, so repeated
 * callbacks for the same error do nothing.
 */
package com.freetech.vpn.logic;

import androidx.core.os.HandlerCompat;

import app.vpn.DelayedRunnable;
import app.vpn.VpnFragment;

/**
 * The VPN tab's own state listener: re-applies the service's state, and a new error state as FAIL.
 * A connect that reaches CONNECTED goes on to the interstitial or the complete screen.
 */
public final class VpnFragmentStateListener implements VpnStateService.VpnStateListener {

    public final VpnFragment owner;
    /** The state seen last, so that one connect posts the complete screen once. */
    private VpnStateService.State lastState;

    public VpnFragmentStateListener(VpnFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void stateChanged() {
        VpnStateService service = owner.vpnService;
        // Without a service there is nothing to read, so the callback does nothing.
        if (service == null) return;
        VpnStateService.State state = service.getState();
        if (state == VpnStateService.State.CONNECTED && lastState != VpnStateService.State.CONNECTED) {
            // Kind 0 waits 1 s, then kind 1 another 1 s; onDestroy removes it by this token.
            HandlerCompat.postDelayed(owner.handler, new DelayedRunnable(owner, 0), this, 1000);
        }
        // Recorded for every state, so dropping out of CONNECTED and coming back posts the
        // follow-up again.
        lastState = state;

        VpnStateService.ErrorState error = service.getErrorState();
        if (error != VpnStateService.ErrorState.NO_ERROR) {
            if (error != owner.errorState) {
                owner.errorState = error;
                // The attempt has ended, so the 10 s timeout has nothing left to drop or report.
                owner.handler.removeCallbacks(owner.timeoutRunnable);
                owner.applyState(VpnStateService.State.FAIL);
            }
        } else {
            // Clearing errorState lets the next error be applied again, even one of the same kind.
            owner.errorState = VpnStateService.ErrorState.NO_ERROR;
            owner.applyState(state);
        }
    }
}
