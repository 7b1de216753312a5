package im.crisp.client.internal.request;

import com.google.gson.annotations.SerializedName;

/**
 * [INTERNAL] Joins the session of the given key, or a new one when the key is null.
 */
public final class JoinSessionRequest {

    public static final String EVENT = "session:join";

    /**
     * Null asks for a new session. With default Gson settings, the key is then left out of the
     * frame.
     */
    @SerializedName("session_key")
    private final String sessionKey;

    public JoinSessionRequest(String sessionKey) {
        this.sessionKey = sessionKey;
    }
}
