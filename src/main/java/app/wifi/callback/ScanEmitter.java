/*
 * A shared one-shot source: each subscriber gets an empty Disposable, then a single 0 and
 * completion, all at once on the subscribing thread.
 */
package app.wifi.callback;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class ScanEmitter  implements ObservableSource<Integer> {public static final ScanEmitter INSTANCE = new ScanEmitter();

    @Override public final void subscribe(Observer<? super Integer> e) {
        e.onSubscribe(Disposable.empty());
        e.onNext(0);e.onComplete();
    }
}
