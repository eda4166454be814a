/*
 * Describes one scanned network around an Android ScanResult and adds app-side state that callers
 * set: a saved password, a network id, and connected, available and public flags. It also derives
 * a signal icon and an encryption label from the scan data.
 */
package com.solnelia.wifi.bean;

import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;

import com.blankj.utilcode.util.StringUtils;
import com.wifimaster.speed.R;

import app.util.ResUtils;

import java.io.Serializable;

public class WifiInfo implements Serializable {
    private ScanResult scanResult;
    private String password;
    private boolean isConnected;
    private int networkId;
    private boolean isAvailable;
    private boolean isPublic;
    private Drawable signalIcon;

    /**
     * Leaves scanResult null, so getSignalIcon, isEncrypt and getWifiName must not be called on an
     * instance built this way.
     */
    public WifiInfo(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public WifiInfo(ScanResult scanResult) {
        this.scanResult = scanResult;
    }

    public int getNetworkId() {
        return networkId;
    }

    public String getPassword() {
        return password;
    }

    public ScanResult getScanResult() {
        return scanResult;
    }

    public Drawable getSignalIcon() {
        // Level is in dBm: above -50 gives icon 1 and below -75 gives icon 3. Anything from -50
        // down to -75 inclusive gives icon 2, so -60 and -75 both give icon 2.
        if (scanResult.level > -50) {
            return ResUtils.getDrawable(R.mipmap.ic_wifi_signal_1);
        } else if (scanResult.level < -75) {
            return ResUtils.getDrawable(R.mipmap.ic_wifi_signal_3);
        }
        return ResUtils.getDrawable(R.mipmap.ic_wifi_signal_2);
    }

    public boolean isEncrypt() {
        // True only when the capabilities name a WPA-PSK or WPA2-PSK mode; any other string, such
        // as an open network's, yields an empty label and false.
        if (!StringUtils.isEmpty(getEncryption(scanResult.capabilities))) {
            return true;
        }
        return false;
    }

    public static String getEncryption(String capabilities) {
        // Matching ignores case, and the combined case is tested first. "WPA2-PSK" does not
        // contain "WPA-PSK", so "[WPA2-PSK-CCMP][ESS]" skips the first two branches and returns
        // WPA2.
        if (capabilities.toUpperCase().contains("WPA2-PSK") && capabilities.toUpperCase().contains("WPA-PSK")) {
            return "WPA/WPA2";
        } else if (capabilities.toUpperCase().contains("WPA-PSK")){
            return "WPA";
        } else if (capabilities.toUpperCase().contains("WPA2-PSK")) {
            return "WPA2";
        }
        return "";
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public String getWifiName() {
        return scanResult.SSID;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }
}
