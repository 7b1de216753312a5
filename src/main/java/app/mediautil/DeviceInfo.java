package app.mediautil;

import android.os.Build;

/** The device's API level. */
public final class DeviceInfo {

    /**
     * Read once when the class loads; the value cannot change while the app runs.
     */
    public static final int sdkInt = Build.VERSION.SDK_INT;

    private DeviceInfo() {
    }
}
