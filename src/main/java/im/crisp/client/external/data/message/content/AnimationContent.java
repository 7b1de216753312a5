/*
 * Holds an animated media message as a MIME type and a URL, which Gson reads and writes under the
 * keys "type" and "url". toString prints both values, tagged with the animation message type.
 */
package im.crisp.client.external.data.message.content;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.external.data.message.Message;

public final class AnimationContent extends Content {

    @SerializedName("type")
    private final String type;

    @SerializedName("url")
    private final String url;

    public AnimationContent(String url, String type) {
        this.type = type;
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "[" + Message.Type.ANIMATION + ", {type: \"" + type + "\", url: \"" + url + "\"}]";
    }

    /**
     * Fills the type with "image/gif", so the caller passes only the address. The constructor
     * itself takes url first, then type.
     */
    public static AnimationContent gif(String url) {
        return new AnimationContent(url, "image/gif");
    }

}
