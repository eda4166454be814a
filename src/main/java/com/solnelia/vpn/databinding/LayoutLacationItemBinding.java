/*
 * Declares the binding for one row of the location list. It exposes the bindable Location shown in
 * the row and final references to the name text, flag image and detail text, which the constructor
 * stores after handing the component, root and observable-slot count to ViewDataBinding.
 */
package com.solnelia.vpn.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solnelia.vpn.bean.Location;

public abstract class LayoutLacationItemBinding extends ViewDataBinding {

    @Bindable
    public Location location;

    public final TextView nameText;

    public final ImageView flagImage;

    public final TextView detailText;

    public LayoutLacationItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText,
            ImageView flagImage, TextView detailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.flagImage = flagImage;
        this.detailText = detailText;
    }
}
