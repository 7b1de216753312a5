/*
 * Lists the website's helpdesk articles above a web view and loads helpdesk pages into it,
 * building each address from the helpdesk link in the stored settings. Selecting an article goes
 * through the same address building as opening a conversation's article, and with no stored link
 * nothing is loaded.
 */
package im.crisp.client.internal.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.action.HelpdeskRequests;
import im.crisp.client.internal.helpdesk.ArticleAdapter;
import im.crisp.client.internal.helpdesk.ArticleViewHolder;
import im.crisp.client.internal.knowledge.Articles.Article;
import im.crisp.client.internal.model.ConversationEvent.Conversation;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.storage.SessionStore;

/**
 * [INTERNAL] The website's helpdesk: its articles above the page, which shows its home or an opened article.
 */
public final class HelpdeskFragment extends Fragment implements ArticleViewHolder.ArticleListener {

    /**
     * Created with the fragment, not the view, with the fragment as its listener, so both survive
     * view recreation.
     */
    private final ArticleAdapter articles = new ArticleAdapter(this);
    private WebView page;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.crisp_sdk_fragment_helpdesk, container, false);
        page = view.findViewById(R.id.crisp_sdk_helpdesk_page);
        RecyclerView list = view.findViewById(R.id.crisp_sdk_helpdesk_articles);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(articles);
        return view;
    }

    /**
     * Needs the view created, since page is used directly; the article list is refreshed only when
     * a link exists.
     */
    public void showHome() {
        String link = helpdeskLink();
        if (link != null) {
            page.loadUrl(link);
            articles.setArticles(SessionStore.getInstance(requireContext()).getSettingsEvent().getArticles());
        }
    }

    @Override
    public void onArticleSelected(Article article) {
        // Passes the article's locale and slug through open so the address is built in one place.
        open(new Conversation(new HelpdeskRequests.HelpdeskArticle(null, article.getLocale(), article.getSlug(), null)));
    }

    /**
     * Opens the article at {@code <helpdesk>/<locale>/article/<slug>}, or the category, or the locale's home.
     */
    public void open(Conversation conversation) {
        HelpdeskRequests.HelpdeskArticle article = conversation.getArticle();
        String link = helpdeskLink();
        if (link != null) {
            // For a link L and locale en, an article slug s gives L/en/article/s; with only a
            // category slug c it is L/en/category/c; with neither it is L/en.
            String url = link + "/" + article.getLocale();
            if (article.getArticleSlug() != null) {
                url += "/article/" + article.getArticleSlug();
            } else if (article.getCategorySlug() != null) {
                url += "/category/" + article.getCategorySlug();
            }
            page.loadUrl(url);
        }
    }

    private String helpdeskLink() {
        SettingsEvent settings = SessionStore.getInstance(requireContext()).getSettingsEvent();
        return settings != null ? settings.getHelpdeskLink() : null;
    }
}
