/*
 * Shared, stateless task that sets WifiApplication.isRedirectDisabled back to false when it runs.
 */
package app.wifi.callback;

import com.solnelia.base.base.WifiApplication;

public final class ResetFlagRunnable implements Runnable {
    public static final ResetFlagRunnable INSTANCE = new ResetFlagRunnable();

    @Override
    public final void run() {
        WifiApplication.isRedirectDisabled = false;
    }
}
