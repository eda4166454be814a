// Stand-in for the MVVM base library's BaseApplication (the library is not served): only what the app calls.
package me.goldze.mvvmhabit.base;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}
