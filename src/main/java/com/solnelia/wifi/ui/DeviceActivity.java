/*
 * Lists devices found on the local network under the Wi-Fi name passed in the intent. It sets up a
 * RecyclerView with a DeviceAdapter and starts a scan on the shared DeviceScanner. Each found
 * device, and finally the whole list, is handed to a DeviceListRunnable run on the UI thread.
 */
package com.solnelia.wifi.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solnelia.wifi.adapter.DeviceAdapter;
import com.solnelia.wifi.databinding.ActivityDeviceBinding;
import com.wifimaster.speed.R;

import app.listener.FinishClickListener;

import device.LanDevice;

import java.util.ArrayList;

import com.gyf.immersionbar.ImmersionBar;

import scanner.DeviceScanner;

public class DeviceActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar systemBars = ImmersionBar.with(this);
        systemBars.transparentStatusBar();
        systemBars.navigationBarColor(R.color.white);
        systemBars.navigationBarDarkIcon(true, 0.2f);
        systemBars.statusBarDarkFont(true, 0.2f);
        systemBars.init();

        ActivityDeviceBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_device, null, false, null);
        View view = binding.getRoot();
        setContentView(view);


        String ip = getIntent().getStringExtra("ip");
        String name = getIntent().getStringExtra("name");

        DeviceAdapter adapter = new DeviceAdapter();
        binding.rv.setAdapter(adapter);
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        // The header starts with a count of 0, and a null name extra leaves the Wi-Fi name text
        // empty.
        binding.deviceNum.setText(this.getString(R.string.found_devices_d_connected, 0));
        binding.wifiName.setText(name);

        // Scanner callbacks are wrapped in runOnUiThread because views and the adapter may only be
        // touched from the main thread. Each found device goes to the adapter together with the ip
        // extra, while the finished list goes with the binding.
        DeviceScanner.getInstance().scan(new DeviceScanner.ScanCallback() {
            @Override
            public void onScanFinished(ArrayList<LanDevice> list) {
                DeviceActivity.this.runOnUiThread(new DeviceListRunnable(DeviceActivity.this, binding, list));
            }

            @Override
            public void onDeviceFound(LanDevice device) {
                DeviceActivity.this.runOnUiThread(new DeviceListRunnable(adapter, device, ip));
            }
        });

        binding.backLayout.setOnClickListener(new FinishClickListener(this));
    }
}
