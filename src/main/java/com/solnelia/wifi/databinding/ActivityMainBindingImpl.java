/*
 * Drives the main screen's bottom tabs from MainViewModel.tabIndex. The constructor collects the
 * container, the three tab layouts and five icon and label views, and executeBindings highlights
 * the selected tab. Three dirty bits cause a rebind: 0x1 when the observed tabIndex LiveData
 * changes, 0x2 when a new view model is set, and 0x4 on construction or invalidateAll. Each rebind
 * re-registers the LiveData observer and reads its value, with null counting as 0. It then picks
 * selected or plain icons and colors: 0 for the vpn tab, 1 for wifi and 2 for tools.
 */
package com.solnelia.wifi.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.solnelia.wifi.viewmodel.MainViewModel;
import com.wifimaster.speed.R;

import app.util.ResUtils;


public class ActivityMainBindingImpl extends ActivityMainBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views mapped by id take slots 6 to 9, and slots 1 to 5 hold the tab icons and labels,
        // which the layout marks for binding itself.
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.vpn, 7);
        sViewsWithIds.put(R.id.wifi, 8);
        sViewsWithIds.put(R.id.mine, 9);
    }
    public final ImageView vpnIcon;
    public final TextView vpnLabel;
    public final ImageView wifiIcon;
    public final ImageView toolsIcon;
    public final TextView toolsLabel;

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 slots: the root, five bound icon and label views, and four views mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the tabIndex LiveData, tracked as field 0.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[6]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.vpnIcon = (ImageView) bindings[1];
        this.vpnIcon.setTag(null);
        this.vpnLabel = (TextView) bindings[2];
        this.vpnLabel.setTag(null);
        this.wifiIcon = (ImageView) bindings[3];
        this.wifiIcon.setTag(null);
        this.toolsIcon = (ImageView) bindings[4];
        this.toolsIcon.setTag(null);
        this.toolsLabel = (TextView) bindings[5];
        this.toolsLabel.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // 4L is the full-rebind bit; 0x1 stands for a tabIndex change and 0x2 for a new view
            // model.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            this.viewModel = (MainViewModel) variable;
            synchronized(this) {
                // Setting bit 0x2 guarantees the next rebind re-reads tabIndex from the new view
                // model, even if it is null.
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(3);
            requestRebind();
            variableSet = true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0, the tabIndex LiveData, is observed here. A change to it sets bit 0x1
        // so that the scheduled rebind refreshes the tab styling.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainViewModel model = viewModel;
        Integer tabIndexValue = null;
        Drawable vpnIconDrawable = null;
        int vpnLabelColor = 0;
        // The 0x7 mask is true when any of the three bits (tabIndex, view model, full rebind) is
        // set, and every view update below depends on it.
        long maskedFlags = dirtyFlags & 0x7L;
        Drawable toolsIconDrawable;
        int toolsLabelColor;
        Drawable wifiIconDrawable;
        if (maskedFlags != 0) {
            LiveData tabIndex;
            if (model != null) {
                tabIndex = model.tabIndex;
            } else {
                tabIndex = null;
            }
            // Moves observation to the current view model's tabIndex, or stops observing when
            // there is none, so that later value changes arrive through onFieldChange.
            updateLiveDataRegistration(0, tabIndex);
            if (tabIndex != null) {
                tabIndexValue = (Integer) tabIndex.getValue();
            }
            int index;
            // A missing view model or an unset value falls back to index 0, which highlights the
            // vpn tab.
            if (tabIndexValue == null) {
                index = 0;
            } else {
                index = tabIndexValue;
            }
            boolean isVpnTab = index == 0;
            boolean isToolsTab = index == 2;
            boolean isWifiTab = index == 1;
            if (maskedFlags != 0) {
                if (isVpnTab) {
                    dirtyFlags |= 0x10L | 0x100L;
                } else {
                    dirtyFlags |= 0x8L | 0x80L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (isToolsTab) {
                    dirtyFlags |= 0x400L | 0x1000L;
                } else {
                    dirtyFlags |= 0x200L | 0x800L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= isWifiTab ? 0x40L : 0x20L;
            }
            // Example with index 2: the vpn icon is ic_vpn with gray label color999999, the wifi
            // icon is ic_wifi, and tools gets ic_tools_sel with label color3F74FE.
            int vpnIconRes = isVpnTab ? R.mipmap.ic_vpn_sel : R.mipmap.ic_vpn;
            int toolsLabelColorRes = isToolsTab ? R.color.color3F74FE : R.color.color999999;
            int toolsIconRes = isToolsTab ? R.mipmap.ic_tools_sel : R.mipmap.ic_tools;
            int wifiIconRes = isWifiTab ? R.mipmap.ic_wifi_sel : R.mipmap.ic_wifi;
            vpnLabelColor = ResUtils.getColor(isVpnTab ? R.color.color3F74FE : R.color.color999999);
            vpnIconDrawable = ResUtils.getDrawable(vpnIconRes);
            toolsLabelColor = ResUtils.getColor(toolsLabelColorRes);
            toolsIconDrawable = ResUtils.getDrawable(toolsIconRes);
            wifiIconDrawable = ResUtils.getDrawable(wifiIconRes);
        } else {
            // No relevant bit is set, and the guard below uses the same mask, so these defaults
            // are never written to the views.
            wifiIconDrawable = null;
            toolsIconDrawable = null;
            toolsLabelColor = 0;
        }
        // All five views are updated together, so a selection change never leaves two tabs
        // highlighted.
        if ((dirtyFlags & 0x7L) != 0) {
            this.vpnIcon.setImageDrawable(vpnIconDrawable);
            this.vpnLabel.setTextColor(vpnLabelColor);
            this.wifiIcon.setImageDrawable(wifiIconDrawable);
            this.toolsIcon.setImageDrawable(toolsIconDrawable);
            this.toolsLabel.setTextColor(toolsLabelColor);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwriting with 4L is enough because the full-rebind bit alone passes the 0x7 mask
            // and the rebind re-reads everything.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Check if mDirtyFlags != 0
            return (mDirtyFlags != 0);
        }
    }

    // dirty flag
    public long mDirtyFlags = -1L;
}
