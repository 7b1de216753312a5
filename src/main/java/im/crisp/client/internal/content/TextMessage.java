package im.crisp.client.internal.content;

import im.crisp.client.external.data.message.content.FieldContent;

/**
 * [INTERNAL] A question of the chat that the user answers in a text field (a field message), with the
 * draft being typed.
 */
public final class TextMessage {

    private final FieldContent field;
    /**
     * The text being typed, kept apart from the field's value until it is set.
     */
    private String draft;

    public TextMessage(FieldContent field) {
        this.field = field;
    }

    public String getId() {
        return field.getId();
    }

    public String getText() {
        return field.getText();
    }

    public String getPlaceholder() {
        return field.getExplain();
    }

    public String getValue() {
        return field.getValue();
    }

    public void setValue(String value) {
        // Writes into the field content itself.
        field.setValue(value);
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }
}
