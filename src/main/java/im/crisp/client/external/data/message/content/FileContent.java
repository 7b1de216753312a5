/*
 * Holds a file attachment message as a name, a URL and a MIME type, keyed for Gson as "name",
 * "url" and "type". toString prints all three, tagged with the file message type.
 */
package im.crisp.client.external.data.message.content;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.external.data.message.Message;

public final class FileContent extends Content {

    @SerializedName("name")
    private final String name;

    @SerializedName("url")
    private final String url;

    @SerializedName("type")
    private final String type;

    public FileContent(String name, String url, String type) {
        this.name = name;
        this.url = url;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * Spelled getURL, unlike the getUrl on the other content classes.
     */
    public String getURL() {
        return url;
    }

    @Override
    public String toString() {
        return "[" + Message.Type.FILE + ", {name: \"" + name + "\", url: \"" + url + "\", type: \"" + type + "\"}]";
    }

}
