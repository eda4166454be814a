/*
 * Scan screen that plays an animation and then leaves for MainActivity, with an interstitial for
 * position 200501 in between when one can be shown. initData calls loadAd at once only when an ad
 * position is already known. It always asks the view model to load positions, passing true when
 * none was known. loadAd either waits 3 s without an ad or runs an Observable built on
 * ScanWifiConsumer index 0. showAdWithRetry reports to an emitter, sending 1 when an ad was shown
 * or 0 after failed loads.
 */
package com.solnelia.wifi.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import app.ads.AdHelper;
import app.ads.AdSelector;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.solnelia.ads.bean.AdPosition;
import com.solnelia.wifi.databinding.ActivityScanWifiBinding;
import com.solnelia.wifi.viewmodel.ScanWifiViewModel;
import com.wifimaster.speed.R;

import app.data.AppRepository;

import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

import io.reactivex.rxjava3.schedulers.Schedulers;

import app.util.AppContextProvider;

import app.wifi.callback.ScanEmitter;
import app.wifi.callback.ScanWifiConsumer;

public class ScanWifiActivity extends BaseActivity {

    public int retryCount = 0;
    public Handler mainHandler;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_scan_wifi;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initData() {
        ((ActivityScanWifiBinding) binding).anim.playAnimation();

        AdPosition adPosition = AdSelector.adPosition;
        if (adPosition != null && adPosition.getPos() != null) {
            loadAd();
            ((ScanWifiViewModel) viewModel).loadAdPosition(false);
        } else {
            ((ScanWifiViewModel) viewModel).loadAdPosition(true);
        }
    }

    @Override
    public BaseViewModel initViewModel() {
        return new ScanWifiViewModel(getApplication(), AppRepository.getInstance());
    }

    @Override
    public void initViewObservable() {
        ((ScanWifiViewModel) viewModel).scanFinished.observe(this, new ScanWifiConsumer(this, 2));
    }

    @SuppressLint("CheckResult")
    public final void loadAd() {
        if (!AdSelector.hasPosition("200501")) {
            // 创建一个 Handler 对象，并将其与主线程的消息循环关联起来
            mainHandler = new Handler(Looper.myLooper());
            // 在 3 秒之后执行某个操作
            mainHandler.postDelayed(new NextScreenRunnable(this), 3000L);
            return;
        }
        // 创建一个 Observable 对象
        Observable<Integer> observable = Observable.create(new ScanWifiConsumer(this, 0));
        // 延时 3 秒才开始执行任务
        observable.delay(3L, TimeUnit.SECONDS, Schedulers.computation())
                .timeout(10L, TimeUnit.SECONDS, Schedulers.computation(), ScanEmitter.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ScanWifiConsumer(this, 1));
    }

    public final void showAdWithRetry(ObservableEmitter<Integer> emitter) {
        // retryCount is a field, so attempts add up across calls. Example starting at 0: a null ad
        // at counts 1 and 2 triggers another load, and a null at count 3 emits 0, giving three
        // loads.
        retryCount++;
        AdHelper.loadInterstitial(AppContextProvider.getContext(), AdSelector.getAd("200501", 3).getPos_id(), new AdHelper.InterstitialCallback() {

            @Override
            public void onInterstitialLoaded(InterstitialAd interstitialAd) {
                // A loaded ad is shown at once and reported as 1. The move to MainActivity happens
                // when the ad is closed.
                if (interstitialAd != null) {
                    // 加载后立即展示
                    interstitialAd.show(ScanWifiActivity.this);
                    emitter.onNext(1);
                    emitter.onComplete();
                } else {
                    if (retryCount > 2) {
                        emitter.onNext(0);
                        emitter.onComplete();
                    } else {
                        showAdWithRetry(emitter);
                    }
                }
            }

            @Override
            public void onAdClosed() {
                goToMain();
            }
        });
    }

    public final void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // Clearing the task makes MainActivity the only activity in it, so back cannot return to
        // this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * The empty body ignores the back key without calling super, so the scan screen cannot be left
     * that way.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        // The delayed step to the next screen must not run on a destroyed activity.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
