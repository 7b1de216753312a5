/*
 * Converts dp to pixels with the display density, rounded, so at density 1.5, 3 dp is 4.5 px and
 * rounds to 5; isRtl reads the configuration's layout direction.
 */
package im.crisp.client.internal.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

/**
 * [INTERNAL] Dimensions and layout direction.
 */
public final class ViewUtils {

    private ViewUtils() {}

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
