/*
 * Dialog key listener that reports every key as handled, including Back, and is shared as one
 * stateless singleton.
 */
package app.wifi.handlers;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BlockBackKeyListener implements DialogInterface.OnKeyListener {
    public static final BlockBackKeyListener INSTANCE = new BlockBackKeyListener();

    // Consumes every key event
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return true;
    }
}
