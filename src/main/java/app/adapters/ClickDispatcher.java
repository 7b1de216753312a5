/*
 * Handles a click by dispatching on an action code to one of four handlers, each pairing the
 * stored target with a payload item captured when the listener was made. Code 0 opens a post
 * section's URL using the section adapter's context, and code 1 passes a product to the product
 * adapter's listener. Code 2 hands a share click to the product detail fragment's static handler,
 * and any other code forwards an article click to the article view holder's static handler. The
 * constructor takes the target before the action, the reverse of ActionClickListener.
 */
package app.adapters;

import app.ui.UiHelper;

import android.view.View;

import com.obvitec.bukankhodro.fragments.productdetails.ProductDetailFragment;
import com.obvitec.bukankhodro.interfaces.OnProductClickListener;
import com.obvitec.bukankhodro.models.PostSectionDataModel;
import com.obvitec.bukankhodro.models.SingleProductModel;
import com.obvitec.bukankhodro.models.productdetails.SingleProductDetailsModel;

public final class ClickDispatcher implements View.OnClickListener {

    public final int action;
    public final Object target;
    public final Object payload;

    public ClickDispatcher(Object target, int action, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                SectionAdapter adapter = (SectionAdapter) target;
                PostSectionDataModel section = (PostSectionDataModel) payload;
                StringBuilder sb = new StringBuilder("https://www.shop.example");
                // The section URL is appended to the base address as it is, with no separator
                // inserted.
                sb.append(section.getSectionURL());
                UiHelper.openUrl(adapter.context, sb.toString());
                return;
            }
            case 1: {
                OnProductClickListener listener = ((ProductAdapter) target).clickListener;
                // A null listener turns the click into a no-op instead of a NullPointerException.
                if (listener == null) return;
                SingleProductModel product = (SingleProductModel) payload;
                listener.onProductClick(product);
                return;
            }
            case 2: {
                // The fragment and the clicked view go to a static method, so the fragment
                // instance is passed explicitly rather than used as the receiver.
                ProductDetailFragment.onShareClick(
                        (ProductDetailFragment) target,
                        (SingleProductDetailsModel) payload,
                        v);
                return;
            }
            default: {
                im.crisp.client.internal.helpdesk.ArticleViewHolder.onArticleClick(
                        (im.crisp.client.internal.helpdesk.ArticleViewHolder) target,
                        (im.crisp.client.internal.knowledge.Articles.Article) payload,
                        v
                );
            }
        }
    }
}
