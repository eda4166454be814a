/*
 * Binding command for one item of the MineViewModel menu, where the item index picks the screen
 * the view model opens. Index 0 opens the speed test, 1 opens the cleaner, and any other value
 * opens a web view showing the privacy policy page.
 */
package app.wifi.handlers;

import android.os.Bundle;

import com.solnelia.wifi.ui.CleanActivity;
import com.solnelia.wifi.ui.SpeedTestActivity;
import com.solnelia.wifi.ui.WebViewActivity;
import com.solnelia.wifi.viewmodel.MineViewModel;

import java.util.Objects;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.base.BaseViewModel;

public final class MineMenuAction implements BindingAction {
    /**
     * Fixed menu position. Values above 1 and negative values all fall to the default branch.
     */
    public final int index;
    public final MineViewModel viewModel;

    public MineMenuAction(MineViewModel mineViewModel, int i) {
        this.index = i;
        this.viewModel = mineViewModel;
    }

    @Override
    public final void call() {
        switch (index) {
            case 0: {
                this.viewModel.startActivity(SpeedTestActivity.class, (Bundle) null);
                return;
            }
            case 1: {
                this.viewModel.startActivity(CleanActivity.class, (Bundle) null);
                return;
            }
            default: {
                // Opens the privacy policy page
                BaseViewModel mineViewModel = this.viewModel;
                Objects.requireNonNull(mineViewModel);
                Bundle bundle = new Bundle();
                // The page address reaches WebViewActivity under the "url" key of the bundle.
                bundle.putString("url", "http://file.example/PrivacyPolicy.html");
                mineViewModel.startActivity(WebViewActivity.class, bundle);
                return;
            }
        }
    }
}
