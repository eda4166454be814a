/*
 * Wraps a LanDevice with a flag saying whether the entry is this phone, and picks the name to
 * show. The local entry uses the phone's bluetooth_name secure setting, and any other entry uses
 * the device's own name unless that name only repeats its address.
 */
package com.solnelia.wifi.bean;

import android.provider.Settings;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.wifimaster.speed.R;

import device.LanDevice;

public class DeviceInfo {
    private LanDevice device;
    private boolean isLocal;

    public DeviceInfo(LanDevice device, boolean isLocal) {
        this.device = device;
        this.isLocal = isLocal;
    }

    public LanDevice getDevice() {
        return device;
    }

    public String getName() {
        if(isLocal) {
            return Settings.Secure.getString(Utils.getApp().getContentResolver(), "bluetooth_name");
        }
        // a device whose name is just its address has no real name
        return device.address.equals(device.name) ? StringUtils.getString(R.string.unknown) : device.name;
    }

    public boolean isLocal() {
        return isLocal;
    }
}
