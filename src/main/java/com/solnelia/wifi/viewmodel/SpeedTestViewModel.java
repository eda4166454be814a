/*
 * Runs a two-step speed test on one SpeedTestSocket whose single listener feeds the download and
 * upload fields and ends each step. The phase counter ties a reported end to the step that started
 * it, so a repeated or late end is ignored; stopped blocks both new steps and the main-thread
 * hand-off once the screen leaves. finishTest chains download into upload, then shows a stored
 * interstitial or opens the results, whose bundle copies the four measured values.
 */
package com.solnelia.wifi.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableInt;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.solnelia.base.base.WifiApplication;
import com.solnelia.wifi.ui.SpeedTestCompleteActivity;

import java.util.concurrent.atomic.AtomicInteger;

import app.wifi.handlers.SpeedTestAction;
import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.SpeedTestSocket;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;
import fr.bmartel.speedtest.model.SpeedTestMode;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Speed test: the ping (delay) and the nearest host's routeDelay, then a download and an upload
 * through speedTester, whose speeds (bytes/s) the screen shows as they come; then the results.
 */
public class SpeedTestViewModel extends BaseViewModel {
    /**
     * Given its one listener in the constructor; both steps run through this same tester.
     */
    public final SpeedTestSocket speedTester = new SpeedTestSocket();
    public final ObservableInt delay = new ObservableInt();
    public final ObservableDouble download = new ObservableDouble();
    public final ObservableDouble upload = new ObservableDouble();
    /**
     * volatile, so a write made on another thread is seen when openResults reads it on the main
     * thread.
     */
    public volatile int routeDelay;
    /**
     * Public so other code can store its subscription here; stopTests disposes it.
     */
    public Disposable speedTestDisposable;
    // The transfer whose end the tester may still report: 0 download, 1 upload, -1 none.
    private final AtomicInteger phase = new AtomicInteger(-1);
    /**
     * Once set it is never cleared, so this view model cannot run a test again after a stop.
     */
    private volatile boolean stopped;
    /**
     * Only the latest step's subscription is kept; starting the upload replaces the download's
     * reference.
     */
    private Disposable testDisposable;

    public SpeedTestViewModel(@NonNull Application application) {
        super(application);
        speedTester.addSpeedTestListener(new ISpeedTestListener() {
            @Override
            public void onProgress(float percent, SpeedTestReport report) {
                // Each progress report replaces the shown speed, so the screen follows the latest
                // rate.
                showSpeed(report);
            }

            @Override
            public void onCompletion(SpeedTestReport report) {
                showSpeed(report);
                // The final report is shown before endPhase, so the results read the completed
                // rate.
                endPhase();
            }

            @Override
            public void onError(SpeedTestError error, String message) {
                // An error ends the step like a completion, so the test moves on with whatever
                // speed was last shown.
                endPhase();
            }
        });
    }

    /**
     * Reports whose mode is neither download nor upload change nothing.
     */
    private void showSpeed(SpeedTestReport report) {
        double rate = report.getTransferRateOctet().doubleValue();
        if (report.getSpeedTestMode() == SpeedTestMode.DOWNLOAD) {
            download.set(rate);
        } else if (report.getSpeedTestMode() == SpeedTestMode.UPLOAD) {
            upload.set(rate);
        }
    }

    // The tester may report one end more than once (e.g. after a forced stop): only the first
    // counts, and it goes on on the main thread unless the test was stopped.
    private void endPhase() {
        // getAndSet makes the claim atomic: if completion and error both report the download, the
        // first reads 0 and leaves -1, the second reads -1 and does nothing.
        int ended = phase.getAndSet(-1);
        if (ended >= 0) {
            // finishTest starts subscriptions and may show an ad or an activity, so it is moved to
            // the main thread.
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                // Checked again here because stopTests may run between the claim and this task.
                if (!stopped) {
                    finishTest(ended == 1);
                }
            });
        }
    }

    public void startSpeedTest(boolean upload) {
        if (stopped) {
            return;
        }
        // Set before the subscription starts, so an end reported by the new transfer already
        // counts for this step.
        phase.set(upload ? 1 : 0);
        // Kind 0 is the observable's source and kind 1 its error handler; emitted values are
        // ignored because the listener reports the speeds.
        testDisposable = Observable.create(new SpeedTestAction(this, upload, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> { }, new SpeedTestAction(this, upload, 1));
    }

    /** The download is followed by the upload; after the upload come the results. */
    public void finishTest(boolean upload) {
        // A download end starts the upload; its phase reads 1, so its end comes back here with
        // upload true.
        if (!upload) {
            startSpeedTest(true);
            return;
        }
        InterstitialAd ad = WifiApplication.getInstance().interstitialAdFirst;
        if (ad != null) {
            // SpeedTestAdCallback opens the results when the ad is closed.
            WifiApplication.getInstance().interstitialAdFirst = null;
            // The field was cleared just before, so a second finishTest cannot show this ad again;
            // the top activity is taken at call time.
            ad.show(ActivityUtils.getTopActivity());
        } else {
            openResults();
        }
    }

    public void openResults() {
        Bundle bundle = new Bundle();
        // Each value is whatever was last set, so a step that failed before any report passes 0.
        bundle.putInt("delay", delay.get());
        bundle.putInt("routeDelay", routeDelay);
        bundle.putDouble("download", download.get());
        bundle.putDouble("upload", upload.get());
        startActivity(SpeedTestCompleteActivity.class, bundle);
        finish();
    }

    public void stopTests() {
        // Set first, so a main-thread task endPhase already scheduled does nothing when it runs.
        stopped = true;
        // Resetting phase makes any end the tester still reports, such as one caused by the forced
        // stop below, fall through endPhase.
        phase.set(-1);
        if (speedTestDisposable != null) {
            speedTestDisposable.dispose();
        }
        if (testDisposable != null) {
            testDisposable.dispose();
        }
        // forceStopTask waits for the tester's threads, so it runs off the main thread.
        new Thread(speedTester::forceStopTask).start();
    }
}
