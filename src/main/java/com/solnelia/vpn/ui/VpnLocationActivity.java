/*
 * Shows the VPN location picker. initData seeds the view model's list with a locally built
 * smart-connection row, which is marked selected when the incoming node id is 0. It then starts
 * the server fetch and, if the ad position exists, an interstitial load. initViewObservable
 * attaches an observer to the view model's node LiveData.
 */
package com.solnelia.vpn.ui;

import android.os.Bundle;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.solnelia.vpn.R;
import com.solnelia.vpn.bean.Location;
import com.solnelia.vpn.bean.VpnNodeInfo;
import com.solnelia.vpn.viewmodel.VpnLocationViewModel;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

import app.ads.AdHelper;
import app.ads.AdSelector;
import app.ads.EventDispatcher;
import app.vpn.LocationInterstitialCallback;
import app.data.VpnRepository;
import app.util.AppContextProvider;

public class VpnLocationActivity extends BaseActivity {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_vpn_location;
    }

    @Override
    public void initData() {
        ((VpnLocationViewModel) viewModel).selectedNodeId = getIntent().getIntExtra("node_id", 0);

        // This row must be added before loadNodes(), because that method's result handler keeps
        // index 0 and rebuilds every row after it.
        VpnNodeInfo vpnNodeInfo = new VpnNodeInfo();
        vpnNodeInfo.setB02(getString(R.string.vpn_smart_connection));
        vpnNodeInfo.setB03(getString(R.string.vpn_smart_server));
        VpnLocationViewModel viewModel = (VpnLocationViewModel) this.viewModel;
        viewModel.locations.add(new Location(vpnNodeInfo, viewModel.selectedNodeId == 0,
                viewModel, viewModel.itemClickListener));

        viewModel.loadNodes();
        if (AdSelector.hasPosition("200504")) {
            AdHelper.loadInterstitial(AppContextProvider.getContext(),
                    AdSelector.getAd("200504", 3).getPos_id(),
                    new LocationInterstitialCallback(this));
        }
    }

    /**
     * Not assigned anywhere in this class.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void initViewObservable() {
        ((VpnLocationViewModel) viewModel).nodeInfoLiveData.observe(this, new EventDispatcher(this));
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public BaseViewModel initViewModel() {
        // The casts in initData() and initViewObservable() depend on this method returning a
        // VpnLocationViewModel.
        return new VpnLocationViewModel(getApplication(), VpnRepository.getInstance());
    }

}
