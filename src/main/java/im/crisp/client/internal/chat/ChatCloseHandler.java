package im.crisp.client.internal.chat;

import im.crisp.client.internal.socket.SocketClient;

/**
 * [INTERNAL] Ends what the chat box held open: the relay socket.
 */
public final class ChatCloseHandler {

    private ChatCloseHandler() {}

    /**
     * Closing the chat drops the relay socket, so nothing stays connected once the chat box is
     * gone.
     */
    public static void onChatClosed() {
        SocketClient.disconnect();
    }
}
