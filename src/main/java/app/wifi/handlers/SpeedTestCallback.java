/*
 * Callbacks for SpeedTestViewModel, selected by kind. With kind 0, accept takes delay readings and
 * copies them into the delay field. With any other kind, accept treats the value as an error and
 * calls startSpeedTest(false), and run does the same on completion.
 */
package app.wifi.handlers;

import androidx.databinding.ObservableInt;

import com.solnelia.wifi.viewmodel.SpeedTestViewModel;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

public final class SpeedTestCallback implements Consumer, Action {
    /**
     * 0 selects the delay-value handler. Any other value selects the error handler.
     */
    public final int kind;
    public final SpeedTestViewModel viewModel;

    public SpeedTestCallback(SpeedTestViewModel speedTestViewModel, int i) {
        this.kind = i;
        this.viewModel = speedTestViewModel;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0: {
                SpeedTestViewModel speedTestViewModel = this.viewModel;
                Integer num = (Integer) object;
                ObservableInt observableInt = speedTestViewModel.delay;
                int intValue = num.intValue();
                // Stores the value and notifies observers only on change
                if (intValue != observableInt.get()) {
                    observableInt.set(intValue);
                }
                return;
            }
            default: {
                SpeedTestViewModel speedTestViewModel = this.viewModel;
                // The error itself is not used; only the fact that one arrived matters here.
                Throwable th = (Throwable) object;
                speedTestViewModel.startSpeedTest(false);
                return;
            }
        }
    }

    @Override
    public final void run() {
        this.viewModel.startSpeedTest(false);
    }
}
