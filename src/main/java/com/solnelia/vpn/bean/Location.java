/*
 * Wraps one VpnNodeInfo as a row in the location list and exposes an observable delay label and
 * selection flag for its layout. A click looks up the row's position in the owning view model's
 * locations list and passes it to the listener given at construction.
 */
package com.solnelia.vpn.bean;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.solnelia.vpn.viewmodel.VpnLocationViewModel;

import me.goldze.mvvmhabit.base.ItemViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class Location extends ItemViewModel<VpnLocationViewModel> {

    //延迟显示
    private final ObservableField<String> delay = new ObservableField<>("--ms");

    //Item显示内容
    private VpnNodeInfo vpnNodeInfo;

    //是否选中
    private final ObservableBoolean isCheck = new ObservableBoolean();

    //条目的点击事件
    public BindingCommand itemClick = new BindingCommand<>(() -> {
        //查找当前Item的位置
        int pos = viewModel.locations.indexOf(Location.this);
        // indexOf yields -1 if this row is no longer in viewModel.locations, and that value is
        // still passed on; a null listener means clicks are ignored.
        Location.OnItemClickListener listener = Location.this.listener;
        if (listener != null) {
            listener.onItemClick(pos);
        }
    });
    private Location.OnItemClickListener listener;

    public Location(VpnNodeInfo vpnNodeInfo,boolean isCheck, VpnLocationViewModel viewModel, Location.OnItemClickListener listener) {
        super(viewModel);
        this.vpnNodeInfo = vpnNodeInfo;
        setCheck(isCheck);
        this.listener = listener;
    }


    /**
     * 定义一个点击回调的监听
     */
    public interface OnItemClickListener {
        /**
         * 响应Item点击事件
         */
        void onItemClick(int position);
    }

    public ObservableField<String> getDelay() {
        return delay;
    }

    public VpnNodeInfo getVpnNodeInfo() {
        return vpnNodeInfo;
    }

    /**
     * Returns the live ObservableBoolean, so callers can bind to it or set it directly.
     */
    public ObservableBoolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        if (check != isCheck.get()){
            isCheck.set(check);
        }
    }

    public void setDelay(int delay) {
        // Example: 42 shows "42ms", while 0 or any negative value shows the placeholder "--ms".
        if (delay>0){
            this.delay.set(delay+"ms");
        }else {
            this.delay.set("--ms");
        }
    }

    public void setVpnNodeInfo(VpnNodeInfo vpnNodeInfo) {
        this.vpnNodeInfo = vpnNodeInfo;
    }
}
