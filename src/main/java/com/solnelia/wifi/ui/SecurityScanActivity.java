/*
 * Runs a scanning screen with a rotating animation while two tasks, built from
 * SecurityScanConsumer with codes 0 and 1, work on the io scheduler. The tasks are zipped, so the
 * final SecurityScanConsumer with code 2 fires only after both have emitted. Native and
 * interstitial ads are preloaded into application-wide slots when their positions exist and the
 * slots are empty. openSecurityActivity hands the scan result, device count and speed to
 * SecurityActivity under the keys it reads, then finishes this screen. onDestroy cancels the
 * animation, hands a non-null download socket to SecurityScanRunnable and disposes the
 * subscription.
 */
package com.solnelia.wifi.ui;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdHelper;
import app.ads.AdSelector;

import app.util.AppContextProvider;

import app.vpn.RotationAnimatorListener;

import app.wifi.callback.SecurityScanAdCallback;
import app.wifi.callback.SecurityScanConsumer;
import app.wifi.callback.SecurityScanEmitter;
import app.wifi.callback.SecurityScanNativeAdCallback;
import app.wifi.callback.SecurityScanRunnable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import com.solnelia.base.base.WifiApplication;
import com.solnelia.wifi.databinding.ActivitySecurityScanBinding;
import com.wifimaster.speed.R;

import java.util.concurrent.TimeUnit;

import fr.bmartel.speedtest.SpeedTestSocket;

import io.reactivex.rxjava3.core.Observable;

import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.rxjava3.disposables.Disposable;

public class SecurityScanActivity extends AppCompatActivity {

    public ActivitySecurityScanBinding binding;
    public ValueAnimator animator;
    public ScanResult scanResult;

    public double speed;
    public int devicesCount;

    /**
     * Kept so onDestroy can dispose the zipped subscription once the screen is gone.
     */
    public Disposable disposable;
    public SpeedTestSocket downloadSocket;

    @Override
    public void onBackPressed() {
        // Returning without calling super ignores the back key while this screen is shown.
        return;
    }

    public final void openSecurityActivity() {
        Intent intent = new Intent(SecurityScanActivity.this, SecurityActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("wifi", scanResult);
        bundle.putInt("devicesCount", devicesCount);
        bundle.putDouble("speed", speed);
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing removes the scan screen, so pressing back on the results screen does not
        // return here.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.transparentStatusBar();
        statusBar.navigationBarColor(R.color.white);
        statusBar.navigationBarDarkIcon(true, 0.2f);
        statusBar.statusBarDarkFont(false, 0.2f);
        statusBar.init();
        binding = ActivitySecurityScanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Read here and forwarded unchanged by openSecurityActivity under the same "wifi" key.
        scanResult = getIntent().getParcelableExtra("wifi");

        // Makes one turn from 0 to 360 every 1800 ms, repeated forever at a constant speed, with
        // each value passed to RotationAnimatorListener.
        animator = ValueAnimator.ofInt(0, 360);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new RotationAnimatorListener(this));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1800);
        animator.start();
        // Both tasks subscribe on io. zip waits for one item from each, then passes on only this
        // task's item and drops the download's.
        Observable<Object> securityCheck = Observable.create(new SecurityScanConsumer(this, 0))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io());
        // If no item arrives within 4 seconds, the stream switches to the SecurityScanEmitter
        // source instead of failing, so a slow download does not fail the zip.
        Observable<Object> speedDownload = Observable.create(new SecurityScanConsumer(this, 1))
                .timeout(4L, TimeUnit.SECONDS, new SecurityScanEmitter(this))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io());

        // Combines both tasks into a single result
        disposable = Observable.zip(securityCheck, speedDownload, (devices, speed) -> devices)
                .subscribe(new SecurityScanConsumer(this, 2));

        // The null check skips a new load when an earlier screen has already filled the
        // application-wide slot.
        if (AdSelector.hasPosition("200506")) {
            if (WifiApplication.getInstance().nativeAdSecond == null) {
                AdHelper.loadNativeAd(this, AdSelector.getAd("200506", 5)
                        , new SecurityScanNativeAdCallback(this));
            }
        }

        if (AdSelector.hasPosition("200507")) {
            if (WifiApplication.getInstance().interstitialAdSecond == null) {
                // The interstitial is loaded with the application context rather than this
                // activity.
                AdHelper.loadInterstitial(AppContextProvider.getContext(),
                        AdSelector.getAd("200507", 3).getPos_id(),
                        new SecurityScanAdCallback(this));
            }
        }
    }

    @Override
    public void onDestroy() {
        if (animator != null) {
            animator.cancel();
        }
        // SecurityScanConsumer sets downloadSocket when the speed download starts.
        if (downloadSocket != null) {
            // The socket work runs on its own thread rather than on the main thread that calls
            // onDestroy.
            new Thread(new SecurityScanRunnable(this, 0)).start();
        }
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
