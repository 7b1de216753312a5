/*
 * Represents one chat message and converts it to and from Gson JSON trees. fromJson reads the type
 * first, because the enum entry carries the Content subclass that the content is parsed into.
 * toJson writes all five fields back, serialising the content from its runtime class. Type.of goes
 * the other way and finds the entry whose class matches a given content object.
 */
package im.crisp.client.external.data.message;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import im.crisp.client.external.data.message.content.AnimationContent;
import im.crisp.client.external.data.message.content.AudioContent;
import im.crisp.client.external.data.message.content.CarouselContent;
import im.crisp.client.external.data.message.content.Content;
import im.crisp.client.external.data.message.content.FieldContent;
import im.crisp.client.external.data.message.content.FileContent;
import im.crisp.client.external.data.message.content.PickerContent;
import im.crisp.client.external.data.message.content.TextContent;

/**
 * A chat message as the relay carries it: {@code {"type", "from", "fingerprint", "timestamp", "content"}}.
 */
public final class Message {

    private static final Gson GSON = new Gson();

    private final Type type;
    private final String from;
    private final long fingerprint;
    private final long timestamp;
    private final Content content;

    public Message(Type type, String from, long fingerprint, long timestamp, Content content) {
        this.type = type;
        this.from = from;
        this.fingerprint = fingerprint;
        this.timestamp = timestamp;
        this.content = content;
    }

    /**
     * Reads a message; its content takes the class that its type names.
     */
    public static Message fromJson(JsonObject json) {
        // The type is parsed through the enum's SerializedName values, so "text" becomes TEXT. An
        // unknown or missing type gives null, and reading type.contentClass below then throws a
        // NullPointerException.
        Type type = GSON.fromJson(json.get("type"), Type.class);
        // Missing fields take defaults: from becomes "operator", fingerprint 0, and timestamp the
        // current time in milliseconds. Content has no default.
        return new Message(
                type,
                json.has("from") ? json.get("from").getAsString() : "operator",
                json.has("fingerprint") ? json.get("fingerprint").getAsLong() : 0,
                json.has("timestamp") ? json.get("timestamp").getAsLong() : System.currentTimeMillis(),
                GSON.fromJson(json.get("content"), type.contentClass)
        );
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        // Gson writes the enum's SerializedName, so TEXT goes out as "text", the same form
        // fromJson reads.
        json.add("type", GSON.toJsonTree(type));
        json.addProperty("from", from);
        json.addProperty("fingerprint", fingerprint);
        json.addProperty("timestamp", timestamp);
        // The tree is built from the content's runtime class, so the subclass's own fields are
        // included.
        json.add("content", GSON.toJsonTree(content));
        return json;
    }

    public Type getType() {
        return type;
    }

    public String getFrom() {
        return from;
    }

    public long getFingerprint() {
        return fingerprint;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Content getContent() {
        return content;
    }

    /**
     * Each entry pairs the relay's type name with the Content subclass used to parse that
     * message's content.
     */
    public enum Type {
        @SerializedName("text") TEXT(TextContent.class),
        @SerializedName("animation") ANIMATION(AnimationContent.class),
        @SerializedName("audio") AUDIO(AudioContent.class),
        @SerializedName("file") FILE(FileContent.class),
        @SerializedName("field") FIELD(FieldContent.class),
        @SerializedName("carousel") CAROUSEL(CarouselContent.class),
        @SerializedName("picker") PICKER(PickerContent.class);

        private final Class<? extends Content> contentClass;

        Type(Class<? extends Content> contentClass) {
            this.contentClass = contentClass;
        }

        /**
         * The type of a content, as the relay names it.
         */
        public static Type of(Content content) {
            for (Type type : values()) {
                // Matches on the exact class with ==, so a subclass of a listed class is not
                // recognised and falls through to the exception.
                if (type.contentClass == content.getClass()) {
                    return type;
                }
            }
            throw new IllegalArgumentException(String.valueOf(content));
        }
    }
}
