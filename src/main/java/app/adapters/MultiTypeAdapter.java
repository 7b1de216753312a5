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

import effects.BlurTransform;

import imageloading.LoadStrategy;

import app.listing.ItemClickListener;

import thumbnails.OnImageClickListener;
import thumbnails.ThumbnailClickListener;
import thumbnails.ThumbnailViewHolder;

import transforms.CardTransform;
import transforms.RoundCornersTransform;
import transforms.SliderTransform;

import com.obvitec.bukankhodro.R;
import com.obvitec.bukankhodro.models.SliderModel;
import com.obvitec.bukankhodro.models.productdetails.SingleProductDetailsImageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves two layouts chosen by constructor: slider (no-arg) or thumbnails (with listener).
 */
public final class MultiTypeAdapter extends RecyclerView.Adapter {
    public Context context;
    public List items;

    /**
     * Fixed per instance; the viewType argument RecyclerView passes is ignored.
     */
    public final int viewType;

    /**
     * Slider mode leaves context and items null; both must be set before use, and context must be
     * a FragmentActivity.
     */
    public MultiTypeAdapter() {
        super();
        this.viewType = 0;
    }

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
            // Slider mode requires items to be an ArrayList.
            case 0: return ((ArrayList)items).size();
            default: return items.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0: {
                SliderViewHolder viewHolder = (SliderViewHolder) holder;
                com.obvitec.bukankhodro.models.SliderModel SingleItemModel = (SliderModel) ((ArrayList)items).get(position);

                FragmentActivity activity = (FragmentActivity) context;

                // Foreground joins the site root to the image path.
                com.bumptech.glide.b_2.d(activity)
                        .e("https://www.shop.example" + SingleItemModel.getImage())
                        .e(LoadStrategy.STANDARD)
                        .v(
                                new SliderTransform(),
                                new RoundCornersTransform(10)
                        )
                        .k(R.drawable.khodrobazaar)
                        .B(viewHolder.image);
                // Background loads the raw image path without the site root and blurs it.
                com.bumptech.glide.b_2.d(activity)
                        .e(SingleItemModel.getImage())
                        .s(new BlurTransform(), true)
                        .B(viewHolder.backgroundImage);

                viewHolder.title.setText(SingleItemModel.getTitle());
                viewHolder.subtitle.setText(SingleItemModel.getDescription());

                viewHolder.itemView.setOnClickListener(new ItemClickListener(this, SingleItemModel, 4));
                return;
            }
            default: {
                ThumbnailViewHolder viewHolder = (ThumbnailViewHolder) holder;
                SingleProductDetailsImageModel SingleItemModel = (SingleProductDetailsImageModel) items.get(position);
                String image = "https://www.shop.example" +
                        SingleItemModel.getThumbnailUrl();
                com.bumptech.glide.b_2.d(context)
                        .e(image)
                        .e(LoadStrategy.STANDARD)
                        .v(
                                new CardTransform(),
                                new RoundCornersTransform(10)
                        )
                        .k(R.drawable.khodrobazaar)
                        .B(viewHolder.image);
                // Listener takes the bind-time position, which goes stale if items move without
                // rebinding.
                viewHolder.itemView.setOnClickListener(new ThumbnailClickListener(position, 0, this));
                return;
            }
        }
    }
}
