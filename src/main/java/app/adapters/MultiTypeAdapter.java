/*
 * Serves one of two fixed layouts, chosen by which constructor built the adapter: the no-argument
 * constructor sets mode 0 for slider cards, and the three-argument one sets mode 1 for product
 * image thumbnails. The stored mode, not the view type that RecyclerView passes in, drives
 * creating, counting and binding, so each instance shows a single kind of item. In slider mode the
 * constructor leaves the public context and items fields null, and both must be assigned before
 * the list is attached. Images load through Glide from the site base address plus each item's
 * relative path, and click listeners receive this adapter back.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import jp.wasabeef.glide.transformations.BlurTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.listing.ItemClickListener;

import app.gallery.OnImageClickListener;
import thumbnails.ThumbnailClickListener;
import thumbnails.ThumbnailViewHolder;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.obvitec.bukankhodro.R;
import com.obvitec.bukankhodro.models.SliderModel;
import com.obvitec.bukankhodro.models.productdetails.SingleProductDetailsImageModel;

import java.util.ArrayList;
import java.util.List;

public final class MultiTypeAdapter extends RecyclerView.Adapter {
    public Context context;
    public List items;

    /**
     * 0 means slider layout and 1 means thumbnail layout; it is set once by the constructor and
     * never changes.
     */
    public final int viewType;

    public MultiTypeAdapter() {
        super();
        this.viewType = 0;
    }

    /**
     * Holds the image click listener in thumbnail mode; the slider constructor leaves it null.
     */
    public Object listener;

    public MultiTypeAdapter(Context context, List items, OnImageClickListener listener) {
        super();
        this.viewType = 1;
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0: {
                // In slider mode the inflater uses the adapter's context, which must be a
                // FragmentActivity because of the cast; thumbnail mode uses the parent's context
                // instead.
                View itemView = LayoutInflater.from((FragmentActivity) context).inflate(R.layout.item_slider, parent, false);
                SliderViewHolder holder = new SliderViewHolder(itemView);
                holder.image = (ImageView) itemView.findViewById(R.id.sliderImage);
                holder.backgroundImage = (ImageView) itemView.findViewById(R.id.blurBackground);
                holder.title = (TextView) itemView.findViewById(R.id.sliderTitle);
                holder.subtitle = (TextView) itemView.findViewById(R.id.sliderSubtitle);
                return holder;
            }
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thumbnail, parent, false);
                ThumbnailViewHolder holder = new ThumbnailViewHolder(view);
                holder.image = (ImageView) view.findViewById(R.id.thumbImage);
                return holder;
            }
        }
    }

    @Override
    public int getItemCount() {
        switch (viewType) {
            // In slider mode items must be an ArrayList because of the cast; thumbnail mode
            // accepts any List.
            case 0: return ((ArrayList)items).size();
            default: return items.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0: {
                SliderViewHolder viewHolder = (SliderViewHolder) holder;
                SliderModel boundItem = (SliderModel) ((ArrayList)items).get(position);

                FragmentActivity activity = (FragmentActivity) context;

                // The foreground image is centre-cropped, its corners are rounded with a 10-pixel
                // radius, both source and transformed images are cached on disk, and a placeholder
                // shows while it loads.
                Glide.with(activity)
                        .load("https://www.shop.example" + boundItem.getImage())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(
                                new CenterCrop(),
                                new RoundedCorners(10)
                        )
                        .placeholder(R.drawable.khodrobazaar)
                        .into(viewHolder.image);
                // Background loads the same image from the site root and blurs it.
                Glide.with(activity)
                        .load("https://www.shop.example" + boundItem.getImage())
                        .transform(new BlurTransformation())
                        .into(viewHolder.backgroundImage);

                viewHolder.title.setText(boundItem.getTitle());
                viewHolder.subtitle.setText(boundItem.getDescription());

                // A new listener is built on every bind, so it always refers to the slide now
                // shown at this position.
                viewHolder.itemView.setOnClickListener(new ItemClickListener(this, boundItem, 4));
                return;
            }
            default: {
                ThumbnailViewHolder viewHolder = (ThumbnailViewHolder) holder;
                SingleProductDetailsImageModel boundItem = (SingleProductDetailsImageModel) items.get(position);
                String image = "https://www.shop.example" +
                        boundItem.getThumbnailUrl();
                // Thumbnail mode uses the adapter's context directly, without the FragmentActivity
                // cast used in slider mode.
                Glide.with(context)
                        .load(image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(
                                new CenterCrop(),
                                new RoundedCorners(10)
                        )
                        .placeholder(R.drawable.khodrobazaar)
                        .into(viewHolder.image);
                // The position is captured at bind time, so if the list shifts without a rebind
                // the listener reports the old index.
                viewHolder.itemView.setOnClickListener(new ThumbnailClickListener(position, 0, this));
                return;
            }
        }
    }
}
