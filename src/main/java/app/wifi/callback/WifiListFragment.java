/*
 * Shows the wifi tab: two network lists, a refresh button, a native ad, and a bottom sheet of
 * actions for one chosen network. initData builds the lists and loads the ad. initViewObservable
 * asks for fine location, wires view-model and event-bus observers to WifiListCallback modes, and
 * registers the overlay-settings launcher. wifiReceiver turns system wifi broadcasts into
 * networkState values and empties the lists when wifi goes off. onResume counts down
 * pendingResumes; at zero with waitingForPermission set, it clears
 * WifiApplication.isRedirectDisabled and asks for location again.
 */
package app.wifi.callback;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ads.AdHelper;
import app.ads.AdSelector;
import app.wifi.handlers.SpeedTestAction;
import app.data.AppRepository;
import me.goldze.mvvmhabit.bus.RxBus;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solnelia.base.base.WifiApplication;
import com.solnelia.wifi.adapter.WifiAdapter;
import com.solnelia.wifi.databinding.FragmentWifiBinding;
import com.solnelia.wifi.event.ToSecurityEvent;
import com.solnelia.wifi.viewmodel.WifiViewModel;
import com.wifimaster.speed.R;
import androidx.activity.result.contract.ActivityResultContracts;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import com.tbruyelle.rxpermissions3.RxPermissions;

import me.goldze.mvvmhabit.base.BaseFragment;

public class WifiListFragment extends BaseFragment<FragmentWifiBinding, WifiViewModel> {
    /**
     * Built on the first showWifiDialog call and reused afterwards. Its cancel, booster and test
     * listeners are set only then, while key and pwd are rebound on every call.
     */
    public BottomSheetDialog bottomDialog ;
    /**
     * Backs wifiList; wifiReceiver empties it, together with otherAdapter, when wifi turns off.
     */
    public WifiAdapter listAdapter ;
    public WifiAdapter otherAdapter ;
    /**
     * requestOverlayPermission launches the settings page through this; initViewObservable
     * registers it with DelayedResultCallback.MODE_ZERO as the result handler.
     */
    public ActivityResultLauncher<Intent> overlayPermissionLauncher;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_wifi;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    /**
     * A WifiScanConsumer created in initViewObservable. wifiReceiver adds it to NetworkUtils wifi
     * updates when wifi turns on and removes it when wifi turns off.
     */
    public Utils.Consumer<NetworkUtils.WifiScanResults> networkListener ;
    /**
     * Only the onResume that brings this to exactly zero can trigger the location re-request. A
     * value of 1 fires on the next resume; a value of 0 becomes -1 and does not fire.
     */
    public int pendingResumes ;

    public com.solnelia.wifi.bean.WifiInfo selectedWifi ;

    /**
     * Must be true when pendingResumes reaches zero for onResume to ask for location again;
     * onResume resets it, so one setting yields one re-request.
     */
    public boolean waitingForPermission ;

    /** The ToSecurityEvent subscription, disposed with this tab. */
    public Disposable toSecuritySubscription;

    @Override
    public void initData() {
        // The two lists share WifiListCallback and are told apart by its mode: items in wifiList
        // use mode 3 and items in deviceList use mode 4.
        WifiAdapter wifiAdapter = new WifiAdapter();
        this.listAdapter = wifiAdapter;
        binding.wifiList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.wifiList.setAdapter(this.listAdapter);
        this.listAdapter.setOnItemClickListener(new WifiListCallback(this,3));
        WifiAdapter wifiAdapter2 = new WifiAdapter();
        this.otherAdapter = wifiAdapter2;
        binding.deviceList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.deviceList.setAdapter(this.otherAdapter);
        this.otherAdapter.setOnItemClickListener(new WifiListCallback(this, 4));
        binding.scanButton.setOnClickListener(WifiEnableClickListener.INSTANCE);
        binding.refreshButton.setOnClickListener(new WifiClickListener(this, 0));

        // Without position 200502 a link ad fills adLayout and the native request is skipped. If
        // the native request fails, WifiAdLoadCallback falls back to the same link ad.
        if(!AdSelector.hasPosition("200502")){
            AdHelper.loadLinkAd(getActivity(),binding.adLayout,null);
            return;
        }
        AdHelper.loadNativeAd(getActivity(), AdSelector.getAd("200502", 5), new WifiAdLoadCallback(this));
    }

    @Override
    public WifiViewModel initViewModel() {
        return new WifiViewModel(getActivity().getApplication(), AppRepository.getInstance());
    }

    @SuppressLint({"CheckResult", "MissingPermission"})
    @Override
    public void initViewObservable() {
        // Assigned before anything else here because wifiReceiver adds or removes the listener
        // only when this field is non-null.
        this.networkListener = new WifiScanConsumer(this);

        // 全部先检查位置权限
        requestLocationPermission(false);

        // WifiListCallback modes 0 and 1 follow networkState and savedPasswords. Mode 2 handles
        // ToSecurityEvent posts on the main thread, and its subscription is kept for disposal in
        // onDestroy.
        this.viewModel.networkState.observe(this, new WifiListCallback(this,0));

        this.viewModel.savedPasswords.observe(this, new WifiListCallback(this,1) );

        toSecuritySubscription = RxBus.getDefault().toObservable(ToSecurityEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WifiListCallback(this,2));
        // requestOverlayPermission launches through this launcher, so it relies on this
        // registration having run during setup.
        this.overlayPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                DelayedResultCallback.MODE_ZERO);
    }

    /**
     * Emits RxPermissions.TRIGGER once and lets ensure turn it into a single Boolean, true only
     * when fine location is granted. SpeedTestAction receives that result together with first.
     */
    public final void requestLocationPermission(final boolean first) {
        RxPermissions requester = new RxPermissions(this);
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
        Object trigger = RxPermissions.TRIGGER;
        Observable.just(trigger)
                .compose(requester.ensure(permissions))
                .subscribe(new SpeedTestAction(this,first));
    }

    /**
     * Returns true when overlays can already be drawn: always below Android 10, and on 10 or later
     * only when canDrawOverlays holds. Otherwise it opens this package's overlay settings page and
     * returns false. The return value never reflects what the user chooses there.
     */
    public final boolean requestOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (Settings.canDrawOverlays(getActivity()))
                return true;

            // Set before leaving for settings. DelayedResultCallback clears it 500 ms after the
            // settings screen returns.
            WifiApplication.isRedirectDisabled = true;
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getActivity().getPackageName()));
            overlayPermissionLauncher.launch(intent, null);
            return false;
        }
        return true;
    }


    /**
     * Fills and shows the bottom sheet for one network, then places an ad in its ad_layout.
     */
    public final void showWifiDialog(final com.solnelia.wifi.bean.WifiInfo wifi) {
        // A value of -1 means no time is stored yet. The first call stores the current time and
        // asks for overlay permission; later calls skip the request even if it was refused.
        if(SPUtils.getInstance().getLong("last_open_permissions",-1L) < 0L){
            SPUtils.getInstance().put("last_open_permissions",System.currentTimeMillis());
            requestOverlayPermission();
        }
        if (this.bottomDialog == null) {
            View inflate = getLayoutInflater().inflate(R.layout.bottom_dialog_layout, null, false);
            this.bottomDialog = new BottomSheetDialog(getActivity());
            this.bottomDialog.setCanceledOnTouchOutside(true);
            this.bottomDialog.setContentView(inflate);
            this.bottomDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            inflate.findViewById(R.id.cancel).setOnClickListener(new WifiClickListener(this,1));
            inflate.findViewById(R.id.booster).setOnClickListener(new WifiClickListener(this,2));
            inflate.findViewById(R.id.test).setOnClickListener(new WifiClickListener(this,3));

        }
        // key and view show in turn: view appears only for a network that is unavailable, not
        // public and encrypted, and key appears in every other case. For example, available false,
        // public false and encrypt true hides key and shows view; making the network public
        // reverses both.
        bottomDialog.findViewById(R.id.key)
                .setVisibility(!wifi.isAvailable() && !wifi.isPublic() && wifi.isEncrypt() ? View.GONE : View.VISIBLE);
        bottomDialog.findViewById(R.id.view)
                .setVisibility(!wifi.isAvailable() && !wifi.isPublic() && wifi.isEncrypt() ? View.VISIBLE : View.GONE);
        // Rebound on every call so the key and pwd buttons act on the network shown now, not on
        // the one from the first opening.
        bottomDialog.findViewById(R.id.key).setOnClickListener(new WifiDialogClickListener(this,wifi,0));
        bottomDialog.findViewById(R.id.pwd).setOnClickListener(new WifiDialogClickListener(this,wifi,1));

        ((FrameLayout) this.bottomDialog.findViewById(R.id.ad_layout)).removeAllViews();
        // ad_layout is emptied just before this, so an ad from an earlier opening never stays
        // under the new network.
        this.bottomDialog.show();

        // Without position 200515 the sheet gets a link ad, and the cached or freshly loaded
        // native ad is not used.
        if(!AdSelector.hasPosition("200515")){
            AdHelper.loadLinkAd(getActivity(),(FrameLayout) this.bottomDialog.findViewById(R.id.ad_layout), null);
            return;
        }
        // A cached fifth ad is shown once and its slot is cleared. Otherwise a fresh load starts,
        // and its result is either shown or cached for the next opening.
        NativeAd ad5 = WifiApplication.getInstance().nativeAdFifth;
        if(ad5 != null){
            AdHelper.showNativeAd((FrameLayout) this.bottomDialog.findViewById(R.id.ad_layout), ad5, 0);
            WifiApplication.getInstance().nativeAdFifth = null;
        }else {
            AdHelper.loadNativeAd(getActivity(), AdSelector.getAd("200515", 5), new AdHelper.NativeAdCallback() {

                @Override
                public void onNativeAdLoaded(NativeAd ad) {
                    // Checked when the load ends rather than when it started, because the user may
                    // have closed the sheet meanwhile; in that case the ad is cached instead.
                    if (bottomDialog.isShowing()) {
                        AdHelper.showNativeAd((FrameLayout) bottomDialog.findViewById(R.id.ad_layout), ad, 0);
                    } else WifiApplication.getInstance().nativeAdFifth = ad;
                }

                @Override
                public void onAdFailed() {
                    AdHelper.loadLinkAd(getActivity(), (FrameLayout) bottomDialog.findViewById(R.id.ad_layout),null);
                }
            });
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        this.pendingResumes--;
        if (this.pendingResumes == 0 && this.waitingForPermission) {
            this.waitingForPermission = false;
            // Clears the redirect flag that requestOverlayPermission set, then asks for location
            // again with first set to false.
            WifiApplication.isRedirectDisabled = false;
            requestLocationPermission(false);
        }

    }

    @Override
    public void onDestroy() {
        // Stops ToSecurityEvent delivery before the fragment goes away, so WifiListCallback mode 2
        // no longer runs against it.
        toSecuritySubscription.dispose();
        super.onDestroy();
    }
    /**
     * Handles three wifi broadcast actions in turn. Each check compares the same action string, so
     * one intent triggers at most one branch.
     */
    public BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @SuppressLint({"MissingPermission"})
        @Override
        public void onReceive(Context context, Intent intent) {
            WifiManager wifiManager;
            WifiInfo connectionInfo;
            String action = intent.getAction();
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                // A missing extra reads as 0, which is WIFI_STATE_DISABLING. Such an intent falls
                // through all three branches and leaves networkState unchanged, as do the enabling
                // and disabling states.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                Log.e("Wifi", "wifiState: " + wifiState);
                // Disabled empties both lists.
                if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                    // networkState takes 0 for off, 1 for on and 5 for unknown. Turning off also
                    // clears both lists and detaches networkListener from scan updates.
                    WifiListFragment.this.viewModel.networkState.setValue(0);
                    WifiListFragment.this.listAdapter.setList(null);
                    WifiListFragment.this.otherAdapter.setList(null);
                    if (WifiListFragment.this.networkListener != null)
                        NetworkUtils.removeOnWifiChangedConsumer(WifiListFragment.this.networkListener);

                } else if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                    WifiListFragment.this.viewModel.networkState.setValue(1);
                    if (WifiListFragment.this.networkListener !=null)
                        NetworkUtils.addOnWifiChangedConsumer(WifiListFragment.this.networkListener);

                } else if (wifiState == WifiManager.WIFI_STATE_UNKNOWN) {
                    WifiListFragment.this.viewModel.networkState.setValue(5);


                }
            }
            if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // Only logs the SSID of the connected network; it changes no state.
                if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    connectionInfo = wifiManager.getConnectionInfo();
                    Log.e("Wifi", "连接到网络 " + connectionInfo.getSSID());
                }

            }

            // wifi连接上与否
            if (intent.getAction().equals(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)) {
                // The fallback value is not ERROR_AUTHENTICATING, so an intent without this extra
                // does nothing.
                int linkWifiResult = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 123);
                if (linkWifiResult == WifiManager.ERROR_AUTHENTICATING) {
                    // On an authentication error, the loading dialog is closed if one exists. Then
                    // the network stored in viewModel.netId is removed from the configured
                    // networks.
                    if(WifiListFragment.this.viewModel.loadingDialog != null)
                        WifiListFragment.this.viewModel.loadingDialog.dismiss();
                    WifiManager wifiManager2 = (WifiManager) Utils.getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    wifiManager2.removeNetwork(WifiListFragment.this.viewModel.netId);
                }
            }


        }
    };

}
