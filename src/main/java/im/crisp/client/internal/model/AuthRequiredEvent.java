package im.crisp.client.internal.model;

/**
 * [INTERNAL] The relay asks for the user to be identified again.
 */
public final class AuthRequiredEvent {
}
