/*
 * Activity-result callback that runs ResetFlagRunnable 500 ms after any result, which clears
 * WifiApplication.isRedirectDisabled. The mode argument is not stored, so both shared instances
 * behave the same, and accept does nothing.
 */
package app.wifi.callback;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultCallback;

import io.reactivex.rxjava3.functions.Consumer;

public final class DelayedResultCallback implements ActivityResultCallback, Consumer<Object> {
    public static final DelayedResultCallback MODE_ZERO = new DelayedResultCallback(0);
    public static final DelayedResultCallback MODE_ONE = new DelayedResultCallback(1);

    public DelayedResultCallback(int mode) {
    }

    @Override
    public void onActivityResult(Object o) {
        // 延迟复位全局标志
        new Handler(Looper.myLooper()).postDelayed(ResetFlagRunnable.INSTANCE, 500L);
    }

    @Override
    public void accept(Object obj) {
    }
}
