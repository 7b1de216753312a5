/*
 * Binds saved product and post entries to list rows. Each row shows the entry's title,
 * description, a type icon and an image loaded with Glide. A tap builds an empty model that
 * carries only the entry's id and hands it to the product listener or the post listener. The items
 * list and both listeners are public fields. Items must be set before the list asks for its count,
 * and the listener for a row's kind must be set before that row is tapped.
 */
package saved;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obvitec.bukankhodro.R;
import com.obvitec.bukankhodro.datalayer.saveditem.ItemType;
import com.obvitec.bukankhodro.datalayer.saveditem.SavedItemEntity;
import com.obvitec.bukankhodro.interfaces.OnPostClickListener;
import com.obvitec.bukankhodro.interfaces.OnProductClickListener;
import com.obvitec.bukankhodro.models.SinglePostModel;
import com.obvitec.bukankhodro.models.SingleProductModel;

import java.util.List;

/**
 * Rows of the saved items (item_saved): a tap opens the product or the post the row stands for.
 */
public class SavedItemsAdapter extends RecyclerView.Adapter<SavedItemsAdapter.ViewHolder> {
    public List<SavedItemEntity> items;
    public OnProductClickListener productListener;
    public OnPostClickListener postListener;

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView type;
        final TextView title;
        final TextView description;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgImage);
            type = itemView.findViewById(R.id.imgType);
            title = itemView.findViewById(R.id.tvTitle);
            description = itemView.findViewById(R.id.tvDescription);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saved, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SavedItemEntity item = items.get(position);
        // An entry is a product only when targetType equals the PRODUCT value, and any other value
        // is shown and opened as a post.
        boolean product = item.targetType == ItemType.PRODUCT.getValue();
        holder.title.setText(item.targetTitle);
        holder.description.setText(item.targetDescription);
        holder.type.setImageResource(product ? R.drawable.car_type : R.drawable.post_type);
        // The stored path is appended to a host prefix with no trailing slash, so the path must
        // carry its own leading slash; the placeholder shows until the image loads.
        Glide.with(holder.itemView).load("https://www.shop.example" + item.image).placeholder(R.drawable.khodrobazaar).into(holder.image);
        holder.itemView.setOnClickListener(v -> {
            if (product) {
                SingleProductModel model = new SingleProductModel();
                // The cast keeps only the low 32 bits of targetId.
                model.setId((int) item.targetId);
                // If the listener for this kind is unset, the tap throws a NullPointerException.
                productListener.onProductClick(model);
            } else {
                SinglePostModel model = new SinglePostModel();
                model.setId((int) item.targetId);
                postListener.onPostClick(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
