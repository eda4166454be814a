/*
 * Turns the security checker's single result into a one-item Observable for SecurityScanActivity,
 * and also stores devicesCount on the activity.
 */
package app.wifi.callback;

import com.solnelia.wifi.ui.SecurityScanActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;
import security.SecurityChecker;

/**
 * Keeps the device count on the activity and emits it once, so the zip in SecurityScanActivity
 * gets its first item.
 */
public final class SecurityCheckCallback implements SecurityChecker.Callback {
    public final SecurityScanActivity activity;
    public final ObservableEmitter<Object> emitter;

    public SecurityCheckCallback(SecurityScanActivity activity, ObservableEmitter<Object> emitter) {
        this.activity = activity;
        this.emitter = emitter;
    }

    @Override
    public void onChecked(int devicesCount) {
        // Stored before emitting, so code that reacts to the emission can read the count from the
        // activity.
        activity.devicesCount = devicesCount;
        emitter.onNext(devicesCount);
        emitter.onComplete();
    }
}
