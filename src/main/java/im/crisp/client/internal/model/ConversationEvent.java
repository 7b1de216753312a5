package im.crisp.client.internal.model;

import im.crisp.client.internal.action.EditorActionListener;

/**
 * [INTERNAL] Helpdesk conversations: the article that the chat is asked to open.
 */
public final class ConversationEvent {

    public static final class Conversation {

        private final EditorActionListener.HelpdeskArticle article;

        public Conversation(EditorActionListener.HelpdeskArticle article) {
            this.article = article;
        }

        public EditorActionListener.HelpdeskArticle getArticle() {
            return article;
        }
    }
}
