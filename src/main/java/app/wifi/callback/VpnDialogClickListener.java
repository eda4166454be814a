/*
 * Handles the VPN dialog's buttons. Index 0 posts a ToVpnEvent with true on the RxBus and then
 * dismisses. Every other index only dismisses. MainEventConsumer.accept is written to receive that
 * event type.
 */
package app.wifi.callback;

import android.view.View;

import com.solnelia.wifi.event.ToVpnEvent;

import me.goldze.mvvmhabit.bus.RxBus;
import com.afollestad.materialdialogs.MaterialDialog;

public final class VpnDialogClickListener implements View.OnClickListener {
    public final int index;

    public final MaterialDialog dialog;

    public VpnDialogClickListener(MaterialDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                RxBus.getDefault().post(new ToVpnEvent(true));
                this.dialog.dismiss();
                break;
            case 1:
                this.dialog.dismiss();
                break;
            default:
                this.dialog.dismiss();
        }
    }
}
