/*
 * Serves both as the sheet entry's click listener and as the password dialog's OK listener,
 * registering itself for the latter. Either path ends in connect. connect shows a loading dialog
 * stored on the view model, then reuses or adds a network configuration through WifiManager. It
 * sets that configuration's id as viewModel.netId before enabling the network and reconnecting.
 */
package app.wifi.callback;

import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.Utils;
import com.solnelia.wifi.bean.WifiInfo;
import com.solnelia.wifi.viewmodel.WifiViewModel;
import com.wifimaster.speed.R;

import app.wifi.handlers.BlockBackKeyListener;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Entries of the network sheet: 0 key connects with the saved network, else with the server's
 * password (none for an open network); 1 pwd asks for the password of an unknown encrypted
 * network and connects with what was typed. A loading dialog shows until the connection is made.
 */
public final class WifiDialogClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final WifiListFragment fragment;
    public final WifiInfo wifi;
    public final int kind;
    /**
     * Created each time the password dialog opens, and read by that dialog's OK button.
     */
    public EditText input;

    public WifiDialogClickListener(WifiListFragment fragment, WifiInfo wifi, int kind) {
        this.fragment = fragment;
        this.wifi = wifi;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.bottomDialog.dismiss();
        if (kind == 0) {
            // A null password sends connect down its saved-network branch.
            connect(wifi.isAvailable() ? null : wifi.getPassword());
            return;
        }
        // The password input type masks the typed characters.
        input = new EditText(fragment.getActivity());
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(wifi.getWifiName())
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, this)
                .show();
    }

    /** The password dialog's OK button. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The typed text, possibly empty, becomes the password.
        connect(input.getText().toString());
    }

    /**
     * A null password uses the saved network; otherwise the network is added with it (open when
     * the network is not encrypted).
     */
    public void connect(String password) {
        WifiViewModel viewModel = fragment.viewModel;
        // Kept on the view model because nothing in this class dismisses it; BlockBackKeyListener
        // stops the back key from closing it.
        viewModel.loadingDialog = new MaterialDialog.Builder(fragment.getActivity())
                .customView(R.layout.dialog_loading, false)
                .keyListener(BlockBackKeyListener.INSTANCE)
                .backgroundColorRes(android.R.color.transparent)
                .build();
        viewModel.loadingDialog.show();
        WifiManager wifiManager = (WifiManager) Utils.getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A saved network reuses its stored id, and no new configuration is added.
        if (password == null && wifi.isAvailable()) {
            viewModel.netId = wifi.getNetworkId();
        } else {
            WifiConfiguration config = new WifiConfiguration();
            // WifiConfiguration expects a plain-text SSID in double quotes, so the name Home is
            // stored as "Home" with the quotes.
            config.SSID = "\"" + wifi.getWifiName() + "\"";
            if (wifi.isEncrypt()) {
                // A quoted preSharedKey is read as an ASCII passphrase rather than a hex key.
                config.preSharedKey = "\"" + password + "\"";
            } else {
                // KeyMgmt.NONE marks an open network that needs no key.
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            }
            // addNetwork returns the new configuration's id, or -1 when the system refuses it.
            viewModel.netId = wifiManager.addNetwork(config);
        }
        // Passing true disables the other networks so the device attempts this one; reconnect then
        // starts the attempt.
        wifiManager.enableNetwork(viewModel.netId, true);
        wifiManager.reconnect();
    }
}
