/*
 * Every method has an empty default body, so a listener overrides only the events it needs.
 */
package im.crisp.client.external;

import im.crisp.client.external.data.message.Message;

/**
 * Hears the chat's events; added with {@link Crisp#addCallback(EventsCallback)}.
 */
public interface EventsCallback {

    default void onSessionLoaded(String sessionId) {}

    default void onChatOpened() {}

    default void onChatClosed() {}

    default void onMessageReceived(Message message) {}

    default void onMessageSent(Message message) {}
}
