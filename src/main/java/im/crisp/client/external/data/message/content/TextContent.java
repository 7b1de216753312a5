/*
 * Holds a plain-text message, which toString prints as the message type followed by the quoted
 * text. The field has no SerializedName, so Gson uses the field name "text".
 */
package im.crisp.client.external.data.message.content;

import im.crisp.client.external.data.message.Message;

public final class TextContent extends Content {

    private final String text;

    public TextContent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "[" + Message.Type.TEXT + ", \"" + text + "\"]";
    }

}
