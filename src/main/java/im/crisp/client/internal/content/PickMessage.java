/*
 * Copies a picker message's choices into options that the prompt rows can show and change. Each
 * option keeps the choice's value, label and selected flag in its own fields, so setSelected
 * changes only this copy and not the picker content.
 */
package im.crisp.client.internal.content;

import im.crisp.client.external.data.message.content.PickerContent;

import java.util.ArrayList;
import java.util.List;

/**
 * [INTERNAL] A prompt of the chat (the game or the feedback) with its options, from a picker message.
 */
public final class PickMessage {

    private final List<Option> options = new ArrayList<>();

    /**
     * Options keep the order of the choices. A picker with no choices gives an empty list.
     */
    public PickMessage(PickerContent content) {
        for (PickerContent.Choice choice : content.getChoices()) {
            options.add(new Option(choice.getValue(), choice.getLabel(), choice.isSelected()));
        }
    }

    /**
     * Returns the live list, not a copy, so callers see and change the same options.
     */
    public List<Option> getOptions() {
        return options;
    }

    public static final class Option {

        private final String value;
        private final String label;
        private boolean selected;

        Option(String value, String label, boolean selected) {
            this.value = value;
            this.label = label;
            this.selected = selected;
        }

        public String getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
