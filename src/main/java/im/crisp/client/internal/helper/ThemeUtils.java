/*
 * Reads the device's night mode from the current resources configuration.
 */
package im.crisp.client.internal.helper;

import android.content.Context;
import android.content.res.Configuration;

/**
 * [INTERNAL] The device's day/night mode.
 */
public final class ThemeUtils {

    private ThemeUtils() {}

    public static int getThemeMode(Context context) {
        // The mask drops the UI type bits, leaving UI_MODE_NIGHT_YES, UI_MODE_NIGHT_NO or
        // UI_MODE_NIGHT_UNDEFINED.
        return context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }
}
