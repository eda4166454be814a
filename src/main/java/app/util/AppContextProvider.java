/*
 * Returns the application context kept by the utility library, so callers need no context of their
 * own.
 */
package app.util;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The application context (the WifiApplication object).
 */
public final class AppContextProvider {

    public static Context getContext() {
        return Utils.getApp();
    }
}
