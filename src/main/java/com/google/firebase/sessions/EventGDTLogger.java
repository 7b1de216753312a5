package com.google.firebase.sessions;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/** Logs session events through a transport, which sends them as JSON. */
public final class EventGDTLogger {

    /** Encodes event as UTF-8 JSON for the transport. */
    public static byte[] toJsonBytes(EventGDTLogger logger, SessionEvent event) {
        try {
            // JSONObject.put with a null value removes the key, so a null type or id leaves its
            // key out.
            JSONObject json = new JSONObject()
                    .put("event_type", event.eventType)
                    .put("session_id", event.sessionId)
                    .put("timestamp_us", event.timestampUs);
            // UTF-8, so the bytes never depend on the device's default charset.
            return json.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            // JSONException is checked; rethrown unchecked so callers need no try block.
            throw new IllegalArgumentException(e);
        }
    }
}
