/*
 * Holds the title, description and image views of a product category row, filled in by
 * ProductCategoryAdapter after inflation.
 */
package app.listing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ProductCategoryViewHolder extends RecyclerView.ViewHolder {
    public TextView descriptionView;
    public ImageView imageView;
    public TextView titleView;

    public ProductCategoryViewHolder(View view) {
        super(view);
    }
}
