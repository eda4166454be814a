/*
 * Binds one device row. A DeviceInfo given through setDeviceInfo or setVariable sets a dirty bit
 * and asks for a rebind. executeBindings later copies the device's name, its LanDevice address and
 * its local flag into two texts and a badge. Pending work lives in dirtyFlags, where bit 1 means
 * the device changed and bit 2 means everything must be redrawn. Every shown access to dirtyFlags
 * after construction holds the instance lock. The constructor sets bit 2, so the first pass fills
 * the row even before a device is set.
 */
package com.solnelia.wifi.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.library.R;

import com.solnelia.wifi.bean.DeviceInfo;

import device.LanDevice;

@SuppressWarnings("unchecked") 
public class ItemLayoutDeviceBindingImpl extends ItemLayoutDeviceBinding {

    public long dirtyFlags = -1L;
    public final TextView nameText;
    public final TextView addressText;
    public final TextView localBadge;

    public ItemLayoutDeviceBindingImpl(@NonNull DataBindingComponent component, @NonNull View view) {
        // mapBindings walks the inflated tree and returns a 4-slot array: the root layout at 0 and
        // the three bound views at 1 to 3, which the private constructor casts by index.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, null));
    }
    private ItemLayoutDeviceBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0);
        LinearLayout linearLayout0 = (LinearLayout) bindings[0];
        linearLayout0.setTag(null);

        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.addressText = (TextView) bindings[2];
        this.addressText.setTag(null);
        this.localBadge = (TextView) bindings[3];
        this.localBadge.setTag(null);

        // Storing the binding under the data-binding tag lets the library find it again from the
        // root view.
        view.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean ok = true;
        // Only variable id 1 is accepted and any other id returns false. A value that is not a
        // DeviceInfo throws ClassCastException at the cast.
        if (1 == variableId) {
            this.setDeviceInfo((DeviceInfo) variable);
        } else {
            ok = false;
        }
        return ok;
    }

    @Override
    public void setDeviceInfo(@Nullable DeviceInfo val) {
        this.deviceInfo = val;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int i) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlagsLocal;
        synchronized(this) {
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String nameTextValue = null;
        LanDevice lanDevice = null;
        String addressTextValue = null;
        int localBadgeVisibility = 0;

        DeviceInfo localDeviceInfo = this.deviceInfo;

        // Mask 3 covers both the device bit and the redraw-all bit. With a null device every value
        // keeps its default, so both texts are cleared and the badge is GONE.
        if ((dirtyFlagsLocal & 3L) != 0L) {
            boolean isLocalValue = false;

            if (localDeviceInfo != null) {
                nameTextValue = localDeviceInfo.getName();
                lanDevice = localDeviceInfo.getDevice();
                isLocalValue = localDeviceInfo.isLocal();
            }

            if ((dirtyFlagsLocal & 3L) != 0L) {
                // Records which branch the local flag took, 8 for true and 4 for false, in the
                // local copy only.
                dirtyFlagsLocal |= isLocalValue ? 8L : 4L;
            }

            if (lanDevice != null) {
                addressTextValue = lanDevice.address;
            }

            localBadgeVisibility = isLocalValue ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlagsLocal & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, nameTextValue);
            TextViewBindingAdapter.setText(this.addressText, addressTextValue);
            this.localBadge.setVisibility(localBadgeVisibility);
        }
    }

}
