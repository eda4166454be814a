/*
 * Bridges the speed-test library's listener to an Rx emitter for SecurityScanActivity. Progress
 * reports keep activity.speed current, and completion emits the final rate and completes the
 * stream.
 */
package app.wifi.callback;

import com.solnelia.wifi.ui.SecurityScanActivity;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;
import io.reactivex.rxjava3.core.ObservableEmitter;

/**
 * Writes the download rate (bytes/s) into the activity as it runs and emits it on completion.
 * Errors emit nothing: the 4 s timeout then emits the speed so far.
 */
public final class DownloadProgressListener implements ISpeedTestListener {
    public final SecurityScanActivity activity;
    public final ObservableEmitter<Object> emitter;

    public DownloadProgressListener(SecurityScanActivity activity, ObservableEmitter<Object> emitter) {
        this.activity = activity;
        this.emitter = emitter;
    }

    @Override
    public void onProgress(float percent, SpeedTestReport report) {
        // Updated on every progress report, so a usable value is ready if the timeout cuts the
        // test short.
        activity.speed = report.getTransferRateOctet().doubleValue();
    }

    @Override
    public void onCompletion(SpeedTestReport report) {
        // The final rate replaces the last progress value before it is emitted.
        activity.speed = report.getTransferRateOctet().doubleValue();
        emitter.onNext(activity.speed);
        emitter.onComplete();
    }

    @Override
    public void onError(SpeedTestError error, String message) {
    }
}
