/*
 * Turns the available Wi-Fi reply into a map from MAC address to password, and publishes that map
 * through the view model's savedPasswords.
 */
package app.wifi.handlers;

import com.solnelia.wifi.bean.AvailableWifiInfo;
import com.solnelia.wifi.viewmodel.WifiViewModel;

import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.http.ApiDisposableObserver;

public class WifiListCallback extends ApiDisposableObserver {
    public final WifiViewModel viewModel;

    public WifiListCallback(WifiViewModel wifiViewModel) {
        this.viewModel = wifiViewModel;
    }

    @Override
    public void onResult(Object obj) {
        HashMap hashMap = new HashMap(16);
        for (AvailableWifiInfo availableWifiInfo : (List<AvailableWifiInfo>) obj) {
            // If a MAC address repeats, the map keeps the password of its last entry.
            hashMap.put(availableWifiInfo.getMac(), availableWifiInfo.getPassword());
        }
        this.viewModel.savedPasswords.setValue(hashMap);
    }
}
