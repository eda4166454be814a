/*
 * Exposes one bound command per menu row; each wraps a MineMenuAction built with this view model
 * and the row's index, so the action, not this class, decides what a tap does.
 */
package com.solnelia.wifi.viewmodel;

import android.app.Application;

import app.wifi.handlers.MineMenuAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * The mine tab's four rows: speed test, clean, and two that open the privacy policy page.
 */
public class MineViewModel extends BaseViewModel<BaseModel> {
    /**
     * The index passed here is the only thing that tells the four MineMenuAction instances apart.
     */
    public final BindingCommand firstItem = new BindingCommand(new MineMenuAction(this, 0));
    public final BindingCommand secondItem = new BindingCommand(new MineMenuAction(this, 1));
    public final BindingCommand thirdItem = new BindingCommand(new MineMenuAction(this, 2));
    public final BindingCommand fourthItem = new BindingCommand(new MineMenuAction(this, 3));

    public MineViewModel(Application application) {
        super(application);
    }
}
