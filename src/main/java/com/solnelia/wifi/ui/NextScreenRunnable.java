package com.solnelia.wifi.ui;

import android.content.Intent;

import com.solnelia.base.base.WifiApplication;

/**
 * Posted with a delay by the splash (kind 0), scan (kind 1) and clean (kind 2) screens to move on
 * to the next screen.
 */
public final class NextScreenRunnable implements Runnable {

    public final int kind;
    public final SplashActivity splashActivity;
    public final ScanWifiActivity scanWifiActivity;
    public final CleanActivity cleanActivity;

    public NextScreenRunnable(SplashActivity activity) {
        this(0, activity, null, null);
    }

    public NextScreenRunnable(ScanWifiActivity activity) {
        this(1, null, activity, null);
    }

    public NextScreenRunnable(CleanActivity activity) {
        this(2, null, null, activity);
    }

    private NextScreenRunnable(int kind, SplashActivity splash, ScanWifiActivity scanWifi, CleanActivity clean) {
        this.kind = kind;
        this.splashActivity = splash;
        this.scanWifiActivity = scanWifi;
        this.cleanActivity = clean;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                splashActivity.startActivity(new Intent(splashActivity, ScanWifiActivity.class));
                splashActivity.finish();
                return;
            }
            case 1: {
                scanWifiActivity.goToMain();
                return;
            }
            default: {
                // A loaded interstitial is shown once; its close callback (CleanAdCallback) opens
                // the complete screen.
                WifiApplication application = WifiApplication.getInstance();
                if (application.interstitialAdThird != null) {
                    application.interstitialAdThird.show(cleanActivity);
                    application.interstitialAdThird = null;
                } else {
                    cleanActivity.startActivity(new Intent(cleanActivity, CleanCompleteActivity.class));
                    cleanActivity.finish();
                }
            }
        }
    }
}
