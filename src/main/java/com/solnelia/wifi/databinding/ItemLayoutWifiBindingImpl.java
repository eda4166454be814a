/*
 * Binds one Wi-Fi row from two inputs, a connected flag and a WifiInfo. Each setter stores its
 * value with a dirty bit before requesting a rebind. executeBindings takes and clears the bits
 * under the instance lock, then updates only the views whose inputs changed. The WifiInfo drives
 * the signal icon, name, status text and lock icon, while the connected flag alone drives the
 * divider. Bit 1 marks connected, bit 2 marks WifiInfo, and bit 4 forces a full redraw, set by the
 * constructor and invalidateAll.
 */
package com.solnelia.wifi.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.solnelia.wifi.bean.WifiInfo;

import androidx.databinding.adapters.TextViewBindingAdapter;

@SuppressWarnings("unchecked") 
public class ItemLayoutWifiBindingImpl extends ItemLayoutWifiBinding {

    public long dirtyFlags = -1L;
    public final ImageView signalIcon;
    public final TextView wifiNameText;
    public final TextView statusText;
    public final ImageView lockIcon;
    public final View divider;

    // Constructeur principal utilisé par le framework DataBinding
    public ItemLayoutWifiBindingImpl(@NonNull DataBindingComponent component, @NonNull View view) {
        // Six views are mapped: the root layout at index 0 and the five bound views at 1 to 5.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, null));
    }

    // Constructeur interne
    private ItemLayoutWifiBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0);
        LinearLayout linearLayout0 = (LinearLayout) bindings[0];  // Layout principal
        linearLayout0.setTag(null);

        this.signalIcon = (ImageView) bindings[1];  // Icône signal
        this.signalIcon.setTag(null);

        this.wifiNameText = (TextView) bindings[2];  // Nom WiFi
        this.wifiNameText.setTag(null);

        this.statusText = (TextView) bindings[3];  // Statut
        this.statusText.setTag(null);

        this.lockIcon = (ImageView) bindings[4];  // Icône cadenas
        this.lockIcon.setTag(null);

        this.divider = (View) bindings[5];  // Diviseur
        this.divider.setTag(null);

        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 4L;  // Flag de mise à jour
        }
        requestRebind();  // Mettre à jour les bindings
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object boundValue) {
        boolean ok = true;
        // Variable id 2 maps to connected and 1 to wifiInfo, the same ids each setter passes to
        // notifyPropertyChanged. Unknown ids return false.
        if (2 == variableId) {
            setConnected((Boolean) boundValue);
        } else if (1 == variableId) {
            setWifiInfo((WifiInfo) boundValue);
        } else {
            ok = false;
        }
        return ok;
    }

    // Méthode pour lier wifiInfo
    @Override
    public void setWifiInfo(@Nullable WifiInfo _wifiInfo) {
        this.wifiInfo = _wifiInfo;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        requestRebind();  // Notifier que les données ont changé
    }

    // Méthode pour lier connected
    @Override
    public void setConnected(@Nullable Boolean _connected) {
        this.connected = _connected;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        requestRebind();  // Notifier que les données ont changé
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldIndex) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Boolean localConnected = connected;
        WifiInfo localWifiInfo = wifiInfo;

        int visibility5;
        // Mask 5 is the connected bit plus the redraw bit. A null connected flag counts as false,
        // so the divider is GONE unless the flag is exactly true.
        if ((dirtyFlags & 5L) != 0L) {
            boolean booleanValue = localConnected != null ? localConnected : false;

            if ((dirtyFlags & 5L) != 0L) {
                // The branch taken is recorded in the local copy as 256 for true or 128 for false.
                dirtyFlags |= booleanValue ? 256L : 128L;
            }

            visibility5 = booleanValue ? View.VISIBLE : View.GONE;
        } else {
            visibility5 = View.GONE;
        }

        // WiFi info bindings
        String wifiName;
        Drawable signalIconDrawable;
        int wifiStatusVisibility;
        int lockIconVisibility;

        String localWifiName = null;
        Drawable localSignalIcon = null;

        // Mask 6 is the WifiInfo bit plus the redraw bit. With a null WifiInfo the name and icon
        // become null and the status text and lock icon are GONE.
        if ((dirtyFlags & 6L) != 0L) {
            // Get WiFi info
            boolean isPublic = localWifiInfo != null ? localWifiInfo.isPublic() : false; // Verwende isPublic()
            Drawable localSignalIconLoc = localWifiInfo != null ? localWifiInfo.getSignalIcon() : null; // Verwende getSignalIcon()
            boolean localWifiStatus = localWifiInfo != null ? localWifiInfo.isConnected() : false; // Verwende isConnected()
            localWifiName = localWifiInfo != null ? localWifiInfo.getWifiName() : null; // Verwende getWifiName()

            // Compute visibility of the WiFi status message
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= localWifiStatus ? 64L : 32L;
            }

            // Compute visibility of the lock icon
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= isPublic ? 16L : 8L;
            }

            // The status text follows WifiInfo.isConnected(), not the separate connected variable.
            // The lock icon is shown when isPublic() returns true.
            wifiStatusVisibility = localWifiStatus ? View.VISIBLE : View.GONE;
            lockIconVisibility = isPublic ? View.VISIBLE : View.GONE;
            wifiName = localWifiName;
            signalIconDrawable = localSignalIconLoc;
        } else {
            // These defaults only satisfy definite assignment. They are never applied, because the
            // view updates below check the same mask 6.
            wifiName = localWifiName;
            signalIconDrawable = localSignalIcon;
            wifiStatusVisibility = View.GONE;
            lockIconVisibility = View.GONE;
        }

        // Example: setConnected(true) alone leaves flags at 1. Since 1 & 6 is 0, this block is
        // skipped, while 1 & 5 is 1, so only the divider is updated.
        if ((dirtyFlags & 6L) != 0L) {
            this.signalIcon.setImageDrawable(signalIconDrawable);
            TextViewBindingAdapter.setText(this.wifiNameText, wifiName);
            this.statusText.setVisibility(wifiStatusVisibility);
            this.lockIcon.setVisibility(lockIconVisibility);
        }

        // After invalidateAll the flags are 4, which passes both masks, so every view is
        // refreshed.
        if ((dirtyFlags & 5L) != 0L) {
            this.divider.setVisibility(visibility5);  // Diviseur basé sur la connectivité
        }
    }

}
