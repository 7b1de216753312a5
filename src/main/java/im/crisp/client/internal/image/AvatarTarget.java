/*
 * A Glide target for a round avatar view. A loaded drawable replaces the image, and a failed or
 * cleared load puts the placeholder resource back, so the view falls back to the placeholder
 * instead of keeping an earlier picture.
 */
package im.crisp.client.internal.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.imageview.ShapeableImageView;

import im.crisp.client.R;

/**
 * [INTERNAL] Loads an avatar into its round view, with the placeholder until and unless it loads.
 */
public final class AvatarTarget extends CustomViewTarget<ShapeableImageView, Drawable> {

    public AvatarTarget(ShapeableImageView view) {
        super(view);
    }

    public void reset() {
        view.setImageResource(R.drawable.crisp_sdk_avatar_placeholder);
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        view.setImageDrawable(resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        reset();
    }

    @Override
    protected void onResourceCleared(Drawable placeholder) {
        // Glide calls this when the request is cleared, for example when the view is reused for
        // another load. Resetting here stops the view from holding the released drawable.
        reset();
    }
}
