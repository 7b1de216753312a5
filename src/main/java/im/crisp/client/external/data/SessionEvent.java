/*
 * Holds a session event's label and colour for Gson serialisation; toString prints them with the
 * same keys that go over the wire.
 */
package im.crisp.client.external.data;

import com.google.gson.annotations.SerializedName;

/**
 * An event of the user's session, as pushed with {@link im.crisp.client.external.Crisp#pushSessionEvent(SessionEvent)}.
 */
public final class SessionEvent {

    /**
     * The Java field is called name, but Gson writes it under the key text, which toString also
     * uses.
     */
    @SerializedName("text")
    private final String name;

    @SerializedName("color")
    private final String color;

    public SessionEvent(String name, String color) {
        this.name = name;
        this.color = color;
    }

    @Override
    public String toString() {
        return "{text: \"" + name + "\", color: \"" + color + "\"}";
    }
}
