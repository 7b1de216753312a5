/*
 * Shows one page per path in the list. Each page inflates item_zoomable_image, and on bind Glide
 * loads the site address joined with that page's path into the gesture image view, with a
 * placeholder until the image arrives. The list is kept by reference, so the page count follows
 * its current size.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.bumptech.glide.Glide;
import com.obvitec.bukankhodro.R;
import com.obvitec.bukankhodro.databinding.ItemZoomableImageBinding;

import java.util.List;

/**
 * Pages of zoomable images (item_zoomable_image); the URLs are paths on the shop's site, as the
 * thumbnails use them.
 */
public class ImagePagerAdapter extends RecyclerView.Adapter<ImagePagerAdapter.ViewHolder> {
    private final Context context;
    private final List<String> imageUrls;

    public ImagePagerAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final GestureImageView image;

        ViewHolder(ItemZoomableImageBinding binding) {
            super(binding.getRoot());
            image = binding.gestureImage;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToParent false, so the RecyclerView adds the page itself while the
        // layout params still come from the parent.
        return new ViewHolder(ItemZoomableImageBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The path is appended with nothing between, so each entry must begin with a slash to form
        // a valid URL.
        Glide.with(context)
                .load("https://www.shop.example" + imageUrls.get(position))
                .placeholder(R.drawable.khodrobazaar)
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }
}
