/*
 * On each subscribe, hands the activity's speed value, read at that moment, straight to the
 * observer as one onNext.
 */
package app.wifi.callback;

import com.solnelia.wifi.ui.SecurityScanActivity;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.ObservableSource;

public final class SecurityScanEmitter implements ObservableSource<Object>{
    public final SecurityScanActivity activity;

    @Override
    public final void subscribe(Observer<? super Object> emitter) {
        emitter.onNext(activity.speed);
    }

    public SecurityScanEmitter(SecurityScanActivity activity){
        this.activity = activity;
    }

}
