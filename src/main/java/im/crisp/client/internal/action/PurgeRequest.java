package im.crisp.client.internal.action;

/**
 * [INTERNAL] Asks the relay to purge the messages of the joined session.
 */
public final class PurgeRequest {

    /**
     * The event name the relay receives; changing it changes what is sent.
     */
    public static final String EVENT = "session:purge";
}
