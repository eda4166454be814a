package com.solnelia.wifi.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solnelia.wifi.adapter.DeviceAdapter;
import com.solnelia.wifi.databinding.ActivityDeviceBinding;
import com.wifimaster.speed.R;

import common.FinishClickListener;

import device.LanDevice;

import java.util.ArrayList;

import r3.f_2;

import scanner.DeviceScanner;

public class DeviceActivity extends AppCompatActivity {

    private static final int DEFAULT_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        f_2 systemBars = f_2.o(this);
        systemBars.m();
        systemBars.g(R.color.white);
        systemBars.h(true, 0.2f);
        systemBars.l(true, 0.2f);
        systemBars.e();

        ActivityDeviceBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_device, null, false, null);
        View view = binding.getRoot();
        setContentView(view);


        // Either extra may be null. The name only fills the title, and the ip is handed to each
        // found-device task.
        String ip = getIntent().getStringExtra("ip");
        String name = getIntent().getStringExtra("name");

        DeviceAdapter adapter = new DeviceAdapter();
        binding.deviceList.setAdapter(adapter);
        binding.deviceList.setLayoutManager(new LinearLayoutManager(this));
        // Starts at 0 devices until the scan reports its final list.
        binding.deviceNumText.setText(this.getString(R.string.found_devices_d_connected, DEFAULT_INDEX));
        binding.wifiNameText.setText(name);

        // Both callbacks go through runOnUiThread, so the adapter and views are only touched on
        // the main thread.
        DeviceScanner.getInstance().scan(new DeviceScanner.ScanCallback() {
            @Override
            public void onScanFinished(ArrayList<LanDevice> list) {
                DeviceActivity.this.runOnUiThread(new androidx.emoji2.text.e_2(this, binding, list));
            }

            @Override
            public void onDeviceFound(LanDevice device) {
                DeviceActivity.this.runOnUiThread(new androidx.emoji2.text.e_2(adapter, device, ip));
            }
        });

        binding.backLayout.setOnClickListener(new FinishClickListener(this));
    }
}
