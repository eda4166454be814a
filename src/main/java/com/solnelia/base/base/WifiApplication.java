/*
 * Sets up the app process. At creation it initialises ARouter, restores the saved ad-position
 * settings into AdSelector, starts the Mobile Ads SDK and registers itself with
 * ProcessLifecycleOwner. Each time the whole process returns to the foreground, onStart sends the
 * user back to the splash route, unless the splash screen is already on top or redirection has
 * been switched off through the static flag. The public ad fields are shared slots that other code
 * can fill and read through getInstance.
 */
package com.solnelia.base.base;

import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.solnelia.ads.bean.AdPosition;

import me.goldze.mvvmhabit.base.BaseApplication;

import app.ads.AdSelector;

import app.util.AppContextProvider;

/**
 * description: 自定义Application
 */
public class WifiApplication extends BaseApplication implements LifecycleObserver {

    public static WifiApplication getInstance() {
        // The cast holds only if AppContextProvider hands back this Application instance.
        return (WifiApplication) AppContextProvider.getContext();
    }
    public static boolean isRedirectDisabled = false;
    public static boolean isFirstRun = true;
    public NativeAd nativeAdFirst;
    public NativeAd nativeAdSecond;
    public NativeAd nativeAdThird;
    public NativeAd nativeAdFourth;
    public NativeAd nativeAdFifth;
    public InterstitialAd interstitialAdFirst;
    public InterstitialAd interstitialAdSecond;
    public InterstitialAd interstitialAdThird;
    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
        // A missing key falls back to an empty string, which Gson parses to null, leaving
        // AdSelector.adPosition null.
        String json = SPUtils.getInstance().getString("adPosition", "");
        AdSelector.adPosition = GsonUtils.getGson().fromJson(json, AdPosition.class);
        MobileAds.initialize(this);
        //注册生命周期管理
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    //应用回到前台时回调
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        //当前页面不是启动页时跳转到启动页
        String activityName = ActivityUtils.getTopActivity().getClass().getSimpleName();
        Log.e("TAG", "onStart: " + ActivityUtils.getTopActivity().getClass().getSimpleName());
        if (!"SplashActivity".equals(activityName) && !isRedirectDisabled) {
            ARouter.getInstance().build("/main/splash").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation(ActivityUtils.getTopActivity());
        }
    }



}
