/*
 * Shows post categories in a RecyclerView. onCreateViewHolder inflates a row and stores its three
 * views in a PostCategoryViewHolder, and onBindViewHolder fills them from the PostCategoryAPI at
 * that position. Each bind attaches a fresh type-0 ItemClickListener, which forwards the tapped
 * category to this adapter's listener field.
 */
package app.listing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obvitec.bukankhodro.R;
import com.obvitec.bukankhodro.interfaces.OnPostCategoryClickListener;
import com.obvitec.bukankhodro.models.PostCategoryAPI;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

/**
 * Lists post categories; items, activity and listener are set from outside and must be set before
 * binding.
 */
public final class PostCategoryAdapter extends RecyclerView.Adapter {
    public ArrayList items;
    public FragmentActivity activity;
    public OnPostCategoryClickListener listener;

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before items are assigned.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PostCategoryViewHolder postCategoryViewHolder = (PostCategoryViewHolder) holder;
        PostCategoryAPI postCategoryAPI = (PostCategoryAPI) this.items.get(position);
        postCategoryViewHolder.titleView.setText(postCategoryAPI.getName());
        // The leading space is part of the text, so a count of 12 shows as " 12".
        postCategoryViewHolder.descriptionView.setText(" " + postCategoryAPI.getPostsCount());
        // Every row loads the same bundled drawable, center-cropped with corners rounded by 20
        // pixels. activity must be non-null here.
        Glide.with(this.activity).load(R.drawable.postcat).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CenterCrop(), new RoundedCorners(20)).into(postCategoryViewHolder.imageView);
        // A new listener on each bind keeps the click tied to the item now shown in a recycled
        // row.
        postCategoryViewHolder.itemView.setOnClickListener(new ItemClickListener(this, postCategoryAPI, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.post_category_item, null);
        PostCategoryViewHolder postCategoryViewHolder = new PostCategoryViewHolder(view);
        postCategoryViewHolder.titleView = view.findViewById(R.id.tvHeaderPostCat);
        postCategoryViewHolder.descriptionView = view.findViewById(R.id.tvDescriptionPostCat);
        postCategoryViewHolder.imageView = view.findViewById(R.id.imgItemPostCat);
        return postCategoryViewHolder;
    }
}
