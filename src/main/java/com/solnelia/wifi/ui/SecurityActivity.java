/*
 * Shows a summary of the current Wi-Fi connection. Signal, BSSID, link speed, IP address and SSID
 * come from WifiManager, while the scan result, measured speed and device count arrive as intent
 * extras. initParam copies those extras into public fields, and initData expects them to be filled
 * when it renders. A missing scan result hides the security row. The same speed value fills the
 * speed text and picks one of four positions on the step view, and the ad slot shows a native ad
 * handed over by an earlier screen or else a link ad.
 */
package com.solnelia.wifi.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;

import app.ads.AdHelper;

import app.format.SpeedFormatter;

import app.wifi.callback.SecurityClickListener;

import com.solnelia.base.base.WifiApplication;
import com.solnelia.wifi.databinding.ActivitySecurityBinding;
import com.solnelia.wifi.viewmodel.SecurityViewModel;
import com.wifimaster.speed.R;

import me.goldze.mvvmhabit.base.BaseActivity;

public class SecurityActivity extends BaseActivity<ActivitySecurityBinding, SecurityViewModel> {

    /**
     * Null when the "wifi" extra is absent, which initData treats as having no security
     * information to show.
     */
    public ScanResult scanResult;
    /**
     * Defaults to 0 when the extra is missing, which lands in the lowest rating step.
     */
    public double speed;
    public int devicesCount;
    public static final int DEFAULT_INT = 0;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_security;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @SuppressLint({"MissingPermission", "DefaultLocale"})
    @Override
    public void initData() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ip = wifiInfo.getIpAddress();
        // calculateSignalLevel maps the RSSI onto 0 to 99 here, so the shown percentage never
        // reaches 100.
        binding.signal.setText(String.format("%d%%", WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 100)));
        binding.mac.setText(wifiInfo.getBSSID());
        binding.speed.setText(String.format("%dMbps", wifiInfo.getLinkSpeed()));
        // The address is stored with its first octet in the lowest byte
        binding.ip.setText(
                (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >> 24 & 0xFF));
        // getSSID wraps a UTF-8 name in double quotes, so "\"Home\"" becomes Home; any quote
        // characters inside the name are removed as well.
        String ssid = wifiInfo.getSSID().replaceAll("\"", "");
        binding.ssid.setText(ssid);
        if (scanResult != null) {
            binding.security.setText(com.solnelia.wifi.bean.WifiInfo.getEncryption(scanResult.capabilities));
        } else {
            // Both the row and its divider line are hidden, so no empty gap is left behind.
            binding.securityLayout.setVisibility(View.GONE);
            binding.line.setVisibility(View.GONE);
        }

        binding.deviceNum.setText(getString(R.string.connect_to_wifi_to_discover_9_devices, devicesCount));
        binding.netSpeed.setText(getString(R.string.network_speed, SpeedFormatter.formatValue(speed),
                SpeedFormatter.formatUnit(speed)));

        // The three listeners share one class and differ only in the int code passed with this
        // activity.
        binding.toDevice.setOnClickListener(new SecurityClickListener(this, 0));
        binding.back.setOnClickListener(new SecurityClickListener(this, 1));
        binding.toSpeedTest.setOnClickListener(new SecurityClickListener(this, 2));
        // Rating step chosen from the measured speed
        if (speed < 128 * 1024) {
            // The bounds are 131072, 262144 and 524288. A speed of 300000 passes the second bound
            // but not the third, so it selects position 2.
            binding.stepView.setCurPos(0);
        } else if (speed < 256 * 1024) {
            binding.stepView.setCurPos(1);
        } else if (speed < 512 * 1024) {
            binding.stepView.setCurPos(2);
        } else {
            binding.stepView.setCurPos(3);
        }

        if (WifiApplication.getInstance().nativeAdSecond != null) {
            AdHelper.showNativeAd(binding.adLayout, WifiApplication.getInstance().nativeAdSecond,
                    0);
            // Clearing the shared slot makes the ad single-use, so a later visit loads a link ad
            // unless another native ad has been stored.
            WifiApplication.getInstance().nativeAdSecond = null;
        } else {
            AdHelper.loadLinkAd(this, binding.adLayout, null);
        }
    }

    @Override
    public void initParam() {
        scanResult = getIntent().getParcelableExtra("wifi");
        // The int default widens to 0.0 for this double extra.
        speed = getIntent().getDoubleExtra("speed", DEFAULT_INT);
        devicesCount = getIntent().getIntExtra("devicesCount", DEFAULT_INT);
    }
}
