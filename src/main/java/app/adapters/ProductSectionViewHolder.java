package app.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvitec.bukankhodro.R;

/**
 * Looks up a product section's title, horizontal list and more button once, at construction. The
 * fields can therefore be final, and reuse never searches the layout again.
 */
public final class ProductSectionViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final RecyclerView recyclerView;
    public final Button moreButton;
    public ProductSectionViewHolder(View itemView) {
        super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.sectionTitle);
            this.recyclerView = itemView.findViewById(R.id.product_recycler_view);
            this.moreButton = (Button) itemView.findViewById(R.id.btnMoreProduct);
    }
}
