/*
 * Holds an audio message as a URL, a MIME type and a duration, which Gson serializes under "url",
 * "type" and "duration". toString prints all three in one bracketed line, tagged with the audio
 * message type.
 */
package im.crisp.client.external.data.message.content;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.external.data.message.Message;

public final class AudioContent extends Content {

    @SerializedName("duration")
    private final int duration;

    @SerializedName("type")
    private final String type;

    @SerializedName("url")
    private final String url;

    /**
     * The arguments come in the order url, type, duration, and each is stored exactly as given.
     */
    public AudioContent(String url, String type, int duration) {
        this.type = type;
        this.url = url;
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "[" + Message.Type.AUDIO + ", {type: \"" + type + "\", url: \"" + url + "\", duration: " + duration + "}]";
    }

}
