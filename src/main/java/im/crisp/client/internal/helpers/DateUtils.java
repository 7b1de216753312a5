package im.crisp.client.internal.helpers;

import java.text.DateFormat;
import java.util.Date;

/**
 * [INTERNAL] Dates as the chat's separators show them.
 */
public final class DateUtils {

    private DateUtils() {}

    /**
     * Uses the device's default locale and time zone.
     */
    public static String formatDate(Date date) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
    }
}
