package im.crisp.client.internal.utils;

import android.content.Context;

import im.crisp.client.R;
import im.crisp.client.external.Crisp;

/**
 * [INTERNAL] Avatar image addresses, from the {@code crisp_sdk_avatar_url} setting.
 */
public final class AvatarUrl {

    private AvatarUrl() {}

    /**
     * The avatar of an operator or a website at the given size, or null without an id.
     */
    public static String build(Type type, String id, String version, int size) {
        Context context = Crisp.getAppContext();
        // Null without an id, or before the SDK holds an app context.
        if (id == null || context == null) {
            return null;
        }
        // The type is lower-cased ("operator" or "website"), then the id and the size are filled
        // in, in that order.
        String url = context.getString(R.string.crisp_sdk_avatar_url, type.name().toLowerCase(), id, size);
        return version != null ? url + "&version=" + version : url;
    }

    public enum Type {
        OPERATOR, WEBSITE
    }
}
