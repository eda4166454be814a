/*
 * Adds no state or methods; it only hands the application and repository to BaseViewModel.
 */
package com.solnelia.wifi.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.data.AppRepository;
import me.goldze.mvvmhabit.base.BaseViewModel;

public class SplashViewModel extends BaseViewModel<AppRepository> {

    public SplashViewModel(@NonNull Application application, AppRepository repository) {
        super(application, repository);
    }
}
