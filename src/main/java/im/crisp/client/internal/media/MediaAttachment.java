package im.crisp.client.internal.media;

/**
 * [INTERNAL] What the user chose in the attachment sheet (one of its result codes).
 */
public final class MediaAttachment {

    private final int source;

    public MediaAttachment(int source) {
        this.source = source;
    }

    public int getSource() {
        return source;
    }
}
