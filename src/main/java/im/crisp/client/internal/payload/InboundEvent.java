package im.crisp.client.internal.payload;

import com.google.gson.JsonObject;

/**
 * [INTERNAL] An event that the relay sent: {@code {"event": name, "data": {...}}}.
 */
public final class InboundEvent {

    private final String event;
    /**
     * Frames parsed by SocketClient never give null here: missing or non-object data becomes an
     * empty object.
     */
    private final JsonObject data;

    public InboundEvent(String event, JsonObject data) {
        this.event = event;
        this.data = data;
    }

    public String getEventName() {
        return event;
    }

    public JsonObject getData() {
        return data;
    }
}
