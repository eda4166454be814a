package com.solnelia.vpn.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.p_2;

import com.solnelia.vpn.R;
import com.solnelia.vpn.bean.Location;
import com.solnelia.vpn.bean.VpnNodeInfo;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;

import bindings.ItemBinding;
import commands.MineItem;
import common.ErrorMapper;
import common.ResponseMapper;
import functions.ObservableConstants;
import handlers.ViewModelCommandHandler;
import observers.ResponseObserver;
import repository.VpnRepository;
import schedulers.SchedulerProvider;
import tasks.ObservableTask;
import threading.ThreadMode;

/**
 * Backs the location list. Index 0 is always the smart-connection row the activity adds, and every
 * later row comes from the latest node response.
 */
public class VpnLocationViewModel extends BaseViewModel<VpnRepository> {

    public final ObservableList<Location> locations = new ObservableArrayList<>();

    public final ItemBinding<Location> itemBinding;
    public int selectedNodeId;

    public VpnLocationViewModel(Application application, VpnRepository repository) {
        super(application, repository);
        // item variable id and row layout for the location list
        ItemBinding<Location> binding = new ItemBinding<>(null);
        binding.variableId = 1;
        binding.layoutRes = R.layout.layout_lacation_item;
        itemBinding = binding;
    }

    public void loadNodes() {
        e.apiService.getNodeList()
                .compose(new ResponseMapper())
                .compose(new ErrorMapper())
                .doOnSubscribe(this)
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onResult(Object o) {
                        List<VpnNodeInfo> vpnNodeInfoList = (List<VpnNodeInfo>) o;
                        // 1 : 保留【自动连接】
                        while (locations.size() > 1) {
                            locations.remove(1);
                        }

                        for (VpnNodeInfo vpnNodeInfo : vpnNodeInfoList) {
                            // A node is marked selected when its id equals selectedNodeId, the
                            // value the activity read from the intent. Several nodes sharing that
                            // id would all be marked.
                            locations.add(new Location(vpnNodeInfo, selectedNodeId == vpnNodeInfo.getB01(),
                                    VpnLocationViewModel.this, itemClickListener));
                        }

                        // follow-up task once the list is rebuilt
                        new ObservableTask<>(new ViewModelCommandHandler(VpnLocationViewModel.this, 3))
                                .observeOn(SchedulerProvider.mainThread())
                                .subscribeOn(ThreadMode.io)
                                .subscribe(com.google.firebase.d_2.d, ObservableConstants.errorConsumer,
                                        ObservableConstants.emptyAction, ObservableConstants.emptyConsumer);
                    }
                });
    }

    public p_2<VpnNodeInfo> nodeInfoLiveData = new p_2<>();

    public MineItem smartConnectCommand = new MineItem(new ViewModelCommandHandler(this, 1));

    public MineItem serverSelectCommand = new MineItem(new ViewModelCommandHandler(this, 2));
    // 服务器列表 回调
    public Location.OnItemClickListener itemClickListener = new ViewModelCommandHandler(this, 0);

}
