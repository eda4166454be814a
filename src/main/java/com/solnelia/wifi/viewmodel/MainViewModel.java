/*
 * Holds only the main screen's selected tab, as live data whose observers are told of each change.
 */
package com.solnelia.wifi.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * The main screen's selected tab: 0 VPN, 1 Wi-Fi (the tab the screen opens on), 2 mine.
 */
public class MainViewModel extends BaseViewModel<BaseModel> {
    /**
     * Starts at 1, so the first observer sees the Wi-Fi tab selected before any tap.
     */
    public final MutableLiveData<Integer> tabIndex = new MutableLiveData<>(1);

    public MainViewModel(Application application) {
        super(application);
    }
}
