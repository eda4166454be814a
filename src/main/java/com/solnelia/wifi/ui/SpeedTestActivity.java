/*
 * Drives the speed test. A spinning indicator starts, and a ping stream from PingSource runs for
 * four seconds on io. Its items, error and completion reach the view model on the main thread
 * through SpeedTestCallback with codes 0, 1 and 2. In parallel it checks that the host of the
 * base_url string resolves by DNS and reports the answer to WifiScanConsumer. The subscription is
 * stored on the view model, and onDestroy calls viewModel.stopTests after cancelling the
 * animation.
 */
package com.solnelia.wifi.ui;

import android.animation.ValueAnimator;
import android.net.Uri;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;

import app.ads.AdHelper;
import app.ads.AdSelector;

import app.util.AppContextProvider;

import app.listener.FinishClickListener;

import app.vpn.RotationAnimatorListener;

import app.wifi.callback.SpeedTestAdCallback;
import app.wifi.handlers.SpeedTestCallback;
import app.wifi.callback.SpeedTestNativeAdCallback;

import app.wifi.callback.WifiScanConsumer;
import app.wifi.speed.PingSource;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.solnelia.base.base.WifiApplication;
import com.solnelia.wifi.databinding.ActivitySpeedTest2Binding;
import com.solnelia.wifi.viewmodel.SpeedTestViewModel;
import com.wifimaster.speed.R;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * Screen shown while the speed test runs. Results are delivered to SpeedTestViewModel through the
 * SpeedTestCallback instances.
 */
public class SpeedTestActivity extends BaseActivity<ActivitySpeedTest2Binding, SpeedTestViewModel> {

    public ValueAnimator animator;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_speed_test2;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored, so the stop button's FinishClickListener is the exit this screen
        // offers.
        return;
    }

    @Override
    public void initData() {
        animator = ValueAnimator.ofInt(0, 360);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new RotationAnimatorListener(this));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1800);
        animator.start();
        Observable<Integer> speedTest = Observable.create(PingSource.INSTANCE);
        // take ends the stream normally after 4 seconds. timeout sends an error to callback 1 if 4
        // seconds pass without an item, for example when the source never emits.
        viewModel.speedTestDisposable = speedTest.take(4L, TimeUnit.SECONDS)
                .timeout(4L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SpeedTestCallback(viewModel, 0), new SpeedTestCallback(viewModel, 1),
                        new SpeedTestCallback(viewModel, 2));
        // Only the host part of the base_url string is resolved, and the answer arrives
        // asynchronously.
        NetworkUtils.isAvailableByDnsAsync(Uri.parse(StringUtils.getString(R.string.base_url)).getHost(), new WifiScanConsumer(viewModel));

        binding.stopBtn.setOnClickListener(new FinishClickListener(this));

        // The null checks skip loading when the application-wide slot already holds an ad;
        // SpeedTestCompleteActivity later consumes nativeAdFirst.
        if (AdSelector.hasPosition("200510")) {
            if (WifiApplication.getInstance().nativeAdFirst == null) {
                AdHelper.loadNativeAd(this, AdSelector.getAd("200510", 5)
                        , new SpeedTestNativeAdCallback(this));
            }
        }

        if (AdSelector.hasPosition("200505")) {
            if (WifiApplication.getInstance().interstitialAdFirst == null) {
                AdHelper.loadInterstitial(AppContextProvider.getContext(),
                        AdSelector.getAd("200505", 3).getPos_id(),
                        new SpeedTestAdCallback(this));
            }
        }
    }

    @Override
    public void onDestroy() {
        if (animator != null) {
            animator.cancel();
        }
        // Runs after the animator is cancelled and before super.onDestroy.
        viewModel.stopTests();
        super.onDestroy();
    }
}
