package im.crisp.client.internal.s;

import android.view.View;

import im.crisp.client.internal.j.c_2;

/**
 * The chat SDK's help-desk article row as app.adapters.ClickDispatcher's merged default branch names
 * it. Only that branch uses it, and no app screen creates it: the chat part joins the branch to
 * helpdesk.ArticleViewHolder.onArticleClick and drops this file.
 */
public abstract class a_2 {
    public static void a(a_2 row, c_2.b_2 article, View view) {
        row.onArticleClick(article, view);
    }

    protected abstract void onArticleClick(c_2.b_2 article, View view);
}
