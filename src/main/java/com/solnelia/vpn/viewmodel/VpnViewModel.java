/*
 * Holds the main VPN screen's server state. loadServers() fetches the node list, stores it in
 * nodes, selects the first node and then signals nodesLoadedLiveData. reportError() posts a JSON
 * error report and ignores the response. The observable fields supply the layout with an error
 * text and two icons, and profileLiveData is exposed to callers without being written here.
 */
package com.solnelia.vpn.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.freetech.vpn.data.VpnProfile;
import com.google.gson.JsonObject;
import com.solnelia.vpn.R;
import com.solnelia.vpn.bean.VpnNodeInfo;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;

import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.http.ApiDisposableObserver;
import app.data.VpnRepository;
import app.util.ResUtils;

public class VpnViewModel extends BaseViewModel<VpnRepository> {

    public VpnViewModel(Application application, VpnRepository repository) {
        super(application, repository);
    }

    public ObservableField<String> errorMessage = new ObservableField<>();
    /**
     * Both drawables are resolved once, when the view model is constructed.
     */
    public ObservableField<Drawable> successIcon = new ObservableField<>(ResUtils.getDrawable(R.mipmap.connect_success));
    public ObservableField<Drawable> connectingIcon = new ObservableField<>(ResUtils.getDrawable(R.drawable.connecting));

    public MutableLiveData<VpnProfile> profileLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> nodesLoadedLiveData = new MutableLiveData<>();

    /**
     * Null until the first successful load; each response replaces the whole list.
     */
    public List<VpnNodeInfo> nodes;

    public VpnNodeInfo selectedNode;

    public boolean autoConnect = true;

    /**
     * Each call resets selectedNode to the first node of the new list, so a node chosen earlier is
     * dropped: reloading [A, B, C] after picking C selects A.
     */
    @SuppressLint("CheckResult")
    public void loadServers() {
        model.apiService.getNodeList()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver() {
                    @Override
                    public void onResult(Object o) {
                        List<VpnNodeInfo> vpnNodeInfoList = (List<VpnNodeInfo>) o;
                        nodes = vpnNodeInfoList;

                        // On an empty response, selectedNode keeps its previous value, which is
                        // null before any successful load. nodesLoadedLiveData is still set to TRUE,
                        // so its observers must tolerate a null node.
                        if (!nodes.isEmpty()) {
                            selectedNode = nodes.get(0);
                        }

                        // LiveData.setValue notifies observers even when the value is already
                        // TRUE, so every completed load is signalled again. setValue must also run
                        // on the main thread, which this call relies on the schedulers transformer
                        // to provide.
                        nodesLoadedLiveData.setValue(Boolean.TRUE);
                    }
                });
    }

    public void reportError(String errMsg, String serverName) {
        // Every property is a string; Gson stores a null errMsg or serverName as JSON null rather
        // than leaving it out.
        JsonObject object = new JsonObject();
        object.addProperty("pkgName", Utils.getApp().getPackageName());
        object.addProperty("pkgVersion", AppUtils.getAppVersionName());
        object.addProperty("errMsg", errMsg);
        object.addProperty("serverName", serverName);
        model.apiService.reportError(object)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver() {
                    @Override
                    public void onResult(Object o) {
                    }
                });
    }

}
