/*
 * Binds a list of carousel targets to card rows in a RecyclerView. onCreateViewHolder inflates the
 * carousel row layout and wraps it in a CarouselViewHolder. onBindViewHolder casts the generic
 * holder and routes through the static bind to bindContent, which fills the card from the Target
 * at that position. Each card gets its own nested list of actions, backed by a
 * CarouselActionAdapter, with a minimum height sized to the number of actions.
 */
package im.crisp.client.internal.messages;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.textview.MaterialTextView;

import im.crisp.client.R;
import im.crisp.client.external.data.message.content.CarouselContent.Target;
import im.crisp.client.internal.utils.ViewUtils;
import im.crisp.client.internal.utils.UrlUtils;

import java.util.List;

final class CarouselAdapter extends RecyclerView.Adapter {

    private final List<Target> items;

    public static final class CarouselViewHolder extends RecyclerView.ViewHolder {

        /**
         * Pixel height reserved per action row. It is converted from 36dp once, using the first
         * holder's context, and then shared by every holder; 0 means it has not been computed yet.
         */
        private static int actionHeight = 0;

        private final AppCompatImageView image;
        private final MaterialTextView title;
        private final MaterialTextView description;
        private final RecyclerView actions;
        private final CardView card;

        private CarouselViewHolder(@NonNull View itemView) {
            super(itemView);

            if (actionHeight == 0) {
                actionHeight = ViewUtils.dpToPx(itemView.getContext(), 36);
            }

            card = itemView.findViewById(R.id.crisp_sdk_target_card);
            image = itemView.findViewById(R.id.crisp_sdk_target_image);
            title = itemView.findViewById(R.id.crisp_sdk_target_title);
            description = itemView.findViewById(R.id.crisp_sdk_target_description);
            actions = itemView.findViewById(R.id.crisp_sdk_target_actions);
        }

        public static void bind(@NonNull CarouselViewHolder viewHolder, Target item) {
            viewHolder.bindContent(item);
        }

        private void bindContent(Target item) {
            String itemImage = item.getImage();
            if (itemImage != null) {
                RequestManager requestManager = Glide.with(itemView);
                // Clearing first cancels any load still running for this recycled image view, so
                // an earlier, slower request cannot land over the new target's picture.
                requestManager.clear(image);
                RequestBuilder<Drawable> request = requestManager.load(UrlUtils.resolve(itemImage));
                request.centerCrop().into(image);
            }
            // A target without an image hides the image view entirely, taking it out of the card's
            // layout.
            image.setVisibility(itemImage != null ? View.VISIBLE : View.GONE);
            title.setText(item.getTitle());
            description.setText(item.getDescription());

            List<Target.Action> itemActions = item.getActions();
            // Example: three actions at 36dp each give the nested list a minimum height of 108dp,
            // reserving room for every action.
            actions.setMinimumHeight(itemActions.size() * actionHeight);
            // The layout request is posted to the view's message queue rather than run inline, so
            // the card re-measures with the new minimum height after this bind returns.
            card.postDelayed(card::requestLayout, 0);

            CarouselActionAdapter adapter = new CarouselActionAdapter(itemActions);
            actions.setAdapter(adapter);
        }
    }

    public CarouselAdapter(@NonNull List<Target> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // RecyclerView calls this raw-typed override; the cast holds because onCreateViewHolder
        // only creates CarouselViewHolder instances.
        onBindViewHolder((CarouselViewHolder) viewHolder, position);
    }

    public void onBindViewHolder(@NonNull CarouselViewHolder viewHolder, int position) {
        viewHolder.bind(viewHolder, items.get(position));
    }

    @NonNull
    @Override
    public CarouselViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.crisp_sdk_row_message_content_carousel, parent, false);
        return new CarouselViewHolder(view);
    }
}
