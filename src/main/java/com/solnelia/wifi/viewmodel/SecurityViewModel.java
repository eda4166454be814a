/*
 * Adds nothing to BaseViewModel and keeps no state; it is built from the application alone, with
 * no repository.
 */
package com.solnelia.wifi.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * SecurityActivity's view model; the screen reads everything from its intent.
 */
public class SecurityViewModel extends BaseViewModel {
    public SecurityViewModel(@NonNull Application application) {
        super(application);
    }
}
