/*
 * Backs the location list. The activity sets selectedNodeId and adds the smart-connection row,
 * then loadNodes() fetches the server nodes, trims the list to that first row and appends one
 * Location per node. A row is marked selected when its node's getB01() equals selectedNodeId. The
 * commands and the row click listener are ViewModelCommandHandler instances told apart only by an
 * integer code, and a handler of the same type with code 3 runs after each list rebuild.
 */
package com.solnelia.vpn.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;

import com.solnelia.vpn.R;
import com.solnelia.vpn.bean.Location;
import com.solnelia.vpn.bean.VpnNodeInfo;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.RxUtils;
import handlers.ViewModelCommandHandler;
import me.goldze.mvvmhabit.http.ApiDisposableObserver;
import app.data.VpnRepository;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class VpnLocationViewModel extends BaseViewModel<VpnRepository> {

    /**
     * Bound through itemBinding. Index 0 is the row added by the activity, and every later index
     * is replaced on each load.
     */
    public final ObservableList<Location> locations = new ObservableArrayList<>();

    public final ItemBinding<Location> itemBinding;
    /**
     * 0 means the smart-connection row; any other value is matched against each node's getB01().
     */
    public int selectedNodeId;

    public VpnLocationViewModel(Application application, VpnRepository repository) {
        super(application, repository);
        // item variable id and row layout for the location list
        itemBinding = ItemBinding.of(1, R.layout.layout_lacation_item);
    }

    public void loadNodes() {
        model.apiService.getNodeList()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver() {
                    @Override
                    public void onResult(Object o) {
                        List<VpnNodeInfo> vpnNodeInfoList = (List<VpnNodeInfo>) o;
                        // 1 : 保留【自动连接】
                        while (locations.size() > 1) {
                            // Repeatedly removing index 1 drops every row but the first; with 5
                            // rows the loop runs four times. An empty list is left empty, and
                            // nodes are then appended from index 0.
                            locations.remove(1);
                        }

                        for (VpnNodeInfo vpnNodeInfo : vpnNodeInfoList) {
                            // With selectedNodeId 7, only rows whose node id is 7 are marked. If
                            // no node matches, no server row is selected.
                            locations.add(new Location(vpnNodeInfo, selectedNodeId == vpnNodeInfo.getB01(),
                                    VpnLocationViewModel.this, itemClickListener));
                        }

                        // follow-up task once the list is rebuilt
                        Observable.create(new ViewModelCommandHandler(VpnLocationViewModel.this, 3))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(delay -> { });
                    }
                });
    }

    /**
     * Observed by the activity; this class never sets it.
     */
    public MutableLiveData<VpnNodeInfo> nodeInfoLiveData = new MutableLiveData<>();

    /**
     * Field initialisers run before the constructor body, so these handlers already exist when the
     * activity reads itemClickListener in initData().
     */
    public BindingCommand smartConnectCommand = new BindingCommand(new ViewModelCommandHandler(this, 1));

    public BindingCommand finishCommand = new BindingCommand(new ViewModelCommandHandler(this, 2));
    // 服务器列表 回调
    public Location.OnItemClickListener itemClickListener = new ViewModelCommandHandler(this, 0);

}
