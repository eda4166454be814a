/*
 * Consumes values delivered through Utils.Consumer for one of two owners, chosen by the
 * constructor. For the Wi-Fi fragment, it turns a scan into WifiInfo items and marks each one as
 * connected, saved or having a known password. It then sets the view model's network state and
 * label and splits the items between the main and other adapters. For the speed-test view model, a
 * true value starts the shared SpeedTestManager with a listener on that view model, and false does
 * nothing.
 */
package app.wifi.callback;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.solnelia.wifi.bean.WifiInfo;
import com.solnelia.wifi.databinding.FragmentWifiBinding;
import com.solnelia.wifi.viewmodel.SpeedTestViewModel;
import com.solnelia.wifi.viewmodel.WifiViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import app.wifi.handlers.SpeedTestHostListener;
import app.wifi.speed.SpeedTestManager;

public final class WifiScanConsumer implements Utils.Consumer {
    /**
     * 0 means target is a WifiListFragment and 1 means a SpeedTestViewModel. accept casts target
     * according to this value.
     */
    public final int kind;
    public final Object target;

    public WifiScanConsumer(WifiListFragment obj) {
        kind = 0;
        target = obj;
    }

    public WifiScanConsumer(SpeedTestViewModel obj) {
        kind = 1;
        target = obj;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0: {
                WifiListFragment host = (WifiListFragment) target;
                // Only getFilterResults() is used, so networks filtered out there never appear in
                // either list.
                NetworkUtils.WifiScanResults scanResults = (NetworkUtils.WifiScanResults) o;
                ArrayList<WifiInfo> arrayList = new ArrayList<>();
                WifiManager wifiManager = (WifiManager) Utils.getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                android.net.wifi.WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
                // Null while Wi-Fi is off or saved networks can't be read: then none is saved.
                if (configuredNetworks == null) configuredNetworks = new ArrayList<>();
                // Logs the full connection info at error level on every scan.
                Log.e("Wifi", "========: " + connectionInfo.toString());

                for (ScanResult scanResult : scanResults.getFilterResults()) {
                    WifiInfo wifiInfo = new WifiInfo(scanResult);

                    // getSSID() wraps a UTF-8 SSID in double quotes, so the scan SSID is quoted
                    // before comparing; for example, Home becomes "Home". If several results share
                    // the connected SSID, each one is marked connected and the last one stays in
                    // viewModel.scanResult.
                    if (("\"" + scanResult.SSID + "\"").equals(connectionInfo.getSSID())) {
                        wifiInfo.setConnected(true);
                        wifiInfo.setAvailable(true);
                        host.viewModel.scanResult = scanResult;
                    }

                    // 已保存的网络
                    for (WifiConfiguration configuration : configuredNetworks) {
                        // Saved configurations store SSIDs quoted the same way. The first match
                        // supplies networkId and stops the loop.
                        if (configuration.SSID.equals("\"" + scanResult.SSID + "\"")) {
                            wifiInfo.setAvailable(true);
                            wifiInfo.setNetworkId(configuration.networkId);
                            break;
                        }
                    }

                    // 密码
                    if (host.viewModel.savedPasswords.getValue() != null && host.viewModel.savedPasswords.getValue().containsKey(wifiInfo.getScanResult().BSSID)) {
                        wifiInfo.setPublic(true);
                        wifiInfo.setPassword(host.viewModel.savedPasswords.getValue().get(wifiInfo.getScanResult().BSSID));
                    }
                    arrayList.add(wifiInfo);
                }

                // If the scan is empty, both lists are cleared and state 1 is shown.
                if (!arrayList.isEmpty()) {
                    // 未连接WiFi
                    if (StringUtils.isSpace(connectionInfo.getSSID()) || StringUtils.isSpace(connectionInfo.getBSSID())) {
                        NetworkInfo info = ((ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                        // Not on Wi-Fi: LTE mobile data shows state 2 labelled 4G.
                        if (info != null && info.isAvailable() && (info.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE)) {
                            host.viewModel.networkState.setValue(2);
                            host.viewModel.securityLabel.set("4G");
                        } else {
                            NetworkInfo info03 = ((ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                            // 5G also shows state 2; any other case shows state 3.
                            if (info03 == null || !info03.isAvailable() || info03.getSubtype() != TelephonyManager.NETWORK_TYPE_NR) {
                                host.viewModel.networkState.setValue(3);
                            } else {
                                host.viewModel.networkState.setValue(2);
                                host.viewModel.securityLabel.set("5G");
                            }
                        }

                    } else {  // 如果wifi已连接
                        // When connected, state 4 is set and the label shows the SSID with its
                        // quotes removed; for example, "Home" gives Home.
                        host.viewModel.networkState.setValue(4);
                        host.viewModel.securityLabel.set(connectionInfo.getSSID().replace("\"", ""));
                    }

                    // 可用或公开的WiFi
                    host.listAdapter.setList((List) arrayList.stream().filter(new Predicate() {
                        @Override
                        public final boolean test(Object obj) {
                            WifiInfo wifiInfo2 = (WifiInfo) obj;
                            // The two filters are exact complements, so each scanned network lands
                            // in exactly one adapter: available or public ones in listAdapter, and
                            // the rest in otherAdapter.
                            return wifiInfo2.isAvailable() || wifiInfo2.isPublic();
                        }
                    }).collect(Collectors.toList()));

                    // 其余WiFi
                    host.otherAdapter.setList((List) arrayList.stream().filter(new Predicate() {
                        @Override
                        public final boolean test(Object obj) {
                            WifiInfo wifiInfo2 = (WifiInfo) obj;
                            return (wifiInfo2.isAvailable() || wifiInfo2.isPublic()) ? false : true;
                        }
                    }).collect(Collectors.toList()));
                } else {
                    // Both lists are cleared; the tip and count texts below then hide.
                    host.listAdapter.setList(null);
                    host.otherAdapter.setList(null);
                    host.viewModel.networkState.setValue(1);
                }

                // Runs for both branches; each text shows only while its adapter has items. For
                // example, one saved network and no others shows tipText and hides countText.
                host.binding.tipText.setVisibility(host.listAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                host.binding.countText.setVisibility(host.otherAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                break;
            }
            default: {
                SpeedTestViewModel viewModel = (SpeedTestViewModel) target;
                // A null value would throw on unboxing, and false leaves the speed test idle.
                Boolean available = (Boolean) o;
                if (available) {
                    SpeedTestManager.getInstance().start(new SpeedTestHostListener(viewModel));
                }
            }
        }
    }
}
