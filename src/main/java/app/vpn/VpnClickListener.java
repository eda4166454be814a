/*
 * Routes a VpnFragment's button clicks by kind. Kind 0 toggles the connection. Any other kind
 * opens the location screen through locationLauncher, whose result VpnResultListener handles.
 */
package app.vpn;

import android.content.Intent;
import android.view.View;

import com.solnelia.vpn.ui.VpnLocationActivity;

public final class VpnClickListener implements View.OnClickListener {

    public final int kind;
    public final VpnFragment owner;

    public VpnClickListener(VpnFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                owner.toggleConnection();
                return;
            }
            default: {
                Intent intent = new Intent(owner.getContext(), VpnLocationActivity.class);
                // Automatic mode sends 0, the value VpnResultListener reads back as automatic.
                intent.putExtra("node_id", owner.viewModel.autoConnect ? 0 : owner.viewModel.selectedNode.getB01());
                owner.locationLauncher.launch(intent, null);
            }
        }
    }
}
