package im.crisp.client.internal.data;

import im.crisp.client.external.data.message.Message;

/**
 * [INTERNAL] A message as the chat list holds it; its id is the message's fingerprint.
 */
public final class ChatMessage {

    private final Message message;

    public ChatMessage(Message message) {
        this.message = message;
    }

    /**
     * Rows use this id for the message's pick and text rows.
     */
    public long getMessageId() {
        return message.getFingerprint();
    }

    public Message getMessage() {
        return message;
    }
}
