/*
 * Holds a form-field message: an id, a prompt text, an explanation, a required flag and an
 * optional value. Instances come only from Builder, which takes id, text and explain up front and
 * sets required and value through chained setters; required defaults to false and value to null.
 * The value is the only field that can change after the object is built, through setValue.
 */
package im.crisp.client.external.data.message.content;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.external.data.message.Message;

public final class FieldContent extends Content {

    @SerializedName("explain")
    private final String explain;

    @SerializedName("id")
    private final String id;

    @SerializedName("required")
    private final boolean required;

    @SerializedName("text")
    private final String text;

    /**
     * Not final, unlike the other fields, because setValue replaces it after construction.
     */
    @SerializedName("value")
    private String value;

    private FieldContent(Builder builder) {
        this.id = builder.id;
        this.text = builder.text;
        this.explain = builder.explain;
        this.value = builder.value;
        this.required = builder.required;
    }

    public String getExplain() {
        return explain;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public boolean isRequired() {
        return required;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // A null value drops the value key rather than printing null. For example, a field with id
        // "email" and no value prints only id, text, explain and required.
        return "["
                + Message.Type.FIELD
                + ", {" +
                "id: \"" + id + '"' +
                ", text: " + '"' + text + '"' +
                ", explain: " + '"' + explain + '"' +
                (value != null ? ", value: " + '"' + value + '"' : "") +
                ", required: " + required +
                "}]";
    }

    public static final class Builder {

        private final String explain;

        private final String id;

        private final String text;

        private boolean required;

        private String value;

        public Builder(String id, String text, String explain) {
            this.id = id;
            this.text = text;
            this.explain = explain;
        }

        public FieldContent build() {
            return new FieldContent(this);
        }

        public Builder setRequired(boolean required) {
            this.required = required;
            return this;
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

    }

}
