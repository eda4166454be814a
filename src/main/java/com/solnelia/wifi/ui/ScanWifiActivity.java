package com.solnelia.wifi.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.q0_2;

import app.ads.AdHelper;
import app.ads.AdSelector;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.solnelia.ads.bean.AdPosition;
import com.solnelia.wifi.databinding.ActivityScanWifiBinding;
import com.solnelia.wifi.viewmodel.ScanWifiViewModel;
import com.wifimaster.speed.R;

import data.Injection;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

import q4.j_2;

import util.AppContextProvider;

import app.wifi.callback.ScanEmitter;
import app.wifi.callback.ScanWifiConsumer;

public class ScanWifiActivity extends BaseActivity {

    /**
     * Counts interstitial load attempts across every call in this activity. It is never reset.
     */
    public int retryCount = 0;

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
        ((ActivityScanWifiBinding) binding).animView.h();

        AdPosition adPosition = AdSelector.adPosition;
        // Starts ad loading now when a position config is already present. The view model gets
        // true only when no config is loaded yet.
        if (adPosition != null && adPosition.getPos() != null) {
            loadAd();
            ((ScanWifiViewModel) viewModel).loadAdPosition(false);
        } else {
            ((ScanWifiViewModel) viewModel).loadAdPosition(true);
        }
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ScanWifiViewModel(getApplication(), Injection.provideRepository());
    }

    @Override
    public void initViewObservable() {
        ((ScanWifiViewModel) viewModel).scanFinished.e(this, new ScanWifiConsumer(this, 2));
    }

    @SuppressLint("CheckResult")
    public final void loadAd() {
        // Without position 200501 no ad is shown, and the flow continues after a fixed 3 s.
        if (!AdSelector.hasPosition("200501")) {
            // 创建一个 Handler 对象，并将其与主线程的消息循环关联起来
            Handler mainHandler = new Handler(Looper.myLooper());
            // 在 3 秒之后执行某个操作
            mainHandler.postDelayed(new q0_2(this), 3000L);
            return;
        }
        // 创建一个 Observable 对象
        b5.d_2 observable = new b5.d_2<>(new ScanWifiConsumer(this, 0));
        TimeUnit unit = TimeUnit.SECONDS;
        j_2 scheduler = h5.a_2.a;
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // 延时 3 秒才开始执行任务
        new b5.e_2<>(observable, 3L, unit, scheduler, false)
                .q(10L, unit, ScanEmitter.INSTANCE, scheduler)
                .j(s4.a_2.a())
                .m(s4.a_2.a())
                .k(new ScanWifiConsumer(this, 1), x4.a_2.e, x4.a_2.c, x4.a_2.d);
    }

    public final void showAdWithRetry(q4.e_2<Integer> emitter) {
        retryCount++;
        AdHelper.loadInterstitial(AppContextProvider.getContext(), AdSelector.getAd("200501", 3).getPos_id(), new AdHelper.InterstitialCallback() {

            @Override
            public void onInterstitialLoaded(InterstitialAd interstitialAd) {
                if (interstitialAd != null) {
                    // 加载后立即展示
                    interstitialAd.show(ScanWifiActivity.this);
                    // Emits 1 once the ad is shown. Closing the ad separately calls goToMain.
                    emitter.e(1);
                    emitter.c();
                } else {
                    // The count is raised before each load, so a null ad is retried until the
                    // third attempt, then 0 is emitted. Example: counts 1 and 2 retry, count 3
                    // gives up.
                    if (retryCount > 2) {
                        emitter.e(0);
                        emitter.c();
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
        // NEW_TASK with CLEAR_TASK empties the task, so back from MainActivity cannot return to
        // the scan screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Empty on purpose: the back key does nothing while scanning.
     */
    @Override
    public void onBackPressed() {
    }
}
