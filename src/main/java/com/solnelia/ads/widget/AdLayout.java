/*
 * Has only the two-argument constructor that layout inflation calls, so it can be created from XML
 * only.
 */
package com.solnelia.ads.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The ad slot of the VPN screen: a plain FrameLayout that AdHelper fills like the other slots.
 */
public class AdLayout extends FrameLayout {
    public AdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
