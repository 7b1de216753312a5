package im.crisp.client.internal.messages;

/**
 * [INTERNAL] The option that the user picked in a prompt.
 */
final class PickSelection {
}
