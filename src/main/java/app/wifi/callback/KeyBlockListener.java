/*
 * Shared, stateless dialog key listener that consumes every key event, so back and all other keys
 * never reach the dialog.
 */
package app.wifi.callback;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class KeyBlockListener implements DialogInterface.OnKeyListener {
    public static final KeyBlockListener INSTANCE = new KeyBlockListener();

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // 拦截所有按键
        return true;
    }
}
