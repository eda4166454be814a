/*
 * Routes three ScanWifiActivity events through one object. As an Observable source it starts
 * showAdWithRetry with the emitter and stores the current time under last_open_time. As a LiveData
 * observer it reloads the ad on every change. As a consumer it goes to the main screen only when
 * the entry type is 0.
 */
package app.wifi.callback;

import com.solnelia.wifi.ui.ScanWifiActivity;

import androidx.lifecycle.Observer;
import com.blankj.utilcode.util.SPUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;

public final class ScanWifiConsumer implements ObservableOnSubscribe<Integer>, Consumer<Object>, Observer {
    public final ScanWifiActivity activity;

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        activity.showAdWithRetry(emitter);
        SPUtils.getInstance().put("last_open_time", System.currentTimeMillis());
    }

    @Override
    public void onChanged(Object o) {
        activity.loadAd();
    }

    @Override
    public void accept(Object o) {
        int enterType = (int) o;
        if (enterType == 0) {
            activity.goToMain();
        }
    }

    public ScanWifiConsumer(ScanWifiActivity activity, int i) {
        this.activity = activity;
    }
}
