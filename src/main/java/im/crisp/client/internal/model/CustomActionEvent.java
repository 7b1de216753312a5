package im.crisp.client.internal.model;

/**
 * [INTERNAL] An action of the website's own, passed through the chat.
 */
public final class CustomActionEvent {
}
