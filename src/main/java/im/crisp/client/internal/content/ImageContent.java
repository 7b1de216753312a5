package im.crisp.client.internal.content;

import java.net.URL;

/**
 * [INTERNAL] An image of the chat (an animation, or a file of an image type).
 */
public final class ImageContent {

    private final URL url;

    public ImageContent(URL url) {
        // The URL may be null when the link could not be turned into one.
        this.url = url;
    }

    public URL getUrl() {
        return url;
    }
}
