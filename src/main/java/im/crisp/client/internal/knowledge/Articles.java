/*
 * Holds one helpdesk article as Gson reads it from JSON. Each field is filled from the key named
 * in its SerializedName, and the getters only read the fields back.
 */
package im.crisp.client.internal.knowledge;

import com.google.gson.annotations.SerializedName;

/**
 * [INTERNAL] The website's helpdesk articles, as its settings list them.
 */
public final class Articles {

    private Articles() {}

    /**
     * Gson sets the private fields by reflection. A key that is missing from the JSON leaves its
     * field null.
     */
    public static final class Article {

        @SerializedName("title")
        private String title;

        @SerializedName("description")
        private String description;

        @SerializedName("locale")
        private String locale;

        @SerializedName("slug")
        private String slug;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getLocale() {
            return locale;
        }

        public String getSlug() {
            return slug;
        }
    }
}
