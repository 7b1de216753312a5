package im.crisp.client.internal.controller;

import im.crisp.client.internal.event.EventManager;

/**
 * [INTERNAL] Reacts to what the user does in the chat's panels.
 */
public final class ChatController {

    private static final ChatController INSTANCE = new ChatController();

    public static ChatController getInstance() {
        return INSTANCE;
    }

    /**
     * A contact channel was opened: the channels panel closes.
     */
    public void onChannelOpened() {
        EventManager.getInstance().dispatch(EventManager.Listener::onChannelsClosed);
    }
}
