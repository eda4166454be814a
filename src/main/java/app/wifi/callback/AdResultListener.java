package app.wifi.callback;

import com.solnelia.ads.bean.Ad;

import app.ads.AdHelper;

public final class AdResultListener implements AdHelper.ResultCallback {
    public final int mode;
    public final q4.e_2 callback;

    public AdResultListener(q4.e_2 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onResult(int i) {
        // Both branches behave the same: result 1 emits an empty Ad, and any other result emits
        // nothing, so the emitter is left waiting.
        switch (mode) {
            case 0 -> {
                q4.e_2 callback = this.callback;
                if (i == 1) {
                    ((b5.d_2.a_2) callback).e(new Ad());
                }
            }
            default -> {
                q4.e_2 callback = this.callback;
                if (i == 1) {
                    ((b5.d_2.a_2) callback).e(new Ad());
                }
            }
        }
    }
}
