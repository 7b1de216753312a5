/*
 * Holds the row views for one product; the fields stay null until
 * ProductClickHandler.onCreateViewHolder fills them after construction.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView nameView, descriptionView, statusView, categoriesView;

    public ProductViewHolder(View itemView) {
        super(itemView);
    }

}
