package im.crisp.client.internal.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import im.crisp.client.internal.event.EventManager;
import im.crisp.client.internal.media.MediaAttachment;
import im.crisp.client.internal.ui.fragment.dialog.AttachmentDialogFragment;

/**
 * [INTERNAL] The media panel: offers the attachment sheet and reports the user's choice.
 */
public final class MediaFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getChildFragmentManager().setFragmentResultListener(AttachmentDialogFragment.REQUEST_KEY, this, (key, result) -> {
            int choice = result.getInt(AttachmentDialogFragment.RESULT_EXTRA_KEY);
            EventManager.getInstance().dispatch(choice == AttachmentDialogFragment.RESULT_CANCELED
                    ? EventManager.Listener::onMediaClosed
                    : listener -> listener.onMediaPicked(new MediaAttachment(choice)));
        });
        if (savedInstanceState == null) {
            AttachmentDialogFragment.newInstance().show(getChildFragmentManager(), null);
        }
    }
}
