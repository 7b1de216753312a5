package im.crisp.client.internal.media;

import android.net.Uri;

/**
 * [INTERNAL] The file the user picked or took for the chat: where to read it, its name and its type.
 */
public final class MediaAttachment {

    private final Uri uri;
    private final String name;
    private final String type;

    /**
     * The uri is where the content is read; name and type go with it when it is sent.
     */
    public MediaAttachment(Uri uri, String name, String type) {
        this.uri = uri;
        this.name = name;
        this.type = type;
    }

    public Uri getUri() {
        return uri;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
