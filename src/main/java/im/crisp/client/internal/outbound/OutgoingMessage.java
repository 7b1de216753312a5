package im.crisp.client.internal.outbound;

import im.crisp.client.internal.data.ChatMessage;

/**
 * [INTERNAL] A message of the user, queued for the relay.
 */
public final class OutgoingMessage {

    /**
     * This holds the same ChatMessage instance that was passed in. Listeners get it through
     * onMessageQueued.
     */
    private final ChatMessage message;

    public OutgoingMessage(ChatMessage message) {
        this.message = message;
    }
}
