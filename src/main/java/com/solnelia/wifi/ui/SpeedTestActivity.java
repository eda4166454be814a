package com.solnelia.wifi.ui;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;

import app.ads.AdHelper;
import app.ads.AdSelector;

import app.context.AppContextProvider;

import app.listener.FinishClickListener;

import app.vpn.RotationAnimatorListener;

import app.wifi.callback.SpeedTestAdCallback;
import app.wifi.handlers.SpeedTestCallback;
import app.wifi.callback.SpeedTestNativeAdCallback;

import app.wifi.handlers.SpeedTestConsumer;

import com.blankj.utilcode.util.i_2;
import com.blankj.utilcode.util.s_2;
import com.solnelia.base.base.WifiApplication;
import com.solnelia.wifi.databinding.ActivitySpeedTest2Binding;
import com.solnelia.wifi.viewmodel.SpeedTestViewModel;
import com.wifimaster.speed.R;

import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * Screen shown while the speed test runs. Results are delivered to SpeedTestViewModel through the
 * SpeedTestConsumer instances.
 */
public class SpeedTestActivity extends BaseActivity<ActivitySpeedTest2Binding, SpeedTestViewModel> {

    public static final int DEFAULT_INT = 0;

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
        // Back press is ignored, so stopBtn is the only way out while the test runs.
        return;
    }

    @Override
    public void initData() {
        // Spins from 0 to 360 every 1800 ms and repeats until onDestroy cancels it.
        animator = ValueAnimator.ofInt(0, 360);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new RotationAnimatorListener(this));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1800);
        animator.start();
        q4.d_2 speedTest = new b5.d_2<>(com.google.firebase.c_2.e);
        // The subscription is kept on the view model rather than the activity, so the view model
        // can end it from stopTests.
        viewModel.speedTestDisposable = speedTest.n(4L, TimeUnit.SECONDS)
                .p(4L, TimeUnit.SECONDS)
                .j(s4.a_2.a())
                .m(h5.a_2.b)
                .k(new SpeedTestConsumer(viewModel, 0), new SpeedTestConsumer(viewModel, 1),
                        new SpeedTestConsumer(viewModel, 2), x4.a_2.d);
        // This second task runs alongside the timed subscription above and also reports to the
        // view model.
        s_2.a().execute(new i_2(new SpeedTestCallback(viewModel)));

        binding.stopBtn.setOnClickListener(new FinishClickListener(this));

        if (AdSelector.hasPosition("200510")) {
            // A native ad is requested only if none is held. SpeedTestCompleteActivity shows
            // nativeAdFirst and then clears it.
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
        // The animator is cancelled and the view model's tests are stopped before super.onDestroy.
        if (animator != null) {
            animator.cancel();
        }
        viewModel.stopTests();
        super.onDestroy();
    }
}
