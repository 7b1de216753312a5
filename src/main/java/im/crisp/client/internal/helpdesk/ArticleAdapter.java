/*
 * Feeds a RecyclerView with helpdesk article rows. setArticles swaps in a list and asks for a full
 * rebind, onCreateViewHolder inflates a row and hands it the listener, and onBindViewHolder passes
 * the article at each position to its holder. The listener is held through a weak reference, so
 * the adapter does not keep it alive.
 */
package im.crisp.client.internal.helpdesk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.knowledge.Articles.Article;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ArticleAdapter extends RecyclerView.Adapter<ArticleViewHolder> {

    /**
     * Read again each time a holder is created, so every new row gets whatever listener is still
     * reachable.
     */
    private final WeakReference<ArticleViewHolder.ArticleListener> listener;
    private List<Article> articles;

    public ArticleAdapter(ArticleViewHolder.ArticleListener listener) {
        this.listener = new WeakReference<>(listener);
        articles = new ArrayList<>();
    }

    /**
     * The given list is stored as is and every row is rebound; later changes to that list only
     * show after another notify call.
     */
    public void setArticles(List<Article> articles) {
        this.articles = articles;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    @Override
    public void onBindViewHolder(ArticleViewHolder holder, int position) {
        holder.bind(articles.get(position));
    }

    @Override
    public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.crisp_sdk_row_helpdesk_article, parent, false);
        // If the listener has already been collected, the holder gets null and its clicks do
        // nothing.
        return new ArticleViewHolder(view, listener.get());
    }
}
