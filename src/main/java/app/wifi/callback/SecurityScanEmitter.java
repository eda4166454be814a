package app.wifi.callback;

import com.solnelia.wifi.ui.SecurityScanActivity;

import reactive.EventObserver;
import reactive.EventSource;

/**
 * Emits the activity's current speed once per subscription and never completes.
 */
public final class SecurityScanEmitter implements EventSource{
    public final SecurityScanActivity activity;

    @Override
    public final void subscribe(EventObserver emitter) {
        emitter.onNext(activity.speed);
    }

    public SecurityScanEmitter(SecurityScanActivity activity){
        this.activity = activity;
    }

}
