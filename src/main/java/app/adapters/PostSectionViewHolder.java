/*
 * Holds a post section's title, inner list and more button, which SectionAdapter assigns after
 * construction instead of looking them up here.
 */
package app.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PostSectionViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public RecyclerView recyclerView;
    public Button moreButton;
    public PostSectionViewHolder(View itemView) {
        super(itemView);
    }
}
