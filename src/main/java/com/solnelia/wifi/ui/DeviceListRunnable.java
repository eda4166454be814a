/*
 * Packs the data for one of two screen updates from the device scan into a Runnable; the public
 * constructor that is called picks the kind and leaves the other kind's fields null, and run reads
 * only the fields its constructor filled.
 */
package com.solnelia.wifi.ui;

import com.solnelia.wifi.adapter.DeviceAdapter;
import com.solnelia.wifi.bean.DeviceInfo;
import com.solnelia.wifi.databinding.ActivityDeviceBinding;
import com.wifimaster.speed.R;

import java.util.ArrayList;

import device.LanDevice;

/**
 * DeviceActivity's UI-thread steps: kind 0 shows the final device count, kind 1 adds one found
 * device as a row, marked as this phone when its address is the phone's ip.
 */
public final class DeviceListRunnable implements Runnable {
    /**
     * Set only by the private constructor: 0 from the summary constructor, 1 from the per-device
     * one.
     */
    public final int kind;
    public final DeviceActivity activity;
    public final ActivityDeviceBinding binding;
    public final ArrayList<LanDevice> devices;
    public final DeviceAdapter adapter;
    public final LanDevice device;
    public final String ip;

    public DeviceListRunnable(DeviceActivity activity, ActivityDeviceBinding binding, ArrayList<LanDevice> devices) {
        this(0, activity, binding, devices, null, null, null);
    }

    public DeviceListRunnable(DeviceAdapter adapter, LanDevice device, String ip) {
        this(1, null, null, null, adapter, device, ip);
    }

    private DeviceListRunnable(int kind, DeviceActivity activity, ActivityDeviceBinding binding,
            ArrayList<LanDevice> devices, DeviceAdapter adapter, LanDevice device, String ip) {
        this.kind = kind;
        this.activity = activity;
        this.binding = binding;
        this.devices = devices;
        this.adapter = adapter;
        this.device = device;
        this.ip = ip;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // devices.size() fills the count string's format argument, so an empty scan shows
                // zero.
                binding.deviceNum.setText(activity.getString(R.string.found_devices_d_connected, devices.size()));
                return;
            default:
                // The row is marked only when the address equals ip exactly as text; a null ip
                // marks no row.
                adapter.addData(new DeviceInfo(device, device.address.equals(ip)));
        }
    }
}
