/*
 * Holds a carousel message: a lead text plus a list of targets, each a card with a title, a
 * description, an optional image and a list of link actions. A Target can only be made through
 * Target.Builder, which takes the title, description and actions up front and the image through a
 * chained setter; build() then hands those values to the private constructor. Gson reads and
 * writes every field by its SerializedName key. toString nests each element's own toString, so a
 * whole carousel prints as one line.
 */
package im.crisp.client.external.data.message.content;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.external.data.message.Message;

import java.util.List;

public final class CarouselContent extends Content {

    @SerializedName("targets")
    private final List<Target> targets;

    @SerializedName("text")
    private final String text;

    /**
     * The targets list is kept by reference, so later changes to the caller's list show through
     * getTargets.
     */
    public CarouselContent(String text, List<Target> targets) {
        this.text = text;
        this.targets = targets;
    }

    public List<Target> getTargets() {
        return targets;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        // targets prints through List.toString, which calls Target.toString for each card, so the
        // cards appear inline as [{title: "A", ...}, ...].
        return "["
                + Message.Type.CAROUSEL
                + ", {" +
                "text: " + '"' + text + '"' +
                ", targets: " + targets +
                "}]";
    }

    public static final class Target {

        @SerializedName("actions")
        private final List<Action> actions;

        @SerializedName("description")
        private final String description;

        @SerializedName("image")
        private final String image;

        @SerializedName("title")
        private final String title;

        /**
         * Private so that a Target comes only from Builder.build; image stays null unless setImage
         * was called.
         */
        private Target(Builder builder) {
            this.title = builder.title;
            this.description = builder.description;
            this.actions = builder.actions;
            this.image = builder.image;
        }

        public List<Action> getActions() {
            return actions;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public String toString() {
            String builder = "{" +
                    "title: " + '"' + title + '"' +
                    ", description: " + '"' + description + '"' +
                    ", actions: " + actions;
            // The image key is left out when no image was set, while the other fields print a null
            // as the word null.
            if (image != null) { builder +=  ", image: " + '"' + image + '"'; }
            return builder +=  "}";
        }

        public static final class Action {

            @SerializedName("label")
            private final String label;

            @SerializedName("url")
            private final String url;

            public Action(String label, String url) {
                this.label = label;
                this.url = url;
            }

            public String getLabel() {
                return label;
            }

            public String getUrl() {
                return url;
            }

            @Override
            public String toString() {
                return "{" +
                        "label: \"" + label + '"' +
                        ", url: \"" + url + '"' +
                        '}';
            }

        }

        public static final class Builder {

            private final List<Action> actions;

            private final String description;

            private final String title;

            private String image;

            public Builder(String title, String description, List<Action> actions) {
                this.title = title;
                this.description = description;
                this.actions = actions;
            }

            public Target build() {
                return new Target(this);
            }

            /**
             * Returns the same builder so calls can chain, as in new Builder(t, d,
             * a).setImage(u).build().
             */
            public Builder setImage(String url) {
                this.image = url;
                return this;
            }

        }

    }
}
