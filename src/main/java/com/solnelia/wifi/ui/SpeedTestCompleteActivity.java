/*
 * Renders a speed-test result from intent extras. It shows download and upload through
 * SpeedFormatter, a four-step rating taken from the download value, the delay figures and an
 * equivalent bandwidth line. Missing extras default to 0, which gives the lowest rating and a
 * bandwidth of 0 KB. The ad slot shows the native ad stored in nativeAdFirst once and then clears
 * it, or loads a link ad.
 */
package com.solnelia.wifi.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdHelper;

import app.format.SpeedFormatter;

import app.listener.FinishClickListener;

import com.blankj.utilcode.util.NumberUtils;
import com.solnelia.base.base.WifiApplication;
import com.solnelia.wifi.databinding.ActivitySpeedTestBinding;
import com.wifimaster.speed.R;

import java.util.Random;

import com.gyf.immersionbar.ImmersionBar;

public class SpeedTestCompleteActivity extends AppCompatActivity {

    public static final int DEFAULT_INT = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.transparentStatusBar();
        statusBar.navigationBarColor(R.color.white);
        statusBar.navigationBarDarkIcon(true, 0.2f);
        statusBar.statusBarDarkFont(true, 0.2f);
        statusBar.init();
        ActivitySpeedTestBinding binding = ActivitySpeedTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.back.setOnClickListener(new FinishClickListener(this));

        // Each extra defaults to 0; for the two doubles the int constant widens to 0.0.
        int delay = getIntent().getIntExtra("delay", DEFAULT_INT);
        int routeDelay = getIntent().getIntExtra("routeDelay", DEFAULT_INT);
        double download = getIntent().getDoubleExtra("download", DEFAULT_INT);
        double upload = getIntent().getDoubleExtra("upload", DEFAULT_INT);

        binding.speed.setText(SpeedFormatter.formatValue(download));
        binding.unit.setText(SpeedFormatter.formatUnit(download));
        binding.videoSpeed.setText(getString(R.string.loading_speed_10mb_s_upload_speed_3_3mb_s,
                SpeedFormatter.formatValue(download), SpeedFormatter.formatUnit(download),
                SpeedFormatter.formatValue(upload), SpeedFormatter.formatUnit(upload)));
        // Rating step chosen from the download speed
        if (download < 500 * 1024) {
            // The bounds are 512000, 1048576 and 2097152. A download of 800000 falls between the
            // first two and selects position 1.
            binding.stepView.setCurPos(0);
        } else if (download < 1024 * 1024) {
            binding.stepView.setCurPos(1);
        } else if (download < 2048 * 1024) {
            binding.stepView.setCurPos(2);
        } else {
            binding.stepView.setCurPos(3);
        }
        binding.delay.setText(String.valueOf(delay));
        // nextInt(5) adds 0 to 4, so a delay of 20 shows a total from 20 to 24.
        int total = delay + new Random().nextInt(5);
        binding.total.setText(String.valueOf(total));
        binding.route.setText(String.valueOf(routeDelay));
        // The download is multiplied by 8, and the unit switches at 1048576. A download of 100000
        // gives 800000, which is below the bound, so 800000 / 1024 = 781.25 is formatted with no
        // decimals and labelled KB.
        double kilobit = download * 8;
        Object value;
        String unit;
        if (kilobit < 1024 * 1024) {
            unit = "KB";
            value = NumberUtils.format(kilobit / 1024, 0);
        } else {
            unit = "MB";
            // A download of 200000 gives 1600000, which is at or above the bound, so 1600000 /
            // 1048576 ≈ 1.53 is formatted with no decimals and labelled MB.
            value = NumberUtils.format(kilobit / (1024 * 1024), 0);
        }
        binding.bandwidth.setText(getString(R.string.equivalent_to_81m_bandwidth, value, unit));

        if (WifiApplication.getInstance().nativeAdFirst != null) {
            AdHelper.showNativeAd(binding.adLayout, WifiApplication.getInstance().nativeAdFirst,
                    0);
            // Clearing the slot stops the same native ad from showing twice and lets
            // SpeedTestActivity load a fresh one next time.
            WifiApplication.getInstance().nativeAdFirst = null;
        } else {
            AdHelper.loadLinkAd(this, binding.adLayout, null);
        }
    }
}
