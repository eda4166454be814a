/*
 * Result screen routed at /main/complete. It reads an integer type from the intent and swaps the
 * title and tips when the type is not the default 0. The back button, four shortcut buttons and a
 * switch button get CleanCompleteClickListener instances told apart by index 0 to 5. onCreate
 * starts two ad paths: a one-shot Observable built from CleanAdLoader and a native ad request for
 * position 200513. showRandomItems reveals two shortcut entries at random and fills the ad slot.
 */
package com.solnelia.wifi.ui;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.ads.AdHelper;
import app.ads.AdSelector;

import com.afollestad.materialdialogs.MaterialDialog;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ConvertUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.solnelia.ads.bean.Ad;
import com.solnelia.base.base.WifiApplication;
import com.solnelia.wifi.databinding.ActivityCleanCompleteBinding;
import com.wifimaster.speed.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.wifi.callback.CleanAdLoader;
import app.wifi.callback.CleanCompleteAdCallback;
import app.wifi.callback.CleanCompleteClickListener;

@Route(path = "/main/complete")
public class CleanCompleteActivity extends AppCompatActivity  {
    private static final int DEFAULT_TYPE = 0;

    public ActivityCleanCompleteBinding binding;
    public MaterialDialog dialog;
    public int type;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar systemBars = ImmersionBar.with(this);
        systemBars.transparentStatusBar();
        systemBars.navigationBarColor(R.color.white);
        systemBars.navigationBarDarkIcon(true, 0.2f);
        systemBars.statusBarDarkFont(true, 0.2f);
        systemBars.init();

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_clean_complete, null, false, null);
        View view = binding.getRoot();
        setContentView(view);

        binding.backLayout.setOnClickListener(new CleanCompleteClickListener(this, 0));

        type = getIntent().getIntExtra("type", DEFAULT_TYPE);

        if (type != DEFAULT_TYPE) {
            binding.title.setText("");
            binding.tips.setText(R.string.vpn_success);
        }

        // CleanAdLoader index 0 is the source. The first Ad emitted within 3 seconds goes to index
        // 1 on the main thread, and a timeout or other error goes to index 2. take(1) ends the
        // stream after one Ad.
        Observable<Ad> observable = Observable.create(new CleanAdLoader(this, 0));
        Observable<Ad> delayed = observable.timeout(3L, TimeUnit.SECONDS);
        delayed.take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CleanAdLoader(this, 1), new CleanAdLoader(this, 2));

        // Requested only if the position is configured and no ad is cached yet in nativeAdFourth.
        if (AdSelector.hasPosition("200513") && WifiApplication.getInstance().nativeAdFourth == null) {
            AdHelper.loadNativeAd(this, AdSelector.getAd("200513", 5), new CleanCompleteAdCallback(this));
        }

        binding.toClean.setOnClickListener(new CleanCompleteClickListener(this,1));
        binding.toVpn.setOnClickListener(new CleanCompleteClickListener(this,2));
        binding.toSpeedTest.setOnClickListener(new CleanCompleteClickListener(this,3));
        binding.toSecurity.setOnClickListener(new CleanCompleteClickListener(this,4));
        //点击切换按钮
        binding.switchB.setOnClickListener(new CleanCompleteClickListener(this, 5));

    }


    public final void showRandomItems() {
        binding.switchB.setVisibility(View.GONE);

        // The cast requires scrollView's parent to be a LinearLayout. requestLayout makes the new
        // 15 dp side margins take effect.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.scrollView.getLayoutParams();
        layoutParams.leftMargin = ConvertUtils.dp2px(15.0f);
        layoutParams.rightMargin = ConvertUtils.dp2px(15.0f);
        binding.scrollView.requestLayout();

        if (WifiApplication.getInstance().nativeAdFourth != null) {
            AdHelper.showNativeAd(binding.adLayout, WifiApplication.getInstance().nativeAdFourth, 3);
            // The cached ad is cleared once shown, so it is not placed into a second view.
            WifiApplication.getInstance().nativeAdFourth = null;
        } else {
            AdHelper.loadLinkAd(this, binding.adLayout, null);
        }

        // The candidates number two or three: the VPN or clean entry depending on type, the
        // security entry only when getConnectionInfo returns an object, and always the speed
        // entry.
        List<LinearLayout> items = new ArrayList<>();
        if (type == DEFAULT_TYPE)
            items.add(binding.vpnLayout);
        else
            items.add(binding.cleanLayout);

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE); // 获取 WifiManager 实例
        WifiInfo wifiInfo = wifiManager.getConnectionInfo(); // 获取当前连接的 WiFi 信息
        if (wifiInfo != null) {
            items.add(binding.securityLayout);
        }

        items.add(binding.speedLayout);
        List<Integer> integers = Arrays.asList(0, 1, 2, 3, 4);
        // After shuffling, the loop shows list positions 0 and 1, since integers.get(i) equals i.
        // Example: [vpn, security, speed] shuffled to [speed, vpn, security] shows speed and vpn.
        // With only two candidates, both are shown.
        Collections.shuffle(items);

        for (int i = 0; i < 2; i++) {
            items.get(integers.get(i)).setVisibility(View.VISIBLE);
        }
    }
}
