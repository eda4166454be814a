/*
 * Drives the VPN connect screen. It binds VpnStateService and turns connect taps into a permission
 * check, a profile request and a connect. Service states reach the view model, buttons and
 * spinning progress view through applyState. A fixed 10-second timeout fails a connect that has
 * not reached CONNECTED, and in automatic mode a failure moves selection to the next node. A
 * disconnect waits one second, then shows an interstitial or the complete screen; the helper
 * classes in this package read and write its public fields directly.
 */
package app.vpn;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.GradientDrawable;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alibaba.android.arouter.launcher.ARouter;
import com.freetech.vpn.logic.VpnFragmentStateListener;
import com.freetech.vpn.logic.VpnStateService;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.solnelia.vpn.R;
import com.solnelia.vpn.databinding.ActivityVpnBinding;
import com.solnelia.vpn.viewmodel.VpnViewModel;

import app.ads.AdHelper;
import app.ads.AdSelector;
import app.callback.ProfileObserver;
import app.data.VpnRepository;
import app.util.AppContextProvider;
import app.util.ResUtils;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.base.BaseFragment;

public class VpnFragment extends BaseFragment<ActivityVpnBinding, VpnViewModel> {

    public VpnStateService.ErrorState errorState = VpnStateService.ErrorState.NO_ERROR;
    /**
     * Passed to the service as its user timeout on each bind; the fragment's own 10000 ms timeout
     * does not read it.
     */
    public int timeoutSeconds = 10;
    /**
     * Tied to the looper of the thread that creates the fragment; timeoutRunnable is posted and
     * removed on this same handler, so removeCallbacks can cancel it.
     */
    public Handler handler = new Handler(Looper.myLooper());
    /**
     * Null until loaded and again once closed; DelayedRunnable uses this null check to choose
     * between showing the ad and opening the complete screen directly.
     */
    public InterstitialAd interstitialAd;
    public ValueAnimator rotateAnimator;
    public boolean pendingToggle;
    public NativeAd nativeAd;


    /**
     * Null until the bind completes and after the service disconnects; applyState and
     * timeoutRunnable return at once while it is null.
     */
    public VpnStateService vpnService;
    public ServiceConnection serviceConnection;

    public ActivityResultLauncher<Intent> vpnPermissionLauncher;
    public ActivityResultLauncher<Intent> locationLauncher;

    /**
     * startConnect posts it 10 s ahead, and applyState on CONNECTED or onDestroy removes it, so it
     * only acts on a connect still unfinished after 10 s.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (vpnService == null) return;

            if (vpnService.getState() != VpnStateService.State.CONNECTED) {
                if (vpnService.getState() != VpnStateService.State.DISABLED) {
                    vpnService.disconnect();
                }
                // 上报连接超时错误 (before FAIL, which in auto mode moves to the next node)
                viewModel.reportError("超时", viewModel.selectedNode.getB03());

                applyState(VpnStateService.State.FAIL);
            }
        }
    };

    // VPN状态监听
    public VpnStateService.VpnStateListener stateListener = new VpnFragmentStateListener(this);


    // =============== Binding + Init ===============
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.activity_vpn;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public VpnViewModel initViewModel() {
        return new VpnViewModel(getActivity().getApplication(), VpnRepository.getInstance());
    }

    @Override
    public void initData() {
        setButtonColor(R.color.color4E8DFF);
        viewModel.loadServers();


        binding.connectBtn.setOnClickListener(new VpnClickListener(this, 0));
        //打开地区选择界面
        binding.selectLocationBtn.setOnClickListener(new VpnClickListener(this, 1));

        // bindService reports back asynchronously, so the connection callback that calls
        // applyState comes after this method has built rotateAnimator.
        bindVpnService();

        // With no native position configured, the link ad is shown directly; a native ad that
        // fails to load falls back to the same link ad in VpnNativeAdCallback.
        if (!AdSelector.hasPosition("200503")) {
            AdHelper.loadLinkAd(getActivity(), binding.adLayout, null);
        } else {
            AdHelper.loadNativeAd(getActivity(), AdSelector.getAd("200503", 5), new VpnNativeAdCallback(this));
        }


        // With no interstitial position, interstitialAd stays null and a disconnect goes straight
        // to the complete screen.
        if (AdSelector.hasPosition("200504")) {
            AdHelper.loadInterstitial(
                    AppContextProvider.getContext(),
                    AdSelector.getAd("200504", 3).getPos_id(),
                    new VpnInterstitialCallback(this)
            );
        }

        // Going linearly from 0 to 360 over 3600 ms and repeating without end gives one turn every
        // 3.6 s; 900 ms into a cycle, the view is rotated 90 degrees.
        rotateAnimator = ValueAnimator.ofInt(0, 360);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.addUpdateListener(new RotationAnimatorListener(this));
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(3600);
    }

    @Override
    public void initViewObservable() {
        // The launchers are registered during setup because registerForActivityResult must run
        // before the fragment is started.
        vpnPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new VpnResultListener(this, 0)
        );
        locationLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new VpnResultListener(this, 1)
        );
        // Kind 2 connects when a profile arrives, and kind 3 retries a pending toggle once nodes
        // load.
        viewModel.profileLiveData.observe(this, new VpnResultListener(this, 2));
        viewModel.nodesLoadedLiveData.observe(this, new VpnResultListener(this, 3));

    }

    public final void bindVpnService() {
        // A pending or lost earlier bind is released first, so no binding is left without a way to
        // unbind it.
        if (serviceConnection != null) getActivity().unbindService(serviceConnection);
        serviceConnection = new VpnServiceConnection();
        Intent intent = new Intent(getContext(), VpnStateService.class);
        // BIND_AUTO_CREATE starts the service if it is not already running.
        getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

    }

    /**
     * Acts only on DISABLED, by connecting, and on CONNECTED, by disconnecting; taps in other
     * states change nothing. With no service yet, the tap only binds, so connecting needs a later
     * call.
     */
    public final void toggleConnection() {
        if (vpnService != null) {
            Log.e("VpnActivity", "initData: " + vpnService.getState().name());
        }
        if (vpnService == null) {
            bindVpnService();
        } else {
            if (vpnService.getState() == VpnStateService.State.DISABLED) {
                startConnect();
            } else if (vpnService.getState() == VpnStateService.State.CONNECTED) {
                vpnService.disconnect();
                applyState(VpnStateService.State.DISCONNECTED);
                // One second later, the interstitial is shown if loaded; otherwise the complete
                // screen opens.
                new Handler(Looper.myLooper()).postDelayed(new DelayedRunnable(this, 1), 1000);
            }
        }
    }

    public final void startConnect() {
        // prepare returns null when the app already holds VPN permission, and an intent for the
        // system consent screen otherwise.
        Intent prepareIntent = VpnService.prepare(getContext());
        if (prepareIntent != null) {
            // On RESULT_OK, the kind 0 VpnResultListener calls startConnect again, and prepare
            // then returns null.
            vpnPermissionLauncher.launch(prepareIntent, null);
        } else {
            // With no selected node, nothing is requested, no timeout is posted and the UI stays
            // as it was.
            if (viewModel.selectedNode != null) {
                VpnViewModel model = viewModel;
                String nodeId = String.valueOf(model.selectedNode.getB01());
                model.model.apiService.getProfile(nodeId)
                        .compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.exceptionTransformer())
                        .doOnSubscribe(model)
                        .subscribe(new ProfileObserver(model));
                // The 10 s count starts with the profile request, not with the service's connect.
                handler.postDelayed(timeoutRunnable, 10000L);
                applyState(VpnStateService.State.CONNECTING);
            }
        }
    }

    /**
     * Updates the view model and buttons for one service state. Only the four states below change
     * anything, and nothing happens before the service is bound.
     */
    public final void applyState(VpnStateService.State state) {
        if (vpnService == null) return;

        if (state == VpnStateService.State.CONNECTED) {
            viewModel.errorMessage.set(getString(R.string.vpn_state_connected));
            viewModel.successIcon.set(ResUtils.getDrawable(R.mipmap.connect_success));
            viewModel.connectingIcon.set(ResUtils.getDrawable(R.drawable.connect_success));
            binding.connectBtn.setText(R.string.vpn_disconnect);
            handler.removeCallbacks(timeoutRunnable);
        } else if (state == VpnStateService.State.CONNECTING) {
            // Resuming a paused spin continues from its current angle instead of restarting at 0;
            // a spin already running is left alone.
            if (rotateAnimator.isPaused()) {
                rotateAnimator.resume();
            } else if (!rotateAnimator.isStarted()) {
                rotateAnimator.start();
            }
            viewModel.errorMessage.set(getString(R.string.vpn_state_connecting));
            viewModel.connectingIcon.set(ResUtils.getDrawable(R.drawable.connecting));
            setButtonColor(R.color.color4E8DFF);
        } else if (state == VpnStateService.State.FAIL) {
            rotateAnimator.pause();
            setButtonColor(R.color.colorFF5E7F);
            viewModel.successIcon.set(ResUtils.getDrawable(R.mipmap.connect_fail));
            viewModel.errorMessage.set(getString(R.string.vpn_state_fail));
            viewModel.connectingIcon.set(ResUtils.getDrawable(R.drawable.connect_fail));
            binding.connectBtn.setText(R.string.vpn_connect);
            //切换节点
            if (viewModel.autoConnect && viewModel.nodes != null && !viewModel.nodes.isEmpty()) {
                // With three nodes, selected index 2 is the last, so index 0 is chosen, and index
                // 0 moves to 1. A node missing from the list gives indexOf -1 and also picks index
                // 0; a single node stays selected.
                viewModel.selectedNode = (viewModel.nodes.indexOf(viewModel.selectedNode) == viewModel.nodes.size() - 1) ? viewModel.nodes.get(0) : viewModel.nodes.get(viewModel.nodes.indexOf(viewModel.selectedNode) + 1);
            }
        } else if (state == VpnStateService.State.DISCONNECTED) {
            rotateAnimator.pause();
            viewModel.successIcon.set(ResUtils.getDrawable(R.mipmap.connect_success));
            viewModel.connectingIcon.set(ResUtils.getDrawable(R.drawable.connecting));
            viewModel.errorMessage.set("");
            binding.connectBtn.setText(R.string.vpn_connect);
        }
    }

    public final void openCompleteActivity() {
        ARouter.getInstance()
                .build("/main/complete")
                .withInt("type", 1)
                .navigation();
    }

    /**
     * Both backgrounds must be GradientDrawable or the casts throw. The location button gets a 2
     * px stroke and text in the same color as the connect button's fill.
     */
    public final void setButtonColor(int color) {
        ((GradientDrawable) binding.connectBtn.getBackground()).setColor(getResources().getColor(color));
        ((GradientDrawable) binding.selectLocationBtn.getBackground()).setStroke(2, getResources().getColor(color));
        binding.selectLocationBtn.setTextColor(getResources().getColor(color));
    }

    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // The listener is unregistered before the unbind, so the service stops calling into this
        // fragment.
        if (vpnService != null) {
            vpnService.unregisterListener(stateListener);
        }
        // The binding is released whether or not the service is connected at this moment.
        if (serviceConnection != null) {
            getActivity().unbindService(serviceConnection);
        }
        // The endless spin would otherwise hold the fragment and its views.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        handler.removeCallbacks(timeoutRunnable);
        // And a connect's pending way to the complete screen.
        handler.removeCallbacksAndMessages(stateListener);
        super.onDestroy();
    }

    public class VpnServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            VpnStateService.LocalBinder binder = (VpnStateService.LocalBinder) service;
            vpnService = binder.getService();
            vpnService.registerListener(stateListener);
            vpnService.setUserTimeout(timeoutSeconds);
            // Shows whatever state the service already holds; for example, a connection made
            // before this bind shows the disconnect button at once.
            applyState(vpnService.getState());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d("VpnActivity", "onServiceDisconnected: Service断开连接");
            vpnService = null;
        }
    }
}
