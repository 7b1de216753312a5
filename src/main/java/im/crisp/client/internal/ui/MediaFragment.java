/*
 * Runs a one-shot attachment flow: it shows the attachment sheet, maps its answer to the camera,
 * the image picker or the document picker, and turns what comes back into a media-picked event, or
 * a media-closed event when nothing was picked. The three launchers are fields so they are
 * registered before the fragment is created, as the activity result API requires, and all of them
 * end in picked.
 */
package im.crisp.client.internal.ui;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import im.crisp.client.internal.common.SdkUtils;
import im.crisp.client.internal.event.EventManager;
import im.crisp.client.internal.media.MediaAttachment;
import im.crisp.client.internal.ui.fragment.dialog.AttachmentDialogFragment;

import java.io.File;

/**
 * [INTERNAL] The media panel: offers the attachment sheet, starts the system picker the user chose
 * and reports the picked file, or that nothing was picked.
 */
public final class MediaFragment extends Fragment {

    /**
     * Where the camera writes the picture: a new file in the cache, shared through the upload file provider.
     */
    private Uri photo;
    /**
     * The camera only reports success, so the uri stored in photo before launching is what gets
     * passed on; a false result counts as a cancel.
     */
    private final ActivityResultLauncher<Uri> camera = registerForActivityResult(
            new ActivityResultContracts.TakePicture(), taken -> picked(taken ? photo : null));
    private final ActivityResultLauncher<PickVisualMediaRequest> photoPicker = registerForActivityResult(
            new ActivityResultContracts.PickVisualMedia(), this::picked);
    private final ActivityResultLauncher<String[]> filePicker = registerForActivityResult(
            new ActivityResultContracts.OpenDocument(), this::picked);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with this fragment as lifecycle owner, so results are delivered only while it
        // is at least started.
        getChildFragmentManager().setFragmentResultListener(AttachmentDialogFragment.REQUEST_KEY, this, (key, result) -> {
            switch (result.getInt(AttachmentDialogFragment.RESULT_EXTRA_KEY)) {
                case AttachmentDialogFragment.RESULT_OK:
                    // The timestamp gives each shot its own cache file, exposed through the upload
                    // file provider so the camera app can write to it.
                    File file = new File(requireContext().getCacheDir(), "photo-" + System.currentTimeMillis() + ".jpg");
                    photo = FileProvider.getUriForFile(requireContext(), SdkUtils.getUploadFileAuthority(requireContext()), file);
                    camera.launch(photo);
                    break;
                case AttachmentDialogFragment.RESULT_NEGATIVE:
                    photoPicker.launch(new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                            .build());
                    break;
                case AttachmentDialogFragment.RESULT_NEUTRAL:
                    filePicker.launch(new String[]{"*/*"});
                    break;
                // Any other answer closes the panel like a cancel.
                default:
                    picked(null);
            }
        });
        // On recreation the child fragment manager restores the sheet itself, so it is shown only
        // on first creation.
        if (savedInstanceState == null) {
            AttachmentDialogFragment.newInstance().show(getChildFragmentManager(), null);
        }
    }

    /**
     * A null uri (the sheet or the picker was cancelled) closes the panel; a file goes out with the
     * name and type its provider gives.
     */
    private void picked(Uri uri) {
        if (uri == null) {
            EventManager.getInstance().dispatch(EventManager.Listener::onMediaClosed);
            return;
        }
        ContentResolver resolver = requireContext().getContentResolver();
        // The last path segment is the fallback name when the provider gives no display name row.
        String name = uri.getLastPathSegment();
        // A null cursor is allowed here: try-with-resources skips closing a null resource.
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        }
        MediaAttachment media = new MediaAttachment(uri, name, resolver.getType(uri));
        EventManager.getInstance().dispatch(listener -> listener.onMediaPicked(media));
    }
}
