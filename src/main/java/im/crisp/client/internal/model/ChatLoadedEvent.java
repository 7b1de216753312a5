package im.crisp.client.internal.model;

/**
 * [INTERNAL] The chat's history has loaded.
 */
public final class ChatLoadedEvent {
}
