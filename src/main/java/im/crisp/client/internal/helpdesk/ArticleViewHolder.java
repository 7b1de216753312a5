/*
 * Shows one helpdesk article row. The constructor looks up the icon and two text views and tints
 * the icon with the theme color once. bind fills the texts and attaches a click listener for the
 * article, and a click reaches the listener through the static onArticleClick and then
 * notifyClick. The listener sits behind a weak reference and is looked up on each click.
 */
package im.crisp.client.internal.helpdesk;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import im.crisp.client.R;
import im.crisp.client.internal.common.UiConfig;
import im.crisp.client.internal.knowledge.Articles.Article;
import im.crisp.client.internal.utils.ColorUtils;

import app.adapters.ClickDispatcher;

import java.lang.ref.WeakReference;

public final class ArticleViewHolder extends RecyclerView.ViewHolder {

    private final ImageView icon;
    private final MaterialTextView title;
    private final MaterialTextView description;
    private final WeakReference<ArticleListener> listener;

    public ArticleViewHolder(View itemView, ArticleListener listener) {
        super(itemView);
        icon = itemView.findViewById(R.id.crisp_sdk_helpdesk_article_icon);
        title = itemView.findViewById(R.id.crisp_sdk_helpdesk_article_title);
        description = itemView.findViewById(R.id.crisp_sdk_helpdesk_article_description);
        this.listener = new WeakReference<>(listener);
        applyTheme(itemView.getContext());
    }

    /**
     * Title and description are overwritten and the click listener is replaced on every bind, so a
     * recycled row reports the article it now shows.
     */
    public void bind(Article article) {
        title.setText(article.getTitle());
        description.setText(article.getDescription());

        itemView.setOnClickListener(new ClickDispatcher(this, 3, article));
    }

    /**
     * Static entry point that forwards a click on a row to that holder's notifyClick.
     */
    public static void onArticleClick(ArticleViewHolder holder, Article article, View view) {
        holder.notifyClick(article, view);
    }

    private void notifyClick(Article article, View unused) {
        // The listener may have been collected or been null from the start; in either case the
        // click is dropped.
        ArticleListener articleListener = listener.get();
        if (articleListener != null) {
            articleListener.onArticleSelected(article);
        }
    }

    private void applyTheme(Context context) {
        // Theme is applied once, when the holder is created, and not on each bind.
        int colorPrimary = UiConfig.ThemeColor.getThemeColor().getRegular(context);
        icon.setImageTintList(ColorUtils.toColorStateList(colorPrimary));
    }

    public interface ArticleListener {
        void onArticleSelected(Article article);
    }
}
