package im.crisp.client.internal.utils;

/**
 * [INTERNAL] URLs as the relay sends them: protocol-relative ones ({@code //host/path}) get https.
 */
public final class UrlUtils {

    private UrlUtils() {}

    public static String resolve(String url) {
        return url != null && url.startsWith("//") ? "https:" + url : url;
    }
}
