/*
 * Base binding for the clean-complete screen, holding final references to fourteen views. These
 * are the back and ad containers, the scroll view, the title and tips text, the switchB image, and
 * four section layouts, each paired with a button for clean, speed test, security and VPN.
 */
package com.solnelia.wifi.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCleanCompleteBinding extends ViewDataBinding {
    public static final int NONE;
    public final FrameLayout adLayout;
    public final FrameLayout backLayout;
    public final LinearLayout cleanLayout;
    public final NestedScrollView scrollView;
    public final LinearLayout securityLayout;
    public final LinearLayout speedLayout;
    public final ImageView switchB;
    public final TextView tips;
    public final TextView title;
    public final Button toClean;
    public final Button toSecurity;
    public final Button toSpeedTest;
    public final Button toVpn;
    public final LinearLayout vpnLayout;

    static {
        NONE = 0;
    }

    public ActivityCleanCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout adLayout, FrameLayout backLayout, LinearLayout cleanLayout, ImageView iv,
            LinearLayout pageB, NestedScrollView scrollView, LinearLayout securityLayout,
            LinearLayout speedLayout, ImageView switchB, TextView tips, TextView title, Button toClean,
            Button toSecurity, Button toSpeedTest, Button toVpn, LinearLayout vpnLayout) {
        // The constructor takes sixteen views but keeps fourteen; iv and pageB are accepted and
        // dropped, so neither can be reached through this binding.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is assigned once here and, being final, never changes afterwards.
        this.adLayout = adLayout;
        this.backLayout = backLayout;
        this.cleanLayout = cleanLayout;
        this.scrollView = scrollView;
        this.securityLayout = securityLayout;
        this.speedLayout = speedLayout;
        this.switchB = switchB;
        this.tips = tips;
        this.title = title;
        this.toClean = toClean;
        this.toSecurity = toSecurity;
        this.toSpeedTest = toSpeedTest;
        this.toVpn = toVpn;
        this.vpnLayout = vpnLayout;
    }
}
