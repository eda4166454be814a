package com.freetech.vpn.logic;

import app.vpn.VpnFragment;

/**
 * The VPN tab's own state listener: re-applies the service's state, and a new error state as FAIL.
 */
public final class VpnFragmentStateListener implements VpnStateService.VpnStateListener {

    public final VpnFragment owner;

    public VpnFragmentStateListener(VpnFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void stateChanged() {
        VpnStateService service = owner.vpnService;
        if (service == null) return;

        VpnStateService.ErrorState error = service.getErrorState();
        if (error != VpnStateService.ErrorState.NO_ERROR) {
            if (error != owner.errorState) {
                owner.errorState = error;
                // The attempt has ended, so the 10 s timeout has nothing left to drop or report.
                owner.handler.removeCallbacks(owner.timeoutRunnable);
                owner.applyState(VpnStateService.State.FAIL);
            }
        } else {
            owner.errorState = VpnStateService.ErrorState.NO_ERROR;
            owner.applyState(service.getState());
        }
    }
}
