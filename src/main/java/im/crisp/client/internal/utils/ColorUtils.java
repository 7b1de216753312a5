package im.crisp.client.internal.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;

/**
 * [INTERNAL] Colour helpers.
 */
public final class ColorUtils {

    private ColorUtils() {}

    public static ColorStateList toColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }

    /**
     * The colour with its alpha scaled by the given fraction.
     */
    public static int withAlpha(int color, float alpha) {
        // Only alpha is scaled, and it is rounded: alpha 255 with 0.5 gives 128. Red, green and
        // blue are kept.
        return Color.argb(Math.round(Color.alpha(color) * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }
}
