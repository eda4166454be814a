package app.wifi.callback;

import com.solnelia.wifi.ui.ScanWifiActivity;

import androidx.lifecycle.Observer;
import functions.EventConsumer;
import reactive.EventEmitter;
import reactive.OnSubscribeAction;

public final class ScanWifiConsumer implements OnSubscribeAction ,EventConsumer,Observer{
    public final ScanWifiActivity activity;

    @Override
    public void subscribe(EventEmitter emitter) {
        activity.showAdWithRetry(emitter);
        com.blankj.utilcode.util.o_2.a().a.edit().putLong("last_open_time",System.currentTimeMillis()).apply();
    }

    @Override
    public void onChanged(Object o) {
        Boolean animEnd = (Boolean) o;
        activity.loadAd();
    }

    @Override
    public void accept(Object o) {
        // Unboxing fails on null. Only enterType 0 moves on to the main screen.
        int enterType = (int) o;
        if (enterType == 0) {
            activity.goToMain();
        }
    }

    public ScanWifiConsumer(ScanWifiActivity activity, int i) {
        this.activity = activity;
    }
}
