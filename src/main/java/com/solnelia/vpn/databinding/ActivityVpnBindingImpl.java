/*
 * Concrete binding for the VPN screen that copies three observable fields of VpnViewModel into two
 * image views and a status text. Changes arrive through onFieldChange or setVariable, which OR a
 * bit into dirtyFlags and schedule a rebind. executeBindings then takes and clears the flags under
 * the instance lock and updates only the views whose bits are set. Bits 1, 2 and 4 track the
 * successIcon, errorMessage and connectingIcon fields, bit 8 tracks the viewModel variable, and
 * bit 16 marks a full refresh.
 */
package com.solnelia.vpn.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.solnelia.ads.widget.AdLayout;
import com.solnelia.vpn.R;
import com.solnelia.vpn.viewmodel.VpnViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ActivityVpnBindingImpl extends ActivityVpnBinding {

    /**
     * Maps the layout ids of views with no binding expression to slots 4 to 9 of the array that
     * mapBindings fills. Slots 0 to 3 hold the tagged views that the expressions write to.
     */
    public static final SparseIntArray viewIdIndexes;

    public long dirtyFlags;

    public final ImageView flagIcon;

    public final ImageView stateIcon;

    public final TextView statusText;

    static {
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.relativeLayout, 4);
        viewIdIndexes.put(R.id.progress, 5);
        viewIdIndexes.put(R.id.btn_layout, 6);
        viewIdIndexes.put(R.id.connect_btn, 7);
        viewIdIndexes.put(R.id.select_location_btn, 8);
        viewIdIndexes.put(R.id.ad_layout, 9);
    }

    public ActivityVpnBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots cover the four tagged views plus the six ids in viewIdIndexes; the private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIdIndexes));
    }

    private ActivityVpnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three is the number of observable registration slots, matching the ids 0, 1 and 2 used
        // in executeBindings.
        super(bindingComponent, root, 3, (AdLayout)bindings[9], (LinearLayout)bindings[6], (Button)bindings[7], (ImageView) bindings[5], (RelativeLayout)bindings[4], (Button)bindings[8]);
        this.dirtyFlags = -1L;
        ((LinearLayout)bindings[0]).setTag((Object)null);
        this.stateIcon = (ImageView)bindings[1];
        this.stateIcon.setTag((Object)null);
        this.flagIcon = (ImageView)bindings[2];
        this.flagIcon.setTag((Object)null);
        this.statusText = (TextView)bindings[3];
        this.statusText.setTag((Object)null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Setting only the full-refresh bit makes the first executeBindings match every mask,
            // so each view gets its initial value.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();

    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        Drawable flagIcon = null;
        String errorMessage = null;
        Drawable stateIcon = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        VpnViewModel viewModel = this.viewModel;
        // Mask 31 is any of the five bits. Each inner mask is one field bit plus 8 and 16, so a
        // new viewModel or a full refresh re-reads all three fields.
        if ((31L & dirtyFlags) != 0L) {
            if ((25L & dirtyFlags) != 0L) {
                ObservableField<Drawable> successIcon = viewModel != null ? viewModel.successIcon : null;
                // Re-subscribes slot 0 to the current field. With a null viewModel the slot is
                // unregistered and the icon below is cleared to null.
                this.updateRegistration(0, successIcon);
                stateIcon = successIcon != null ? successIcon.get() : null;
            }

            if ((26L & dirtyFlags) != 0L) {
                ObservableField<String> errorMessages = viewModel != null ? viewModel.errorMessage : null;
                this.updateRegistration(1, errorMessages);
                errorMessage = errorMessages != null ? errorMessages.get() : null;
            }

            if ((28L & dirtyFlags) != 0L) {
                ObservableField<Drawable> connectingIcon = viewModel != null ? viewModel.connectingIcon : null;
                this.updateRegistration(2, connectingIcon);
                flagIcon = connectingIcon != null ? connectingIcon.get() : null;
            }
        }

        if ((25L & dirtyFlags) != 0L) {
            this.stateIcon.setImageDrawable(stateIcon);
        }

        if ((28L & dirtyFlags) != 0L) {
            this.flagIcon.setImageDrawable(flagIcon);
        }

        // Example: a new errorMessage value sets only bit 2. Of the three view updates only this
        // mask 26 matches, so the two icons are left as they were.
        if ((26L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.statusText, errorMessage);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, since bit 16 alone already selects every update in
            // executeBindings.
            this.dirtyFlags = 16L;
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
                return onChangeViewModelSuccessIcon((ObservableField)object, fieldId);
            case 1:
                return onChangeViewModelErrorMessage((ObservableField)object, fieldId);
            case 2:
                return onChangeViewModelConnectingIcon((ObservableField)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelSuccessIcon(ObservableField<Drawable> viewModelSuccessIcon, int fieldId) {
        // Only fieldId 0, a change of the whole field value, marks the view dirty; returning true
        // makes the base class request a rebind.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelErrorMessage(ObservableField<String> viewModelErrorMessage, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelConnectingIcon(ObservableField<Drawable> viewModelConnectingIcon, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is accepted; any other id leaves state untouched and returns false.
        if (3 == variableId) {
            this.viewModel = (VpnViewModel)variable;
            synchronized(this) {
                this.dirtyFlags |= 8L;
            }

            this.notifyPropertyChanged(3);
            this.requestRebind();
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
