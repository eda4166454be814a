/*
 * Builds its four labels in code, equal width in one row, and recolours all of them each time
 * setCurPos runs; nothing is inflated from XML.
 */
package com.solnelia.wifi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.wifimaster.speed.R;

/**
 * Rating bar of four steps (slow, fair, good, fast); setCurPos(0..3) highlights the current one.
 */
public class StepView extends LinearLayout {
    /**
     * Array order is the left-to-right order and the index setCurPos expects.
     */
    private static final int[] LABELS = {R.string.step_slow, R.string.step_fair, R.string.step_good,
            R.string.step_fast};

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int label : LABELS) {
            TextView step = new TextView(context);
            step.setText(label);
            step.setGravity(Gravity.CENTER);
            // setPadding takes raw pixels, not density-scaled units.
            step.setPadding(0, 12, 0, 12);
            // Width 0 with weight 1 splits the row evenly among the four labels, whatever their
            // text length.
            addView(step, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // -1 matches no index, so the bar starts with every step unselected.
        setCurPos(-1);
    }

    public void setCurPos(int pos) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView step = (TextView) getChildAt(i);
            // A pos outside 0..3 selects nothing; for pos 2 only the third label gets the
            // highlight colours, the rest the plain ones.
            step.setSelected(i == pos);
            step.setBackgroundColor(ContextCompat.getColor(getContext(),
                    i == pos ? R.color.color3F74FE : R.color.colorEEEEEE));
            step.setTextColor(ContextCompat.getColor(getContext(),
                    i == pos ? R.color.white : R.color.color666666));
        }
    }
}
