/*
 * Holder for one search section; its title, nested list and button fields start null and are set
 * by SearchSectionAdapter.onCreateViewHolder.
 */
package search.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchSectionViewHolder extends RecyclerView.ViewHolder {

    public Button moreButton;
    public RecyclerView sectionRecycler;
    public TextView title;

    public SearchSectionViewHolder(View itemView) {
        super(itemView);
    }
}
