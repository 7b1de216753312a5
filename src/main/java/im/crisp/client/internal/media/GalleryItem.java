package im.crisp.client.internal.media;

/**
 * [INTERNAL] An image of the chat, shown full screen in the gallery.
 */
public final class GalleryItem {

    private final String url;

    /**
     * Held as text, ready to hand to Glide.
     */
    public GalleryItem(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
