/*
 * Holds the title, description and image views of a post category row, filled in by
 * PostCategoryAdapter after inflation.
 */
package app.listing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PostCategoryViewHolder extends RecyclerView.ViewHolder {
    public TextView descriptionView;
    public ImageView imageView;
    public TextView titleView;

    public PostCategoryViewHolder(View view) {
        super(view);
    }
}
