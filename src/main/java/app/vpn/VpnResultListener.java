/*
 * Serves as four callbacks for VpnFragment, chosen by kind. Kind 0 handles the VPN permission
 * result and 1 the location screen's result; 2 observes the profile to connect with, and 3
 * observes node loading. onActivityResult treats every kind except 0 as kind 1, and onChanged
 * every kind except 2 as kind 3.
 */
package app.vpn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import com.freetech.vpn.data.VpnProfile;
import com.solnelia.vpn.R;
import com.solnelia.vpn.bean.VpnNodeInfo;

public final class VpnResultListener implements ActivityResultCallback, Observer {

    public final int kind;
    public final VpnFragment owner;

    public VpnResultListener(VpnFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 0: {
                ActivityResult activityResult = (ActivityResult) result;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    // The permission is now granted, so startConnect continues to the profile
                    // request.
                    owner.startConnect();
                }
                return;
            }
            default: {
                ActivityResult activityResult = (ActivityResult) result;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        // The returned node replaces the previous one even in automatic mode,
                        // where the first loaded node then takes its place.
                        owner.viewModel.selectedNode = (VpnNodeInfo) data.getSerializableExtra("node");
                        // A getB01() of 0 switches on automatic mode.
                        owner.viewModel.autoConnect = owner.viewModel.selectedNode.getB01() == 0;
                        if (owner.viewModel.autoConnect) {
                            if (owner.viewModel.nodes != null && !owner.viewModel.nodes.isEmpty()) {
                                owner.viewModel.selectedNode = owner.viewModel.nodes.get(0);
                            } else {
                                owner.viewModel.loadServers();
                            }
                            owner.binding.selectLocationBtn.setText(R.string.vpn_smart);
                        } else {
                            // For example, a node whose getB02() is "A" shows as "A >>".
                            owner.binding.selectLocationBtn.setText(String.format("%s >>", owner.viewModel.selectedNode.getB02()));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onChanged(Object profile) {
        switch (kind) {
            case 2: {
                VpnProfile vpnProfile = (VpnProfile) profile;
                Bundle bundle = new Bundle();
                bundle.putInt("b01", (int) vpnProfile.getId());
                bundle.putSerializable("profile", vpnProfile);
                // Requires the fragment to be bound to the service by this point.
                owner.vpnService.connect(bundle, true);
                return;
            }
            default: {
                // A nodes update retries only a toggle left pending; otherwise it does nothing
                // here.
                if (owner.pendingToggle) {
                    owner.toggleConnection();
                }
            }
        }
    }
}
