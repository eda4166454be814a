package app.wifi.callback;

import android.view.View;

import com.solnelia.wifi.event.ToVpnEvent;

import bus.RxEventBus;
import dialog.AppDialog;

/**
 * Every index closes the dialog. Only index 0 first posts ToVpnEvent(true) to the event bus.
 */
public final class VpnDialogClickListener implements View.OnClickListener {
    public final int index;

    public final AppDialog dialog;

    public VpnDialogClickListener(AppDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                RxEventBus.getDefault().post(new ToVpnEvent(true));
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
