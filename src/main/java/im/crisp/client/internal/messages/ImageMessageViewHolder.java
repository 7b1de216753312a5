/*
 * Shows an image message by loading its URL with Glide, center-cropped, into the image view. bind
 * chooses between loading and clearing, and each load starts by clearing, so a recycled row drops
 * its previous image. The attachment field tracks what is shown and is null when nothing is.
 */
package im.crisp.client.internal.messages;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import im.crisp.client.R;
import im.crisp.client.internal.content.ImageContent;

import java.net.URL;
import java.util.Objects;

final class ImageMessageViewHolder extends BaseMessageViewHolder {

    private final AppCompatImageView imageView;

    private ImageContent attachment;

    public ImageMessageViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.crisp_sdk_image_message);
        applyTheme(itemView.getContext());
    }

    public void bind(ImageContent attachment) {
        RequestManager requestManager = Glide.with(itemView);
        // A missing attachment or URL empties the view instead of loading.
        if (attachment == null || attachment.getUrl() == null) {
            clearImage(requestManager);
        } else {
            loadImage(attachment, requestManager);
        }
    }

    private void loadImage(ImageContent attachment, RequestManager requestManager) {
        // The previous request is cancelled before a new one starts, and attachment is only set
        // afterwards because clearing resets it to null.
        clearImage(requestManager);

        this.attachment = attachment;

        URL imageUrl = attachment.getUrl();
        Objects.requireNonNull(imageUrl);
        requestManager
                .load(imageUrl.toExternalForm())
                .centerCrop()
                .into(imageView);
    }

    private void clearImage(RequestManager requestManager) {
        requestManager.clear(imageView);
        attachment = null;
        // The bitmap is cleared too, so nothing from the previous binding stays visible.
        imageView.setImageBitmap(null);
    }
}
