/*
 * RecyclerView adapter that shows the results of one search section as cards with a title,
 * description, status and an image loaded through Glide. Its fields are public and are set
 * directly by the code that creates it; items and activity must be set before binding. Each bind
 * picks image options based on whether the item has a product id or a post id. It then colors the
 * status text, and may rewrite it, based on the product status.
 */
package search.ui;

import app.ui.UiHelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.listing.ItemClickListener;

import com.obvitec.bukankhodro.R;
import com.obvitec.bukankhodro.interfaces.OnMoreProductClickListener;
import com.obvitec.bukankhodro.interfaces.OnPostClickListener;
import com.obvitec.bukankhodro.interfaces.OnProductClickListener;
import com.obvitec.bukankhodro.models.SingleSearchModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public final class SearchResultHandler extends RecyclerView.Adapter<SearchItemViewHolder> {
    public ArrayList<SingleSearchModel> items;
    public FragmentActivity activity;
    public OnProductClickListener productClickListener;
    public OnPostClickListener postClickListener;
    public OnMoreProductClickListener moreProductClickListener;

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(SearchItemViewHolder holder, int position) {
        final SingleSearchModel item = items.get(position);
        holder.title.setText(item.getLabel());
        holder.description.setText(item.getDescription());


        final String status = item.getStatus();
        final TextView statusTextView = holder.status;

        statusTextView.setText(status);

        // The default options crop to fill, round the corners with a radius of 15 pixels, and show
        // a placeholder while loading.
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(15))
                .placeholder(R.drawable.khodrobazaar);


        if (item.getProductId() > 0) {
            // Products keep the options above

        } else if (item.getPostId() > 0) {
            // Post images start from empty options, which drops the crop, the rounding and the
            // placeholder.
            options = new RequestOptions();

        } else {
            // Items with neither id keep the crop and rounding but use a different placeholder.
            options = options.placeholder(R.drawable.carcat);

        }

        // The item's image path is appended to a fixed host prefix. ALL caches both the source
        // data and the transformed result on disk.
        Glide.with(activity)
                .load("https://www.media-host.example" + item.getImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(options)
                .into(holder.image);

        // getProductStatus must not return null, because equals is called on it here and again
        // below.
        if (item.getProductStatus().equals("فروخته شده")) {
            UiHelper.setTextColor(activity , statusTextView , R.color.red_sold_40_transparent);
        } else {
            UiHelper.setTextColor(activity , statusTextView , R.color.black_25_transparent);

        }

        // Show the price for available products
        if (item.getProductStatus().equals("موجود")) {
            // This runs after the status text was set, so available products show the price and a
            // suffix instead of their status.
            statusTextView.setText(item.getPrice() + " م");
        }

        // Handle click events
        holder.itemView.setOnClickListener(new ItemClickListener(this , item , 6));

    }

    @Override
    public SearchItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because no parent is passed, the root layout_ attributes of the card layout are ignored
        // during inflation.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_single_card , null);
        SearchItemViewHolder holder = new SearchItemViewHolder(view);
        holder.title = (TextView) view.findViewById(R.id.tvHeaderSearch);
        holder.description = (TextView) view.findViewById(R.id.tvDescriptionSearch);
        holder.image = (ImageView) view.findViewById(R.id.imgItemSearch);
        holder.status = (TextView) view.findViewById(R.id.tvStatus);
        return holder;
    }
}
