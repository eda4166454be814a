/*
 * Serves the Wi-Fi list fragment in several roles, chosen by mode at construction. As an observer,
 * mode 0 maps a network-state number to the name, label and icon fields of the view model. Any
 * other mode treats the value as a BSSID-to-password map and moves matching networks from the
 * other list into the main list. As a consumer it runs the view model's security command. As an
 * item-click listener, mode 3 opens the dialog from the main list and any other mode opens it from
 * the other list. All state lives on the host fragment, whose view model and adapters must exist
 * before events arrive.
 */
package app.wifi.callback;

import android.app.Dialog;
import android.view.View;

import androidx.lifecycle.Observer;

import com.afollestad.materialdialogs.MaterialDialog;
import io.reactivex.rxjava3.functions.Consumer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.solnelia.wifi.bean.WifiInfo;
import com.solnelia.wifi.event.ToSecurityEvent;
import com.solnelia.wifi.viewmodel.WifiViewModel;
import com.wifimaster.speed.R;

import java.util.Map;

import app.util.ResUtils;

/**
 * WiFi列表回调
 */
public final class WifiListCallback implements Observer, Consumer<Object>, OnItemClickListener {
    public final WifiListFragment host;
    /**
     * Selects both the onChanged branch and the list that onItemClick reads. It is fixed for the
     * listener's lifetime.
     */
    public final int mode;

    public WifiListCallback(WifiListFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void accept(Object it) {
        host.viewModel.securityCommand.execute();
    }

    @Override
    public void onChanged(Object o) {
        switch (mode) {
            case 0: {
                // 网络状态
                Integer integer = (Integer) o;
                switch (integer) {
                    case 0:
                        host.viewModel.wifiName.set(host.getString(R.string.no_wifi));
                        host.viewModel.wifiIcon.set(ResUtils.getDrawable(R.mipmap.ic_wifi_normal));
                        break;
                    case 1:
                        host.viewModel.wifiName.set(host.getString(R.string.no_wifi_nearby));
                        host.viewModel.securityLabel.set(host.getString(R.string.try_somewhere_else));
                        host.viewModel.wifiIcon.set(ResUtils.getDrawable(R.mipmap.ic_wifi_no_nearby));
                        break;
                    case 2:
                        host.viewModel.wifiName.set(host.getString(R.string.on_a_mobile_network));
                        host.viewModel.wifiIcon.set(ResUtils.getDrawable(R.mipmap.ic_mobile_net));
                        break;
                    // State 3 only resets the icon and closes the bottom dialog if it is showing.
                    // The name and label keep their previous values.
                    case 3: {
                        Dialog bottomDialog = host.bottomDialog;
                        if (bottomDialog != null && bottomDialog.isShowing()) {
                            host.bottomDialog.dismiss();
                        }
                        host.viewModel.wifiIcon.set(ResUtils.getDrawable(R.mipmap.ic_wifi_normal));
                        break;
                    }
                    case 4: {
                        // The loading dialog, if any, is dismissed before success is shown.
                        MaterialDialog loadingDialog = host.viewModel.loadingDialog;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        host.viewModel.wifiName.set(host.getString(R.string.connect_successful));
                        host.viewModel.wifiIcon.set(ResUtils.getDrawable(R.mipmap.ic_wifi_successful));
                        break;
                    }
                    case 5:
                        host.viewModel.wifiName.set(host.getString(R.string.Wifi_is_not_available));
                        host.viewModel.securityLabel.set(host.getString(R.string.Wifi_is_not_available_tips));
                        host.viewModel.wifiIcon.set(ResUtils.getDrawable(R.mipmap.ic_wifi_normal));
                        break;
                }
                return;
            }
            default: {
                // 更新其他 WiFi 列表
                Map<String, String> map = (Map) o;
                // size() is read on every pass, so the loop follows the shrinking list. The i--
                // after a removal re-checks the item that slid into slot i. For example, with [A,
                // B, C] and A matched, A moves out, B shifts to index 0, i goes 0→-1→0, and B is
                // checked next.
                for (int i = 0; i < this.host.otherAdapter.getData().size(); i++) {
                    WifiInfo wifiInfo = this.host.otherAdapter.getItem(i);
                    // Keys are BSSIDs, so two networks with the same SSID are matched separately.
                    if (map.containsKey(wifiInfo.getScanResult().BSSID)) {
                        wifiInfo.setPublic(true);
                        wifiInfo.setPassword(map.get(wifiInfo.getScanResult().BSSID));
                        this.host.listAdapter.addData(wifiInfo);
                        this.host.otherAdapter.remove(wifiInfo);
                        i--;
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Any mode other than 3 reads the other list and always opens the dialog. Mode 3 reads the
        // main list and skips networks that are already connected.
        if (this.mode != 3) {  // 其他WiFi列表
            this.host.selectedWifi = this.host.otherAdapter.getItem(i);
            this.host.showWifiDialog(this.host.selectedWifi);

        } else {  // 可用WiFi列表
            this.host.selectedWifi = this.host.listAdapter.getItem(i);
            if (!this.host.selectedWifi.isConnected()) {
                this.host.showWifiDialog(this.host.selectedWifi);
            }
        }
    }
}
