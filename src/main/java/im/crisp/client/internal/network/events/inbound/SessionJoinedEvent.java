/*
 * Holds what Gson reads from the relay's answer to a join: the session id, its website and the
 * session's options.
 */
package im.crisp.client.internal.network.events.inbound;

import com.google.gson.annotations.SerializedName;

/**
 * [INTERNAL] The relay's answer to a join: the session and its options.
 */
public final class SessionJoinedEvent {

    public static final String EVENT = "session:joined";

    @SerializedName("session_id")
    private String sessionId;

    @SerializedName("website_id")
    private String websiteId;

    /**
     * Starts as an empty Session, so getSession still returns an object when the relay leaves this
     * key out.
     */
    @SerializedName("session")
    private Session session = new Session();

    public String getSessionId() {
        return sessionId;
    }

    public String getWebsiteId() {
        return websiteId;
    }

    public Session getSession() {
        return session;
    }

    public static final class Session {

        /**
         * Reads as false when the relay omits the key, the primitive's default.
         */
        @SerializedName("feedback_disabled")
        private boolean feedbackDisabled;

        public boolean isFeedbackDisabled() {
            return feedbackDisabled;
        }
    }
}
