/*
 * Groups the values needed to open a Helpdesk article: helpdesk id, locale, article slug and
 * category slug. The private constructor keeps the outer class from being instantiated.
 */
package im.crisp.client.internal.action;

/**
 * [INTERNAL] Holder of the Helpdesk open request that {@link im.crisp.client.external.Crisp} keeps pending.
 */
public final class HelpdeskRequests {

    private HelpdeskRequests() {}

    /**
     * Each value is set once in the constructor; getters exist for the locale and the two slugs.
     */
    public static final class HelpdeskArticle {

        private final String helpdeskId;
        private final String locale;
        private final String articleSlug;
        private final String categorySlug;

        public HelpdeskArticle(String helpdeskId, String locale, String articleSlug, String categorySlug) {
            this.helpdeskId = helpdeskId;
            this.locale = locale;
            this.articleSlug = articleSlug;
            this.categorySlug = categorySlug;
        }

        public String getLocale() {
            return locale;
        }

        public String getArticleSlug() {
            return articleSlug;
        }

        public String getCategorySlug() {
            return categorySlug;
        }
    }
}
