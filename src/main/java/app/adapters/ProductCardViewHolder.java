/*
 * Holds a product card's title, price and image views, which ProductAdapter assigns after
 * inflating the card.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ProductCardViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView price;
    public ImageView image;
    public ProductCardViewHolder(View itemView) {
        super(itemView);
    }
}
