package im.crisp.client.external.data.message.content;

/**
 * Base of the message contents; {@link im.crisp.client.external.data.message.Message.Type} names the subclass.
 */
public abstract class Content {
}
