/*
 * Bridges an ad helper's result callback into an RxJava emitter. A result of 1 emits one new empty
 * Ad, and any other result emits nothing. The emitter is never completed or errored here, so a
 * subscriber only ever sees that one success event.
 */
package app.wifi.callback;

import com.solnelia.ads.bean.Ad;

import app.ads.AdHelper;
import io.reactivex.rxjava3.core.ObservableEmitter;

public final class AdResultListener implements AdHelper.ResultCallback {
    public final int mode;
    public final ObservableEmitter<Ad> callback;

    public AdResultListener(ObservableEmitter<Ad> callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onResult(int i) {
        // Both branches do the same thing, so the mode value does not change what is emitted.
        switch (mode) {
            case 0 -> {
                ObservableEmitter<Ad> callback = this.callback;
                if (i == 1) {
                    callback.onNext(new Ad());
                }
            }
            default -> {
                ObservableEmitter<Ad> callback = this.callback;
                if (i == 1) {
                    callback.onNext(new Ad());
                }
            }
        }
    }
}
