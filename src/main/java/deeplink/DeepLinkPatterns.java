package deeplink;

import java.util.regex.Pattern;

/**
 * Site links of the form /kind/id/slug, as the models' SlugUrl values are written: group 1 is
 * the kind, group 2 the id.
 */
public final class DeepLinkPatterns {
    /**
     * Leading slash optional, kind lowercase letters, id digits. "/news/42/title" gives groups
     * "news" and "42".
     */
    public static final Pattern LINK_PATTERN = Pattern.compile("^/?([a-z]+)/(\\d+)(?:/.*)?$");
}
