/*
 * Binds WifiInfo items to item_layout_wifi rows through data binding, passing each item and a
 * connected flag taken from its list position.
 */
package com.solnelia.wifi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.solnelia.wifi.bean.WifiInfo;
import com.solnelia.wifi.databinding.ItemLayoutWifiBinding;
import com.wifimaster.speed.R;

import java.util.ArrayList;

public class WifiAdapter extends BaseQuickAdapter<WifiInfo, BaseDataBindingHolder<ItemLayoutWifiBinding>> {
    public WifiAdapter() {
        super(R.layout.item_layout_wifi, new ArrayList<>());
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemLayoutWifiBinding> holder, WifiInfo item) {
        holder.getDataBinding().setWifiInfo(item);
        // Every row except the last is marked connected, whatever the item's own state: with three
        // items, positions 0 and 1 get true and position 2 gets false.
        holder.getDataBinding().setConnected(getItemPosition(item) != getItemCount() - 1);
    }
}
