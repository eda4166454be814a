/*
 * Resolves drawables and colors by resource id through ContextCompat against the application
 * context, for callers with no context at hand.
 */
package app.util;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class ResUtils {

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(AppContextProvider.getContext(), id);
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(AppContextProvider.getContext(), id);
    }
}
