package com.solnelia.wifi.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.o_2;
import com.solnelia.base.base.WifiApplication;
import com.solnelia.wifi.databinding.ActivityMainBinding;
import com.solnelia.wifi.event.ToVpnEvent;
import com.solnelia.wifi.viewmodel.MainViewModel;
import com.wifimaster.speed.R;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

import policy.VpnWindowPolicy;

import q5.b_2;

import app.vpn.VpnFragment;

import app.wifi.callback.MainEventConsumer;
import app.wifi.callback.MainTabClickListener;
import app.wifi.callback.MineFragment;
import app.wifi.callback.VpnDialogClickListener;
import app.wifi.callback.WifiListFragment;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel> {

    /**
     * Index 1 in fragments is WifiListFragment, so the app opens on the Wi-Fi tab.
     */
    private static final int DEFAULT_TAB = 1;
    public List<Fragment> fragments = new ArrayList<>();
    public Fragment currentFragment;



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
        // Insertion order fixes the tab indexes: 0 VPN, 1 Wi-Fi list, 2 mine. These match the ids
        // given to the tab click listeners below.
        fragments.add(new VpnFragment());
        fragments.add(new WifiListFragment());
        fragments.add(new MineFragment());
        currentFragment = fragments.get(DEFAULT_TAB);
        showFragment(currentFragment);

        if (WifiApplication.isFirstRun && VpnWindowPolicy.canShow()) {
            o_2 sp = o_2.a();
            long lastOpenWindowTime = System.currentTimeMillis();
            // Stores when the VPN window was opened under last_open_vpn_window_time. This runs
            // only on a first run that the policy allows.
            sp.a.edit().putLong("last_open_vpn_window_time", lastOpenWindowTime).apply();

            x1.e_2.a_2 builder = new x1.e_2.a_2(this);
            builder.c(R.layout.main_dialog_layout_vpn, false);
            x1.e_2 dialog = new x1.e_2(builder);
            dialog.getWindow().setBackgroundDrawable(null);
            // Touching outside does not close the dialog. Only btn and close are wired.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            dialog.findViewById(R.id.btn).setOnClickListener(new VpnDialogClickListener(dialog, 0));
            dialog.findViewById(R.id.close).setOnClickListener(new VpnDialogClickListener(dialog, 1));
        }
    }

    @Override
    public void initViewObservable() {
        viewModel.tabIndex.e(this, new MainEventConsumer(this, 0));

        binding.vpnLayout.setOnClickListener(new MainTabClickListener(MainActivity.this, 0));
        binding.wifiLayout.setOnClickListener(new MainTabClickListener(MainActivity.this, 1));
        binding.mineLayout.setOnClickListener(new MainTabClickListener(MainActivity.this, 2));

        b_2.h().j(ToVpnEvent.class).j(s4.a_2.a()).k(new MainEventConsumer(this,1), x4.a_2.e, x4.a_2.c, x4.a_2.d);
    }

    public final void showFragment(Fragment targetFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.c_2 transaction = new androidx.fragment.app.c_2(fragmentManager);
        // 隐藏当前 Fragment；目标 Fragment 未添加过则先添加，再显示出来
        if (targetFragment.isAdded()) {
            transaction.m(currentFragment);
            transaction.e(targetFragment);
        } else {
            transaction.m(currentFragment);
            transaction.d(R.id.container, targetFragment, null, 1);
            transaction.e(targetFragment);
        }
        // Commit before reassigning, so the next call hides this fragment.
        transaction.c();
        // 把目标 Fragment 设为当前 Fragment
        currentFragment = targetFragment;
    }
}
