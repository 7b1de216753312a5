package im.crisp.client.internal.data;

/**
 * [INTERNAL] State of the chat as the header shows it.
 */
public final class ChatState {

    public enum ChatStatus {
    }
}
