package com.solnelia.wifi.viewmodel;

import android.app.Application;

import app.wifi.handlers.MineMenuAction;
import command.MineItem;
import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * The mine tab's four rows: speed test, clean, and two that open the privacy policy page.
 */
public class MineViewModel extends BaseViewModel<BaseModel> {
    public final MineItem firstItem = new MineItem(new MineMenuAction(this, 0));
    public final MineItem secondItem = new MineItem(new MineMenuAction(this, 1));
    public final MineItem thirdItem = new MineItem(new MineMenuAction(this, 2));
    public final MineItem fourthItem = new MineItem(new MineMenuAction(this, 3));

    public MineViewModel(Application application) {
        super(application);
    }
}
