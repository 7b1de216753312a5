/*
 * Shows one chat image full screen. newInstance stores the item's URL in the fragment arguments,
 * and onCreateDialog reads it back, has Glide load it into a bare image view, and reports a tap on
 * the bus.
 */
package im.crisp.client.internal.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

import im.crisp.client.internal.event.EventManager;
import im.crisp.client.internal.media.GalleryItem;

/**
 * [INTERNAL] Shows an image of the chat full screen.
 */
public final class GalleryDialog extends DialogFragment {

    private static final String ARG_URL = "url";

    public static GalleryDialog newInstance(GalleryItem item) {
        GalleryDialog dialog = new GalleryDialog();
        Bundle arguments = new Bundle();
        // The arguments bundle survives the fragment being recreated, so the URL is still there
        // after a restore.
        arguments.putString(ARG_URL, item.getUrl());
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(requireContext());
        Glide.with(this).load(requireArguments().getString(ARG_URL)).into(image);
        // A tap does not dismiss the dialog itself; it only tells every listener that the gallery
        // closed.
        image.setOnClickListener(v -> EventManager.getInstance().dispatch(EventManager.Listener::onGalleryClosed));
        dialog.setContentView(image);
        return dialog;
    }
}
