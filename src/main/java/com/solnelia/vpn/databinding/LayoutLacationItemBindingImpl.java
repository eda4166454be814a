/*
 * Concrete binding for one location row that fills the name, detail and flag image from the row's
 * Location and its VpnNodeInfo, and switches between a check icon and a delay text. Bit 1 of
 * dirtyFlags tracks the delay field, bit 2 the isCheck flag, bit 4 the location variable and bit 8
 * a full refresh. executeBindings snapshots and clears these bits under the lock and runs only the
 * updates whose masks match.
 */
package com.solnelia.vpn.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solnelia.vpn.R;
import com.solnelia.vpn.bean.Location;
import com.solnelia.vpn.bean.VpnNodeInfo;

import androidx.databinding.adapters.TextViewBindingAdapter;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class LayoutLacationItemBindingImpl extends LayoutLacationItemBinding {

    public long dirtyFlags;

    public final FrameLayout container;

    public final ImageView checkIcon;

    public final TextView delayText;

    public final ConstraintLayout itemLayout;

    public LayoutLacationItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots hold the seven tagged views; no index table is needed because every view
        // used here is tagged.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private LayoutLacationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the delay field and 1 for the isCheck flag.
        super(bindingComponent, root, 2, (TextView)bindings[3], (ImageView)bindings[2], (TextView)bindings[4]);
        this.dirtyFlags = -1L;
        this.nameText.setTag((Object)null);
        this.flagImage.setTag((Object)null);
        this.detailText.setTag((Object)null);
        this.container = (FrameLayout)bindings[0];
        this.container.setTag((Object)null);
        this.itemLayout = (ConstraintLayout)bindings[1];
        this.itemLayout.setTag((Object)null);
        this.checkIcon = (ImageView)bindings[5];
        this.checkIcon.setTag((Object)null);
        this.delayText = (TextView)bindings[6];
        this.delayText.setTag((Object)null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 8L;
        }
        this.requestRebind();

    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        ObservableField<String> delay = null;
        String detail = null;
        String flagUrl = null;
        int flagPlaceholder = 0;
        BindingCommand itemClick = null;
        String delayValue = null;
        ObservableBoolean isCheck = null;
        String name = null;
        int checkVisibility = 0;
        int delayVisibility = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Location location = this.location;
        // Mask 12 is a new location or a full refresh; the placeholder is needed only by the flag
        // update that shares this mask.
        if ((dirtyFlags & 12L) != 0L) {
            flagPlaceholder = R.mipmap.ic_vpn_smart;
        }

        if ((15L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 12L) != 0L) {
                VpnNodeInfo vpnNodeInfo = null;
                if (location != null) {
                    itemClick = location.itemClick;
                    vpnNodeInfo = location.getVpnNodeInfo();
                }

                // A location without node info leaves name, detail and flagUrl null, so the texts
                // are cleared and the placeholder is shown.
                if (vpnNodeInfo != null) {
                    flagUrl = vpnNodeInfo.getB04();
                    detail = vpnNodeInfo.getB03();
                    name = vpnNodeInfo.getB02();
                }
            }

            // Mask 13 adds the delay bit, so a delay change alone re-reads and redisplays the text
            // without touching the name, flag or click handler.
            if ((dirtyFlags & 13L) != 0L) {
                delay = location != null ? location.getDelay() : null;
                this.updateRegistration(0, delay);
                delayValue = delay != null ? delay.get() : null;
            }

            if ((dirtyFlags & 14L) != 0L) {
                isCheck = location != null ? location.isCheck() : null;
                this.updateRegistration(1, isCheck);
                // A missing location or flag counts as unchecked, which shows the delay text and
                // hides the check icon.
                boolean checked = isCheck != null ? isCheck.get() : false;
                if ((dirtyFlags & 14L) != 0L) {
                    if (checked) {
                        dirtyFlags |= 32L;
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 16L;
                        dirtyFlags |= 64L;
                    }
                }

                // A checked item shows the check icon in place of the delay text
                checkVisibility = checked ? View.VISIBLE : View.GONE;
                delayVisibility = checked ? View.GONE : View.VISIBLE;
            }
        }

        if ((12L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, name);
            ImageView flagImage = this.flagImage;
            // An empty or null URL skips Glide and sets the placeholder resource directly.
            // Otherwise Glide loads the URL and shows the same placeholder until the load
            // completes.
            if (!TextUtils.isEmpty(flagUrl)) {
                Glide.with(flagImage.getContext())
                        .load(flagUrl)
                        .apply(new RequestOptions().placeholder(flagPlaceholder))
                        .into(flagImage);
            } else {
                flagImage.setImageResource(flagPlaceholder);
            }
            TextViewBindingAdapter.setText(this.detailText, detail);
            // The click handler goes on the inner item layout, not on the outer container.
            ViewAdapter.onClickCommand(this.itemLayout, itemClick, false);
        }

        // Example: isCheck turning true sets only bit 2. Mask 14 shows the check icon and hides
        // the delay text, while mask 13 does not match, so the last delay string stays in the
        // hidden view.
        if ((14L & dirtyFlags) != 0L) {
            this.checkIcon.setVisibility(checkVisibility);
            this.delayText.setVisibility(delayVisibility);
        }

        if ((13L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.delayText, delayValue);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 alone matches every mask in executeBindings, forcing a complete rebind of the
            // row.
            this.dirtyFlags = 8L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeLocationDelay((ObservableField)object, fieldId);
            case 1:
                return this.onChangeLocationIsCheck((ObservableBoolean)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLocationDelay(ObservableField<String> locationDelay, int fieldId) {
        // Only fieldId 0, a replacement of the whole value, marks bit 1 and reports that a rebind
        // is needed.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
    }

    private boolean onChangeLocationIsCheck(ObservableBoolean locationIsCheck, int fieldId) {
        // Same rule as the delay handler, but it marks bit 2 for the check state.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted here, unlike the screen bindings that use id 3. A new
        // Location sets bit 4, so the name, flag, click, delay and check state are all refreshed.
        if (1 == variableId) {
            this.location = (Location)variable;
            synchronized(this) {
                this.dirtyFlags |= 4L;
            }

            this.notifyPropertyChanged(1);
            this.requestRebind();
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
