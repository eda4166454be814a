/*
 * Hosts three tab fragments (VPN, Wi-Fi list and mine) in one container and switches by hiding the
 * current fragment and showing the target. The Wi-Fi list at index 1 is shown first. On a first
 * run, if VpnWindowPolicy allows it, a VPN dialog opens and its open time is saved. Tab clicks,
 * the view model's tabIndex and ToVpnEvent posts all flow into handlers that take the activity and
 * an index.
 */
package com.solnelia.wifi.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.SPUtils;
import com.solnelia.base.base.WifiApplication;
import com.solnelia.wifi.databinding.ActivityMainBinding;
import com.solnelia.wifi.event.ToVpnEvent;
import com.solnelia.wifi.viewmodel.MainViewModel;
import com.wifimaster.speed.R;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

import policy.VpnWindowPolicy;

import me.goldze.mvvmhabit.bus.RxBus;
import com.afollestad.materialdialogs.MaterialDialog;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import app.vpn.VpnFragment;

import app.wifi.callback.MainEventConsumer;
import app.wifi.callback.MainTabClickListener;
import app.wifi.callback.MineFragment;
import app.wifi.callback.VpnDialogClickListener;
import app.wifi.callback.WifiListFragment;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel> {

    private static final int DEFAULT_TAB = 1;
    public List<Fragment> fragments = new ArrayList<>();
    public Fragment currentFragment;
    /** The ToVpnEvent subscription, disposed with this screen. */
    public Disposable toVpnSubscription;



    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initData() {
        // The list order sets the tab indexes, 0 VPN, 1 Wi-Fi list and 2 mine, matching the
        // indexes given to the tab listeners.
        fragments.add(new VpnFragment());
        fragments.add(new WifiListFragment());
        fragments.add(new MineFragment());
        currentFragment = fragments.get(DEFAULT_TAB);
        showFragment(currentFragment);

        if (WifiApplication.isFirstRun && VpnWindowPolicy.canShow()) {
            SPUtils sp = SPUtils.getInstance();
            long lastOpenWindowTime = System.currentTimeMillis();
            sp.put("last_open_vpn_window_time", lastOpenWindowTime);

            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.customView(R.layout.main_dialog_layout_vpn, false);
            MaterialDialog dialog = builder.build();
            // Removing the window background leaves only the custom layout's own drawing. Touches
            // outside are ignored, leaving the btn and close views to act on the dialog.
            dialog.getWindow().setBackgroundDrawable(null);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            dialog.findViewById(R.id.btn).setOnClickListener(new VpnDialogClickListener(dialog, 0));
            dialog.findViewById(R.id.close).setOnClickListener(new VpnDialogClickListener(dialog, 1));
        }
    }

    @Override
    public void initViewObservable() {
        viewModel.tabIndex.observe(this, new MainEventConsumer(this, 0));

        binding.vpn.setOnClickListener(new MainTabClickListener(MainActivity.this, 0));
        binding.wifi.setOnClickListener(new MainTabClickListener(MainActivity.this, 1));
        binding.mine.setOnClickListener(new MainTabClickListener(MainActivity.this, 2));

        // Events are delivered on the main thread, and the Disposable is kept so onDestroy can end
        // the subscription.
        toVpnSubscription = RxBus.getDefault().toObservable(ToVpnEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new MainEventConsumer(this,1));
    }

    @Override
    public void onDestroy() {
        // This relies on initViewObservable having run, since the field is set only there.
        toVpnSubscription.dispose();
        super.onDestroy();
    }

    public final void showFragment(Fragment targetFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 隐藏当前 Fragment；目标 Fragment 未添加过则先添加，再显示出来
        if (targetFragment.isAdded()) {
            transaction.hide(currentFragment);
            transaction.show(targetFragment);
        } else {
            transaction.hide(currentFragment);
            transaction.add(R.id.container, targetFragment);
            transaction.show(targetFragment);
        }
        // commit schedules the transaction rather than running it at once, but currentFragment is
        // updated right away so the next switch hides the right fragment.
        transaction.commit();
        // 把目标 Fragment 设为当前 Fragment
        currentFragment = targetFragment;
    }
}
