/*
 * Shows product categories in a RecyclerView. onCreateViewHolder inflates a row and stores its
 * views in a ProductCategoryViewHolder, and onBindViewHolder fills them from the
 * ProductCategoryAPI at that position. Each bind attaches a type-1 ItemClickListener, which turns
 * the tapped category into a search filter and passes it to this adapter's listener.
 */
package app.listing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obvitec.bukankhodro.R;
import com.obvitec.bukankhodro.interfaces.OnMoreProductClickListener;
import com.obvitec.bukankhodro.models.ProductCategoryAPI;

import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

/**
 * Lists product categories; items, activity and listener are set from outside before binding.
 */
public final class ProductCategoryAdapter extends RecyclerView.Adapter {
    public ArrayList items;
    public FragmentActivity activity;
    public OnMoreProductClickListener listener;

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before items are assigned.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductCategoryViewHolder productCategoryViewHolder = (ProductCategoryViewHolder) holder;
        ProductCategoryAPI productCategoryAPI = (ProductCategoryAPI) this.items.get(position);
        // The title view's tag stores a search-page path ending in the category id, so id 5 ends
        // in /page/5. ItemClickListener doesn't read this tag.
        productCategoryViewHolder.titleView.setTag("/product/search#/page/" + productCategoryAPI.getId());
        productCategoryViewHolder.titleView.setText(productCategoryAPI.getName());
        // The leading space is part of the text, so a count of 8 shows as " 8".
        productCategoryViewHolder.descriptionView.setText(" " + productCategoryAPI.getProductsCount());
        // CenterInside keeps the whole image visible, where the post category rows crop instead.
        // activity must be non-null.
        Glide.with(this.activity).load(R.drawable.carcat).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CenterInside(), new RoundedCorners(20)).into(productCategoryViewHolder.imageView);
        // A new listener on each bind keeps the click tied to the item now shown in a recycled
        // row.
        productCategoryViewHolder.itemView.setOnClickListener(new ItemClickListener(this, productCategoryAPI, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_category_item, null);
        ProductCategoryViewHolder productCategoryViewHolder = new ProductCategoryViewHolder(view);
        productCategoryViewHolder.titleView = view.findViewById(R.id.tvHeaderProCat);
        productCategoryViewHolder.descriptionView = view.findViewById(R.id.tvDescriptionProCat);
        productCategoryViewHolder.imageView = view.findViewById(R.id.imgItemProCat);
        return productCategoryViewHolder;
    }
}
