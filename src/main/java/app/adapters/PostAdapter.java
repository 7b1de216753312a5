/*
 * Shows a list of post cards and fills each card from the post model at its position. A card gets
 * its title, its HTML body reduced to plain text, the posted date, a view count and a cross-fading
 * image loaded with Glide. Holder creation attaches an ActionClickListener that opens the post's
 * slug, which binding stores as the title's tag. Binding then sets an ItemClickListener carrying
 * the post model on the same root view.
 */
package app.adapters;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import androidx.core.text.HtmlCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.listing.ItemClickListener;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.obvitec.bukankhodro.R;
import com.obvitec.bukankhodro.interfaces.OnPostClickListener;
import com.obvitec.bukankhodro.models.SinglePostModel;

import java.util.ArrayList;

public final class PostAdapter extends RecyclerView.Adapter {

    public final ArrayList posts;
    public final FragmentActivity context;
    public final OnPostClickListener clickListener;

    public PostAdapter(FragmentActivity context, ArrayList posts, OnPostClickListener listener) {
        this.posts = posts;
        this.context = context;
        this.clickListener = listener;
    }


    @Override
    public int getItemCount() {
        return posts.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewTypeId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_single_card, parent, false);
        PostCardViewHolder postCardViewHolder = new PostCardViewHolder(view);
        postCardViewHolder.image = (ImageView) view.findViewById(R.id.image);
        postCardViewHolder.title = (TextView) view.findViewById(R.id.title);
        postCardViewHolder.description = (TextView) view.findViewById(R.id.description);
        postCardViewHolder.date = (TextView) view.findViewById(R.id.tvDate);
        postCardViewHolder.viewCount = (TextView) view.findViewById(R.id.tvPostViewNum);
        // itemView is this same view, and a view keeps only one click listener, so the
        // ItemClickListener set in onBindViewHolder replaces this one.
        view.setOnClickListener(new ActionClickListener(0, postCardViewHolder));
        return postCardViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PostCardViewHolder viewHolder = (PostCardViewHolder) holder;
        SinglePostModel postModel = (SinglePostModel) posts.get(position);
        viewHolder.title.setText(postModel.getTitle());
        // The slug is stored on the title view as a tag for ActionClickListener code 0 to read on
        // click.
        viewHolder.title.setTag(postModel.getSlugUrl());
        String body = postModel.getBody();
        Spanned spannedBody;
        // From API 24 on, the compat call runs with flag 0 (legacy mode); older versions use the
        // one-argument Html.fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spannedBody = HtmlCompat.fromHtml(body, 0);
        } else {
            spannedBody = Html.fromHtml(body);
        }
        // The HTML conversion can leave blank lines from leading block tags, so leading spaces,
        // newlines and carriage returns are stripped. For example, "\n\n Hello" becomes "Hello",
        // while trailing whitespace stays.
        String cleanedText = spannedBody.toString().replaceAll("^[\\s\\n\\r]+", "");
        viewHolder.description.setText(cleanedText);
        viewHolder.date.setText(postModel.getPostedDate());
        // A count of 15 shows "15", and a count of 0 or less shows an empty string. The text is
        // set in every case, which clears a count left on a recycled holder.
        String postNumText = "";
        if (postModel.getViewNumber() > 0) {
            postNumText += postModel.getViewNumber();
        }

        viewHolder.viewCount.setText(postNumText);

        String image = "https://www.shop.example" +
                postModel.getImage();
        // The request has no placeholder, only an error drawable, and the empty RequestOptions
        // adds no settings.
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(context)
            .load(image)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(new RequestOptions())
            .error(R.drawable.khodrobazaar);
        DrawableTransitionOptions transition = new DrawableTransitionOptions();
        // crossFade configures the transition options before they are applied, so the image fades
        // in once it has loaded.
        transition.crossFade();
        request.transition(transition).into(viewHolder.image);

        viewHolder.itemView.setOnClickListener(new ItemClickListener(this, postModel, 3));
    }



}
