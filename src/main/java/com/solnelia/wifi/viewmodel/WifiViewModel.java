/*
 * Holds the Wi-Fi tab's state for the screen to bind to: live data for the connection code and
 * server passwords, observable fields for the shown network, and handles the screen keeps between
 * calls. The three menu commands wrap WifiMenuAction with this view model and an index, so a tap
 * reaches the action with access to all of this state.
 */
package com.solnelia.wifi.viewmodel;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import java.util.Map;

import app.data.AppRepository;
import app.wifi.handlers.WifiMenuAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import com.afollestad.materialdialogs.MaterialDialog;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * State of the Wi-Fi tab. networkState is its code: 0 Wi-Fi off, 1 none nearby,
 * 2 mobile data, 3 not connected, 4 connected, 5 unknown, 6 location denied.
 */
public class WifiViewModel extends BaseViewModel<AppRepository> {
    /**
     * Empty until first set, so observers get nothing until a state is known.
     */
    public MutableLiveData<Integer> networkState = new MutableLiveData<>();
    /** BSSID to password, from the server. */
    public MutableLiveData<Map<String, String>> savedPasswords = new MutableLiveData<>();
    public ObservableField<String> wifiName = new ObservableField<>();
    public ObservableField<String> securityLabel = new ObservableField<>();
    public ObservableField<Drawable> wifiIcon = new ObservableField<>();
    public MaterialDialog loadingDialog;
    public int netId;
    /** The connected network, if it was scanned. */
    public ScanResult scanResult;
    /**
     * The index given to WifiMenuAction is the only difference between the three commands.
     */
    public BindingCommand securityCommand = new BindingCommand(new WifiMenuAction(this, 0));
    public BindingCommand speedCommand = new BindingCommand(new WifiMenuAction(this, 1));
    public BindingCommand cleanCommand = new BindingCommand(new WifiMenuAction(this, 2));

    public WifiViewModel(Application application, AppRepository repository) {
        super(application, repository);
    }
}
