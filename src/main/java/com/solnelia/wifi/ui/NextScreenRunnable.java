/*
 * Moves from one screen to the next once a posted delay runs out; each public constructor fixes
 * the kind and run branches on it. The splash case starts the scan screen and finishes itself, the
 * scan case hands over to goToMain, and the clean case either shows a waiting interstitial or
 * opens the complete screen directly.
 */
package com.solnelia.wifi.ui;

import android.app.Activity;
import android.content.Intent;

import com.solnelia.base.base.WifiApplication;

/**
 * Posted with a delay by the splash (kind 0), scan (kind 1) and clean (kind 2) screens to move on
 * to the next screen.
 */
public final class NextScreenRunnable implements Runnable {

    public final int kind;
    public final Activity activity;

    public NextScreenRunnable(SplashActivity activity) {
        this(0, activity);
    }

    public NextScreenRunnable(ScanWifiActivity activity) {
        this(1, activity);
    }

    public NextScreenRunnable(CleanActivity activity) {
        this(2, activity);
    }

    private NextScreenRunnable(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                activity.startActivity(new Intent(activity, ScanWifiActivity.class));
                activity.finish();
                return;
            }
            // The cast below holds because kind 1 is only set by the ScanWifiActivity constructor.
            case 1: {
                ((ScanWifiActivity) activity).goToMain();
                return;
            }
            default: {
                // A loaded interstitial is shown once; its close callback (CleanAdCallback) opens
                // the complete screen.
                WifiApplication application = WifiApplication.getInstance();
                if (application.interstitialAdThird != null) {
                    application.interstitialAdThird.show(activity);
                    // Cleared after show, so the same ad is never shown twice; a later clean then
                    // goes straight to the complete screen unless the field holds a new ad.
                    application.interstitialAdThird = null;
                } else {
                    activity.startActivity(new Intent(activity, CleanCompleteActivity.class));
                    activity.finish();
                }
            }
        }
    }
}
