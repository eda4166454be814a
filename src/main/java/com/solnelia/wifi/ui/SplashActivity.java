/*
 * Splash screen that moves on after three seconds by posting NextScreenRunnable to a handler.
 * Meanwhile it may fetch IP information and starts a link-ad load. The view model is built
 * directly with the repository singleton, and initData casts back to that type to reach its
 * repository. The IP request runs only when RequestChecker.shouldRequest allows it. It sends a
 * JSON body of app id, channel and version name and delivers the answer to IpLookupSubscriber.
 */
package com.solnelia.wifi.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.ads.AdHelper;

import app.data.AppRepository;

import app.util.RequestChecker;

import app.wifi.handlers.IpLookupSubscriber;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;
import com.solnelia.wifi.viewmodel.SplashViewModel;
import com.wifimaster.speed.R;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

@Route(path = "/main/splash")
public class SplashActivity extends BaseActivity {

    public Handler mainHandler;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public BaseViewModel initViewModel() {
        // initData casts viewModel to SplashViewModel, so this method must keep returning that
        // type.
        return  new SplashViewModel(getApplication(), AppRepository.getInstance());
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the splash is shown.
        return;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        // The handler is bound to the calling thread's looper, so NextScreenRunnable runs on that
        // thread after 3000 ms.
        mainHandler = new Handler(Looper.myLooper());
        mainHandler.postDelayed(new NextScreenRunnable(this), 3000L);
        SplashViewModel splashViewModel = (SplashViewModel) viewModel;
        if (RequestChecker.shouldRequest()) {
            AppRepository repository = splashViewModel.model;
            JsonObject object = new JsonObject();
            object.addProperty("appId", "YOUR_APP_ID");
            object.addProperty("channel", "google");
            object.addProperty("pkgVersion", com.blankj.utilcode.util.AppUtils.getAppVersionName());
            // The network call runs on io, and the result is delivered on the main thread.
            repository.apiService.getIpInfo(object).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new IpLookupSubscriber(splashViewModel));
        }
        // All three arguments are null here, unlike the result screens, which pass an activity and
        // an ad layout.
        AdHelper.loadLinkAd(null, null, null);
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
