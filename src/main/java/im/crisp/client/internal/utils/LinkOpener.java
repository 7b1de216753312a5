package im.crisp.client.internal.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * [INTERNAL] Opens a link in the app that handles it.
 */
public final class LinkOpener {

    private LinkOpener() {}

    public static void open(Context context, String url) {
        // NEW_TASK lets this start from a context that is not an activity, such as the application
        // context.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
