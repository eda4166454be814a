/*
 * A stateless ObservableOnSubscribe shared as INSTANCE, so every subscription runs a new ping on
 * the subscribing thread.
 */
package app.wifi.speed;

import com.blankj.utilcode.util.StringUtils;
import com.wifimaster.speed.R;

import java.io.IOException;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import ping.HostScanner;

/**
 * The speed test's ping: measures the round trip to the backend's
 * host once, emits it in ms and completes; no answer is an error.
 */
public final class PingSource implements ObservableOnSubscribe<Integer> {
    public static final PingSource INSTANCE = new PingSource();

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        // A negative delay is taken to mean the host gave no answer.
        long delay = HostScanner.ping(StringUtils.getString(R.string.base_url));
        if (delay < 0) {
            // tryOnError instead of onError, so an error after disposal is dropped rather than
            // sent to RxJava's global error handler.
            emitter.tryOnError(new IOException("no answer from the ping host"));
            return;
        }
        // The delay is narrowed to int; a value of 42 ms is emitted as 42.
        emitter.onNext((int) delay);
        emitter.onComplete();
    }
}
