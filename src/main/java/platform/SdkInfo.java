package platform;

import android.os.Build;

/** The Android SDK level this code runs on. */
public final class SdkInfo {
    /**
     * Read once when the class loads and fixed for the process; it is a boxed Integer.
     */
    public static final Integer sdkVersion = Build.VERSION.SDK_INT;

    private SdkInfo() {}
}
