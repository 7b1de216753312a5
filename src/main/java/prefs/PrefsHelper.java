/*
 * Opens the private shared-preferences file named settings once, at construction, and exposes it
 * for reading and writing.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings file (notification choices).
 */
public class PrefsHelper {
    public final SharedPreferences preferences;

    public PrefsHelper(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }
}
