// Stand-in for the dialog library (its served build needs support libraries that are not served):
// a dialog showing a custom view, with the builder members the app calls.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

public class MaterialDialog extends Dialog {
    protected MaterialDialog(Builder builder) {
        super(builder.context);
        View customView = LayoutInflater.from(builder.context).inflate(builder.layoutRes, null, false);
        setContentView(customView);
        if (builder.keyListener != null) {
            setOnKeyListener(builder.keyListener);
        }
        if (builder.backgroundColorRes != 0) {
            getWindow().setBackgroundDrawableResource(builder.backgroundColorRes);
        }
    }

    public static class Builder {
        private final Context context;
        private int layoutRes;
        private DialogInterface.OnKeyListener keyListener;
        private int backgroundColorRes;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            // wrapInScrollView is ignored in this stub; in the material-dialogs library, true
            // places the custom view inside a ScrollView.
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder keyListener(DialogInterface.OnKeyListener keyListener) {
            this.keyListener = keyListener;
            return this;
        }

        public Builder backgroundColorRes(int colorRes) {
            this.backgroundColorRes = colorRes;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
