/*
 * Routes a tap on a list row to the right callback. Each adapter binds a new instance carrying
 * itself, the row's model and a type code. onClick uses that code to cast both and turn the model
 * into a post, product, filter or site-page request. The adapter's callback fields are read only
 * at click time, so they must be set before the tap.
 */
package app.listing;

import app.ui.UiHelper;

import links.LinkTarget;

import app.adapters.MultiTypeAdapter;
import app.adapters.PostAdapter;
import app.adapters.SectionAdapter;

import app.ui.adapter.ProductClickHandler;
import search.ui.SearchResultHandler;
import deeplink.DeepLinkPatterns;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obvitec.bukankhodro.interfaces.OnPostClickListener;
import com.obvitec.bukankhodro.models.PostCategoryAPI;
import com.obvitec.bukankhodro.models.ProductCategoryAPI;
import com.obvitec.bukankhodro.models.ProductSectionDataModel;
import com.obvitec.bukankhodro.models.SinglePostModel;
import com.obvitec.bukankhodro.models.SingleProductModel;
import com.obvitec.bukankhodro.models.SingleSearchModel;
import com.obvitec.bukankhodro.models.SliderModel;
import com.obvitec.bukankhodro.models.productfsearch.SearchProductFilter;
import com.obvitec.bukankhodro.models.productfsearch.SingleProductSearchResult;

import java.util.Objects;
import java.util.regex.Matcher;

public final class ItemClickListener implements View.OnClickListener {
    // Selects which adapter and item type this listener handles
    public final int type;
    /**
     * Cast at click time to the adapter class that matches type; a mismatch throws
     * ClassCastException.
     */
    public final RecyclerView.Adapter adapter;
    /**
     * Row model; its runtime class must also match type.
     */
    public final Object item;

    public ItemClickListener(RecyclerView.Adapter adapter, Object item, int type) {
        this.type = type;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            // Type 0 comes from PostCategoryAdapter and hands the category straight to its
            // listener.
            case 0:
                ((PostCategoryAdapter) adapter).listener.onClick((PostCategoryAPI) item);
                return;
            // Type 1 turns a product category into a search filter holding just that id, so
            // category 5 gives selected categories [5].
            case 1:
                SearchProductFilter filter = new SearchProductFilter();
                filter.setSelectedCategories(new int[]{((ProductCategoryAPI) item).getId()});
                ((ProductCategoryAdapter) adapter).listener.onMoreClick(filter);
                return;
            case 2:
                ProductSectionDataModel model = (ProductSectionDataModel) item;
                String sectionURL = model.getSectionURL();
                SearchProductFilter sortFilter = new SearchProductFilter();
                // Checks run in order and the first substring found wins, so a URL holding both
                // AverageRating and PostedDate sorts by AverageRating. Each of the three sorts is
                // descending.
                if (sectionURL.contains("AverageRating")) {
                    sortFilter.setSortBy("AverageRating");
                } else if (sectionURL.contains("PostedDate")) {
                    sortFilter.setSortBy("PostedDate");
                } else if (sectionURL.contains("ViewNumber")) {
                    sortFilter.setSortBy("ViewNumber");
                } else {
                    // Unrecognised section URLs open the site path instead of the product search.
                    UiHelper.openUrl(((SectionAdapter) adapter).context, "https://www.storefront.example" + model.getSectionURL());
                    return;
                }
                sortFilter.setSortOrder("desc");
                ((SectionAdapter) adapter).moreClickListener.onMoreClick(sortFilter);
                return;
            // Type 3 passes the post model unchanged.
            case 3:
                ((PostAdapter) adapter).clickListener.onPostClick((SinglePostModel) item);
                return;
            case 4:
                SliderModel sliderModel = (SliderModel) item;
                String link = sliderModel.getLink();
                LinkTarget linkTarget = null;
                // A null or empty link, or one the pattern doesn't fully match, leaves linkTarget
                // null and the tap does nothing.
                if (link != null && !link.isEmpty()) {
                    // group 1 holds the link kind, group 2 the id
                    Matcher matcher = DeepLinkPatterns.LINK_PATTERN.matcher(link);
                    if (matcher.matches()) {
                        String kind = matcher.group(1);
                        int id = Integer.parseInt(matcher.group(2));
                        linkTarget = new LinkTarget(id, kind);
                    }
                }
                if (linkTarget != null) {
                    // The product and post kinds build a post model holding only the parsed id.
                    // Any other kind opens the slider link appended to the site base address.
                    if (Objects.equals(linkTarget.kind, "product")) {
                        SinglePostModel singlePostModel = new SinglePostModel();
                        singlePostModel.setId(linkTarget.id);
                        ((OnPostClickListener) ((MultiTypeAdapter) adapter).listener).onPostClick(singlePostModel);
                    } else if (Objects.equals(linkTarget.kind, "post")) {
                        SinglePostModel linkedPost = new SinglePostModel();
                        linkedPost.setId(linkTarget.id);
                        ((OnPostClickListener) ((MultiTypeAdapter) adapter).listener).onPostClick(linkedPost);
                    } else {
                        UiHelper.openUrl(view.getContext(), "https://www.storefront.example" + sliderModel.getLink());
                    }
                }
                return;
            // Type 5 copies only the result's id into a new product model.
            case 5:
                SingleProductModel singleProductModel = new SingleProductModel();
                singleProductModel.setId(((SingleProductSearchResult) item).getId());
                ((ProductClickHandler) adapter).listener.onProductClick(singleProductModel);
                return;
            // Every other type code, including negative ones, is treated as a search suggestion.
            default:
                SingleSearchModel singleSearchModel = (SingleSearchModel) item;
                // Ids are checked in the order product, post, category, and the first positive one
                // decides. For example, product 0, post 7 and category 3 opens post 7. If none is
                // positive, the suggestion's URL is opened on the site.
                if (singleSearchModel.getProductId() > 0) {
                    // Unlike type 5, the product model also carries the suggestion's label, URL
                    // and image alongside the id.
                    SingleProductModel foundProduct = new SingleProductModel();
                    foundProduct.setId(singleSearchModel.getProductId());
                    foundProduct.setName(singleSearchModel.getLabel());
                    foundProduct.setSlugUrl(singleSearchModel.getUrl());
                    foundProduct.setImage(singleSearchModel.getImage());
                    ((SearchResultHandler) adapter).productClickListener.onProductClick(foundProduct);
                    return;
                } else if (singleSearchModel.getPostId() > 0) {
                    SinglePostModel foundPost = new SinglePostModel();
                    foundPost.setId(singleSearchModel.getPostId());
                    ((SearchResultHandler) adapter).postClickListener.onPostClick(foundPost);
                    return;
                } else if (singleSearchModel.getCategoryId() > 0) {
                    SearchProductFilter categoryFilter = new SearchProductFilter();
                    categoryFilter.setSelectedCategories(new int[]{singleSearchModel.getCategoryId()});
                    ((SearchResultHandler) adapter).moreProductClickListener.onMoreClick(categoryFilter);
                    return;
                } else {
                    UiHelper.openUrl(view.getContext(), "https://www.storefront.example" + singleSearchModel.getUrl());
                    return;
                }
        }
    }
}
