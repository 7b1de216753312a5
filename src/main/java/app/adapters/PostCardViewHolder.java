/*
 * Holds one post card's views, which PostAdapter assigns after inflation; the title also carries
 * the post slug as its tag.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PostCardViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public TextView title;
    public TextView description;
    public TextView date;

    public TextView viewCount;

    public PostCardViewHolder(View itemView) {
        super(itemView);
    }
}
