/*
 * Looks up raw and string resource ids by name in the app's package; getIdentifier returns 0 when
 * no resource of that type has the name.
 */
package im.crisp.client.internal.utils;

import android.content.Context;

/**
 * [INTERNAL] Resources looked up by name, and dimensions.
 */
public final class ResourceUtils {

    private ResourceUtils() {}

    public static int getRawResourceId(Context context, String name) {
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }

    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
