/*
 * Feeds DeviceInfo items into a RecyclerView list. Each row inflates item_layout_device and hands
 * its item to the row's data binding, which does all the field-to-view work in the layout.
 */
package com.solnelia.wifi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.solnelia.wifi.bean.DeviceInfo;
import com.solnelia.wifi.databinding.ItemLayoutDeviceBinding;
import com.wifimaster.speed.R;

import java.util.ArrayList;

public class DeviceAdapter extends BaseQuickAdapter<DeviceInfo, BaseDataBindingHolder<ItemLayoutDeviceBinding>> {
    public DeviceAdapter() {
        // The list starts empty, so no rows show until items are supplied through the base
        // adapter.
        super(R.layout.item_layout_device, new ArrayList<>());
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemLayoutDeviceBinding> holder, DeviceInfo item) {
        ItemLayoutDeviceBinding dataBinding = holder.getDataBinding();
        dataBinding.setDeviceInfo(item);
    }
}
