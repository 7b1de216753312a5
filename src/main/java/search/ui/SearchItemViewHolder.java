/*
 * Holder for one search result row; its four view fields start null and are set by
 * SearchResultHandler.onCreateViewHolder right after construction.
 */
package search.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchItemViewHolder extends RecyclerView.ViewHolder {

    public TextView description;
    public ImageView image;
    public TextView title;
    public TextView status;

    public SearchItemViewHolder(View itemView) {
        super(itemView);
    }
}
