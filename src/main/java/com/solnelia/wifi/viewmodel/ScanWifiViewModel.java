/*
 * Asks the server for the app's ad positions on an io thread and handles the answer on the main
 * thread, keeping it both in memory for AdSelector and as JSON in shared preferences. The scan
 * screen observes scanFinished to learn the request is over: true means the positions arrived,
 * false that the request failed.
 */
package com.solnelia.wifi.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.solnelia.ads.bean.AdPosition;

import app.ads.AdSelector;
import app.data.AppRepository;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.ApiDisposableObserver;

public class ScanWifiViewModel extends BaseViewModel<AppRepository> {
    /**
     * Set when the ad positions have been asked for (loaded or not); the scan screen then loads
     * its ad.
     */
    public MutableLiveData<Boolean> scanFinished = new MutableLiveData<>();

    public ScanWifiViewModel(@NonNull Application application, AppRepository repository) {
        super(application, repository);
    }

    /**
     * Loads the ad positions into AdSelector and SP "adPosition"; with notify, scanFinished is
     * set on success and on failure.
     */
    public void loadAdPosition(boolean notify) {
        // The body is built fresh on each call; pkgVersion is the installed version name at call
        // time.
        JsonObject object = new JsonObject();
        object.addProperty("appId", "YOUR_APP_ID");
        object.addProperty("channel", "google");
        object.addProperty("pkgVersion", AppUtils.getAppVersionName());
        // observeOn brings both callbacks back to the main thread, which setValue on LiveData
        // requires.
        model.apiService.getAdPosition(object).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiDisposableObserver() {
                    @Override
                    public void onResult(Object o) {
                        // The cast assumes the observer delivers an AdPosition; the memory and
                        // stored copies come from the same object, so they match.
                        AdSelector.adPosition = (AdPosition) o;
                        SPUtils.getInstance().put("adPosition", GsonUtils.toJson(o));
                        // With notify false the positions are still stored, but observers of
                        // scanFinished hear nothing.
                        if (notify) {
                            scanFinished.setValue(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure AdSelector and the stored "adPosition" keep whatever they
                        // held before.
                        Log.e("ScanWifiViewModel", "ad positions failed", e);
                        if (notify) {
                            scanFinished.setValue(false);
                        }
                    }
                });
    }
}
