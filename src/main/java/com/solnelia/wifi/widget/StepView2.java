package com.solnelia.wifi.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rating bar of the speed-test result screen; same four steps as StepView.
 */
public class StepView2 extends StepView {
    /**
     * Inherits everything, so a change to StepView changes this bar too.
     */
    public StepView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
