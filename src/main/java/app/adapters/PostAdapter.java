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

import animation.TransitionFactory;

import htmltext.HtmlConverter;

import imageloading.LoadStrategy;

import app.listing.ItemClickListener;

import requestoptions.ImageRequestOptions;

import transitions.TransitionSpec;

import com.obvitec.bukankhodro.R;
import com.obvitec.bukankhodro.interfaces.OnPostClickListener;
import com.obvitec.bukankhodro.models.SinglePostModel;

import java.util.ArrayList;

/**
 * Vertical list of post cards for one section.
 */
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
        // Card clicks set here open the post page; onBindViewHolder replaces this listener with
        // one carrying the post.
        view.setOnClickListener(new ActionClickListener(0, postCardViewHolder));
        return postCardViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PostCardViewHolder viewHolder = (PostCardViewHolder) holder;
        SinglePostModel singlePostDetailsModel = (SinglePostModel) posts.get(position);
        viewHolder.title.setText(singlePostDetailsModel.getTitle());
        // Slug is kept in the tag so the click handler can build the post URL.
        viewHolder.title.setTag(singlePostDetailsModel.getSlugUrl());
        String body = singlePostDetailsModel.getBody();
        Spanned spannedBody;
        // The flag-taking conversion needs API 24; older devices use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spannedBody = HtmlConverter.fromHtml(body, 0);
        } else {
            spannedBody = Html.fromHtml(body);
        }
        // Strips leading whitespace and newlines that HTML conversion leaves, so the excerpt
        // starts with text.
        String cleanedText = spannedBody.toString().replaceAll("^[\\s\\n\\r]+", "");
        viewHolder.description.setText(cleanedText);
        viewHolder.date.setText(singlePostDetailsModel.getPostedDate());
        String postNumText = "";
        // Zero or negative counts show as empty, e.g. 0 gives "" and 42 gives "42".
        if (singlePostDetailsModel.getViewNumber() > 0) {
            postNumText += singlePostDetailsModel.getViewNumber();
        }

        viewHolder.viewCount.setText(postNumText);

        // Image path is relative and joined to the site root.
        String image = "https://www.shop.example" +
                singlePostDetailsModel.getImage();
        com.bumptech.glide.k_2 request = com.bumptech.glide.b_2.d(context)
            .e(image)
            .e(LoadStrategy.STANDARD)
            .a(ImageRequestOptions.defaults())
            .f(R.drawable.khodrobazaar);
        TransitionSpec transition = new TransitionSpec();
        transition.factory = new TransitionFactory();
        request.E(transition).B(viewHolder.image);

        viewHolder.itemView.setOnClickListener(new ItemClickListener(this, singlePostDetailsModel, 3));
    }



}
