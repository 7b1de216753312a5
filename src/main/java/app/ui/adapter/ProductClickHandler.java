/*
 * Binds product search results to rows. Each row gets a name, a description, a status or price
 * line, a joined category list and an image loaded through Glide, plus a click listener tied to
 * the product. Views are found once in onCreateViewHolder and stored on ProductViewHolder, so
 * binding only sets values.
 */
package app.ui.adapter;

import app.ui.UiHelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obvitec.bukankhodro.R;
import com.obvitec.bukankhodro.interfaces.OnProductClickListener;
import com.obvitec.bukankhodro.models.productfsearch.SingleProductSearchResult;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.List;

import app.listing.ItemClickListener;

/**
 * Lists search results. items must be set before the list is shown, since getItemCount reads it
 * directly.
 */
public final class ProductClickHandler extends RecyclerView.Adapter {
    public ArrayList items;
    public OnProductClickListener listener;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder productViewHolder = (ProductViewHolder) holder;
        SingleProductSearchResult product = (SingleProductSearchResult) items.get(position);
        productViewHolder.nameView.setText(product.getName());
        productViewHolder.descriptionView.setText(product.getDescription());
        productViewHolder.statusView.setText(product.getProductStatus());

        // The color is picked from the raw status before the text may be replaced below.
        // getProductStatus must not return null, since equals is called on its result.
        if (product.getProductStatus().equals("فروخته شده")) {
            UiHelper.setTextColor(productViewHolder.itemView.getContext(), productViewHolder.statusView,
                    R.color.red_sold_40_transparent);

        } else {
            UiHelper.setTextColor(productViewHolder.itemView.getContext(), productViewHolder.statusView,
                    R.color.black_25_transparent);

        }
        // For this status, the status line shows the price followed by a suffix instead of the
        // status text.
        if (product.getProductStatus().equals("موجود")) {
            productViewHolder.statusView.setText(product.getPrice() + " م");
        }

        List<String> categoryNames = product.getCategories();
        StringBuilder categoriesText = new StringBuilder();

        for (String name : categoryNames) {
            categoriesText.append(name).append("، ");
        }

        // Each name is followed by a two-character separator, and cutting two characters drops the
        // last one, so names A and B give A، B. With no categories, nothing is trimmed.
        if (categoriesText.length() > 0)
            categoriesText.setLength(categoriesText.length() - 2);

        productViewHolder.categoriesView.setText(categoriesText);
        // The product's image path is appended to a fixed host prefix.
        String imageUrl = "https://www.shop-images.example" + product.getImage();
        // Glide caches both the source and the transformed image, center-crops before rounding the
        // corners with a 15 pixel radius, and shows the placeholder while loading.
        Glide.with(productViewHolder.itemView.getContext())
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CenterCrop(), new RoundedCorners(15))
                .placeholder(R.drawable.khodrobazaar)
                .into(productViewHolder.imageView);

        // A new listener on each bind ties the click to the product this row currently shows.
        productViewHolder.itemView.setOnClickListener(new ItemClickListener(this, product, 5));

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
        ProductViewHolder viewHolder = new ProductViewHolder(view);
        viewHolder.nameView = view.findViewById(R.id.tvNameProduct);
        viewHolder.descriptionView = view.findViewById(R.id.tvDescriptionProduct);
        viewHolder.statusView = view.findViewById(R.id.tvStatusProduct);
        viewHolder.categoriesView = view.findViewById(R.id.tvCategoriesProduct);
        viewHolder.imageView = view.findViewById(R.id.imgItemProduct);
        return viewHolder;
    }
}
