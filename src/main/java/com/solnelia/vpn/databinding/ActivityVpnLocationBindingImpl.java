/*
 * Concrete binding for the location-picker screen that wires two click commands from
 * VpnLocationViewModel and fills a RecyclerView from its observable locations list. Bit 1 of
 * dirtyFlags marks a list change, bit 2 a new viewModel and bit 4 a full refresh. executeBindings
 * takes and clears these bits under the lock and applies only the matching updates.
 */
package com.solnelia.vpn.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnelia.vpn.bean.Location;
import com.solnelia.vpn.viewmodel.VpnLocationViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ActivityVpnLocationBindingImpl extends ActivityVpnLocationBinding {

    public long dirtyFlags;

    public final ImageView backgroundImage;

    public final RecyclerView locationList;

    public final FrameLayout listContainer;

    public ActivityVpnLocationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Passing null as the index table means all four views come from tagged positions 0 to 3
        // in the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ActivityVpnLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1L;
        ((LinearLayout)bindings[0]).setTag((Object)null);
        this.listContainer = (FrameLayout)bindings[1];
        this.listContainer.setTag((Object)null);
        this.backgroundImage = (ImageView)bindings[2];
        this.backgroundImage.setTag((Object)null);
        this.locationList = (RecyclerView)bindings[3];
        this.locationList.setTag((Object)null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Bit 4 alone matches every mask below, so the first pass sets the layout manager, the
            // commands and the adapter.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();

    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        BindingCommand smartConnectCommand = null;
        BindingCommand viewFinishClick = null;
        ObservableList<Location> locations = null;
        ItemBinding<Location> itemBinding = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        VpnLocationViewModel viewModel = this.viewModel;
        // Mask 7 is any bit. The commands are re-read only under mask 6, a new viewModel or a full
        // refresh. The list and itemBinding are re-read on every pass, including a plain list
        // change.
        if ((7L & dirtyFlags) != 0L) {
            if ((6L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    smartConnectCommand = viewModel.smartConnectCommand;
                    viewFinishClick = viewModel.finishCommand;
                }
            }

            if (viewModel != null) {
                locations = viewModel.locations;
                itemBinding = viewModel.itemBinding;
            }

            // Slot 0 follows whichever list was read, and a null viewModel passes null and drops
            // the subscription. itemBinding itself is not observed.
            this.updateRegistration(0, locations);
        }

        if ((6L & dirtyFlags) != 0L) {
            ViewAdapter.onClickCommand(this.listContainer, smartConnectCommand, false);
            ViewAdapter.onClickCommand(this.backgroundImage, viewFinishClick, false);
        }

        // The layout manager is created only on a full refresh, so swapping the viewModel keeps
        // the existing one.
        if ((4L & dirtyFlags) != 0L) {
            RecyclerView locationList = this.locationList;
            locationList.setLayoutManager(new LinearLayoutManager(locationList.getContext()));
        }

        if ((7L & dirtyFlags) != 0L) {
            RecyclerView locationList = this.locationList;
            // Without an itemBinding the adapter is removed rather than bound.
            if (itemBinding != null) {
                BindingRecyclerViewAdapters.setAdapter(locationList, itemBinding, locations, null, null, null, null);
            } else {
                locationList.setAdapter(null);
            }
        }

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
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModelLocations((ObservableList)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelLocations(ObservableList<Location> viewModelLocations, int fieldId) {
        // Only fieldId 0 marks bit 1. Mask 7 then matches, so a list change reruns the adapter
        // setup in executeBindings.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 3 sets the viewModel and bit 2; other ids return false without touching
        // state.
        if (3 == variableId) {
            this.viewModel = (VpnLocationViewModel)variable;
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }

            this.notifyPropertyChanged(3);
            this.requestRebind();
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
