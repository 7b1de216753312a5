package im.crisp.client.internal.model;

import im.crisp.client.internal.action.HelpdeskRequests;

/**
 * [INTERNAL] Helpdesk conversations: the article that the chat is asked to open.
 */
public final class ConversationEvent {

    /**
     * This is what listeners receive through onConversationSelected when an article is to be
     * opened.
     */
    public static final class Conversation {

        private final HelpdeskRequests.HelpdeskArticle article;

        public Conversation(HelpdeskRequests.HelpdeskArticle article) {
            this.article = article;
        }

        public HelpdeskRequests.HelpdeskArticle getArticle() {
            return article;
        }
    }
}
