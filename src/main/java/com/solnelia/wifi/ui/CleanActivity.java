/*
 * Shows a busy screen: it styles the system bars, inflates its layout, starts an endlessly
 * repeating rotation animation and schedules NextScreenRunnable after a random wait. An
 * interstitial for position 200509 is requested if the application holds none yet. The animator
 * and handler are kept in fields so onDestroy can stop both.
 */
package com.solnelia.wifi.ui;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.ads.AdHelper;
import app.ads.AdSelector;

import com.solnelia.base.base.WifiApplication;
import com.solnelia.wifi.databinding.ActivityCleanBinding;
import com.wifimaster.speed.R;

import java.util.Random;

import com.gyf.immersionbar.ImmersionBar;

import app.util.AppContextProvider;

import app.vpn.RotationAnimatorListener;

import app.wifi.callback.CleanAdCallback;

public class CleanActivity extends AppCompatActivity {

    public ActivityCleanBinding binding;
    public ValueAnimator animator;
    public Handler mainHandler;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar systemBars = ImmersionBar.with(this);
        systemBars.transparentStatusBar();
        systemBars.navigationBarColor(R.color.white);
        systemBars.navigationBarDarkIcon(true, 0.2f);
        systemBars.statusBarDarkFont(false, 0.2f);
        systemBars.init();

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_clean, null, false, null);
        View view = binding.getRoot();
        setContentView(view);

        // The animator counts 0 to 360 every 1800 ms at a constant rate and repeats until
        // onDestroy cancels it. RotationAnimatorListener receives every value.
        animator = ValueAnimator.ofInt(0, 360);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new RotationAnimatorListener(this));
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        animator.setInterpolator(linearInterpolator);
        animator.setDuration(1800);
        animator.start();

        // 创建一个 Handler 对象，并将其与主线程的消息循环关联起来
        mainHandler = new Handler(Looper.myLooper());
        // 创建一个 Random 对象，用于生成随机数
        Random random = new Random();
        // 生成一个 2000 到 4999 之间的随机数
        int randomNumber = random.nextInt(3000) + 2000;
        // 在该随机毫秒数之后执行某个操作
        mainHandler.postDelayed(new NextScreenRunnable(this), randomNumber);

        // The request is skipped when the position is not configured or when the application
        // already holds an ad in interstitialAdThird.
        if (AdSelector.hasPosition("200509") && WifiApplication.getInstance().interstitialAdThird == null) {
            AdHelper.loadInterstitial(AppContextProvider.getContext(), AdSelector.getAd("200509", 3).getPos_id(), new CleanAdCallback(this));
        }
    }

    /**
     * The empty body ignores the back key. Since super is not called, the back key does not finish
     * the activity.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        if (animator != null) {
            animator.cancel();
        }
        // The delayed step to the next screen must not run on a destroyed activity.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
