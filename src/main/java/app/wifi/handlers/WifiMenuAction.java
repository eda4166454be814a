/*
 * Binding command for the WifiViewModel menu. Index 0 opens the security scan for the view model's
 * current scan result, 1 opens the speed test, and any other value opens the cleaner.
 */
package app.wifi.handlers;

import android.os.Bundle;

import com.solnelia.wifi.ui.CleanActivity;
import com.solnelia.wifi.ui.SecurityScanActivity;
import com.solnelia.wifi.ui.SpeedTestActivity;
import com.solnelia.wifi.viewmodel.WifiViewModel;

import java.util.Objects;

import me.goldze.mvvmhabit.binding.command.BindingAction;

public final class WifiMenuAction implements BindingAction {
    /**
     * Fixed when the command is built. Values outside 0 and 1 fall to the cleaner branch.
     */
    public final int index;
    public final WifiViewModel viewModel;

    public WifiMenuAction(WifiViewModel wifiViewModel, int i) {
        this.index = i;
        this.viewModel = wifiViewModel;
    }

    @Override
    public final void call() {
        switch (this.index) {
            case 0: {
                WifiViewModel wifiViewModel = this.viewModel;
                Objects.requireNonNull(wifiViewModel);
                Bundle bundle = new Bundle();
                // The scan result is passed under the "wifi" key. If the scan result is null, the
                // key is still set and holds null.
                bundle.putParcelable("wifi", wifiViewModel.scanResult);
                wifiViewModel.startActivity(SecurityScanActivity.class, bundle);
                return;
            }
            case 1: {
                this.viewModel.startActivity(SpeedTestActivity.class, (Bundle) null);
                return;
            }
            default: {
                this.viewModel.startActivity(CleanActivity.class, (Bundle) null);
                return;
            }
        }
    }
}
