/*
 * Holds a picker message: an id, a prompt text, a required flag and a list of choices, each with a
 * value, a label, a selected flag, an optional icon and an optional action made of a FRAME or LINK
 * type and a target. PickerContent and Choice are built only through their nested Builders, which
 * take the mandatory fields in the constructor and the rest through chained setters; booleans left
 * unset start false and references left unset start null. Gson maps the fields by their
 * SerializedName keys, and the enum constants serialize as "frame" and "link". toString nests each
 * choice's own toString, so a whole picker prints on one line.
 */
package im.crisp.client.external.data.message.content;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.external.data.message.Message;

import java.util.List;

public final class PickerContent extends Content {

    @SerializedName("choices")
    private final List<Choice> choices;

    @SerializedName("id")
    private final String id;

    @SerializedName("required")
    private final boolean required;

    @SerializedName("text")
    private final String text;

    private PickerContent(Builder builder) {
        this.id = builder.id;
        this.text = builder.text;
        // The choices list is kept by reference, not copied.
        this.choices = builder.choices;
        this.required = builder.required;
    }

    public List<Choice> getChoices() {
        return choices;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public boolean isRequired() {
        return required;
    }

    @Override
    public String toString() {
        return "["
                + Message.Type.PICKER
                + ", {" +
                "id: \"" + id + '"' +
                ", text: " + '"' + text + '"' +
                ", choices: " + choices +
                ", required: " + required +
                "}]";
    }

    public static final class Builder {

        private final List<Choice> choices;

        private final String id;

        private final String text;

        private boolean required;

        public Builder(String id, String text, List<Choice> choices) {
            this.id = id;
            this.text = text;
            this.choices = choices;
        }

        public PickerContent build() {
            return new PickerContent(this);
        }

        /**
         * Returns the same builder, so new Builder(id, text, choices).setRequired(true).build()
         * yields a required picker; without that call, required stays false.
         */
        public Builder setRequired(boolean required) {
            this.required = required;
            return this;
        }

    }

    public static final class Choice {

        @SerializedName("action")
        private final Action action;

        @SerializedName("icon")
        private final String icon;

        @SerializedName("label")
        private final String label;

        @SerializedName("selected")
        private boolean selected;

        @SerializedName("value")
        private final String value;

        private Choice(Builder builder) {
            this.value = builder.value;
            this.label = builder.label;
            this.selected = builder.selected;
            this.icon = builder.icon;
            this.action = builder.action;
        }

        public Action getAction() {
            return action;
        }

        public String getIcon() {
            // An empty icon string is returned as null, so callers need to test only for null.
            // toString checks only for null, so an empty icon still prints as icon: "".
            if (icon == null || icon.isEmpty()) { return null; }
            return icon;
        }

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }

        public boolean isSelected() {
            return selected;
        }

        @Override
        public String toString() {
            // The icon and action keys appear only when they are set. A choice with value "y",
            // label "Yes" and neither set prints {value: "y", label: "Yes", selected: false}.
            return "{" +
                    "value: \"" + value + '"' +
                    ", label: \"" + label + '"' +
                    ", selected: " + selected +
                    (icon != null ? ", icon: \"" + icon + '"' : "") +
                    (action != null ? ", action: " + action : "") +
                    '}';
        }

        public static final class Action {

            @SerializedName("target")
            private final String target;

            @SerializedName("type")
            private final Type type;

            /**
             * type is stored as given, and it may be null. In toString it prints through the
             * enum's name, so LINK appears as "LINK" there even though Gson writes it as link.
             */
            public Action(Type type, String target) {
                this.type = type;
                this.target = target;
            }

            public String getTarget() {
                return target;
            }

            public Type getType() {
                return type;
            }

            @Override
            public String toString() {
                return "{" +
                        "type: \"" + type + '"' +
                        ", target: \"" + target + '"' +
                        '}';
            }

            public enum Type {

                @SerializedName("frame")
                FRAME,
                @SerializedName("link")
                LINK

            }

        }

        /**
         * Only value and label are required; selected defaults to false, and icon and action stay
         * null until their setters are called.
         */
        public static final class Builder {

            private final String label;

            private final String value;

            private Action action;

            private String icon;

            private boolean selected;

            public Builder(String value, String label) {
                this.value = value;
                this.label = label;
            }

            public Choice build() {
                return new Choice(this);
            }

            public Builder setAction(Action action) {
                this.action = action;
                return this;
            }

            public Builder setIcon(String icon) {
                this.icon = icon;
                return this;
            }

            public Builder setSelected(boolean selected) {
                this.selected = selected;
                return this;
            }

        }

    }

}
