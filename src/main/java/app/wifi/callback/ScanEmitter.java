package app.wifi.callback;

import reactive.EventObserver;
import reactive.EventSource;

/**
 * Stateless single instance: emits one 0, then completes.
 */
public final class ScanEmitter  implements EventSource {public static final ScanEmitter INSTANCE = new ScanEmitter();

    @Override public final void subscribe(EventObserver e) {
        e.onNext(0);e.onComplete();
    }
}
