/*
 * One class serves several RxJava callback roles, and the constructor sets the target and the
 * kind. When built with a SpeedTestViewModel, subscribe starts an upload or a download test
 * depending on enabled, and accept with kind 1 or run ends the test through finishTest. When built
 * with a WifiListFragment (kind 3), accept handles the location permission result. On grant it
 * posts the GPS position to fetch shared Wi-Fi passwords and registers the Wi-Fi receiver; on
 * denial it opens the system settings page or updates the network state.
 */
package app.wifi.handlers;

import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.Uri;

import app.wifi.callback.WifiListFragment;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.solnelia.base.base.WifiApplication;
import com.solnelia.wifi.viewmodel.SpeedTestViewModel;
import com.solnelia.wifi.viewmodel.WifiViewModel;
import com.wifimaster.speed.R;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.data.AppRepository;
import me.goldze.mvvmhabit.utils.RxUtils;
import geo.LocationUtils;
import geo.SimpleLocationListener;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

public final class SpeedTestAction implements ObservableOnSubscribe, Consumer, Action {
    /**
     * For the speed test this picks upload (true) or download (false) and is passed on to
     * finishTest. For the fragment it decides how a permission denial is handled.
     */
    public final boolean enabled;
    /**
     * Only the value 1 is checked. Every other value, including the 3 set for the fragment, takes
     * the default branch of accept.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        SpeedTestViewModel speedTestViewModel = (SpeedTestViewModel) this.target;
        if (this.enabled) {
            speedTestViewModel.speedTester.startFixedUpload(StringUtils.getString(R.string.speed_upload_url), 20971520, 5000);
        } else {
            speedTestViewModel.speedTester.startDownload(StringUtils.getString(R.string.speed_download_url), 5000);
        }
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 1: {
                ((SpeedTestViewModel) this.target).finishTest(this.enabled);
                return;
            }
            default: {
                // Result of the location permission request
                WifiListFragment wifiListFragment = (WifiListFragment) this.target;
                boolean z = this.enabled;
                Boolean bool = (Boolean) object;
                Objects.requireNonNull(wifiListFragment);
                if (bool.booleanValue()) {
                    WifiViewModel wifiViewModel = wifiListFragment.viewModel;
                    Objects.requireNonNull(wifiViewModel);
                    // When no location is available, no passwords are requested, but the receiver
                    // below is still registered.
                    Location location = LocationUtils.getLocation(Utils.getApp(), new SimpleLocationListener());
                    if (location != null) {
                        AppRepository repository = wifiViewModel.model;
                        // Locale.US keeps the decimal separator a dot, and longitude comes first.
                        // For example, longitude 2.35 and latitude 48.85 give
                        // "2.350000,48.850000".
                        String gps = String.format(Locale.US, "%.6f,%.6f", Double.valueOf(location.getLongitude()),
                                Double.valueOf(location.getLatitude()));
                        Objects.requireNonNull(repository);
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("gps", gps);
                        repository.apiService.getAvailableWifi(jsonObject)
                                .compose(RxUtils.schedulersTransformer())
                                .compose(RxUtils.exceptionTransformer())
                                .doOnSubscribe(wifiViewModel)
                                .subscribe(new WifiListCallback(wifiViewModel));
                    }
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                    intentFilter.addAction("android.net.wifi.supplicant.STATE_CHANGE");
                    intentFilter.addAction("android.net.wifi.STATE_CHANGE");
                    // The receiver gets broadcasts for Wi-Fi enabled-state, supplicant-state and
                    // network-state changes.
                    wifiListFragment.getActivity().registerReceiver(wifiListFragment.wifiReceiver, intentFilter);
                } else if (z) {
                    WifiApplication.isRedirectDisabled = true;
                    wifiListFragment.pendingResumes = 2;
                    wifiListFragment.waitingForPermission = true;
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setData(Uri.parse("package:" + Utils.getApp().getPackageName()));
                    wifiListFragment.startActivity(intent);
                } else {
                    // Denied with enabled false: only the view model's network state is updated.
                    wifiListFragment.viewModel.networkState.setValue(Integer.valueOf(6));
                }
                return;
            }
        }
    }

    /**
     * Does the same as accept with kind 1, for places where a completion action is expected
     * instead of a value consumer.
     */
    @Override
    public final void run() {
        ((SpeedTestViewModel) this.target).finishTest(this.enabled);
    }

    /**
     * Fragment form, in which kind is always 3.
     */
    public SpeedTestAction(WifiListFragment wifiListFragment, boolean z) {
        this.kind = 3;
        this.target = wifiListFragment;
        this.enabled = z;
    }

    public SpeedTestAction(SpeedTestViewModel speedTestViewModel, boolean z, int i) {
        this.kind = i;
        this.target = speedTestViewModel;
        this.enabled = z;
    }
}
