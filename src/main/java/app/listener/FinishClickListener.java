/*
 * A click listener that holds the activity it finishes on any click of the view it is set on.
 */
package app.listener;

import android.app.Activity;
import android.view.View;

/**
 * Closes the activity it was made for when its view is clicked.
 */
public final class FinishClickListener implements View.OnClickListener {
    public final Activity activity;

    public FinishClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
