/*
 * Shows a bottom sheet with three buttons and reports the tapped one, or a cancel, to the parent
 * fragment manager as a fragment result under REQUEST_KEY, carrying an int under RESULT_EXTRA_KEY.
 * Each button posts its code and then dismisses the sheet; a cancel posts RESULT_CANCELED. Once
 * shown, the sheet is forced fully expanded.
 */
package im.crisp.client.internal.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import im.crisp.client.R;

public final class AttachmentDialogFragment extends BottomSheetDialogFragment {
    public static final String REQUEST_KEY = "im.crisp.client.internal.ui.fragment.dialog.AttachmentDialogFragment.ATTACHMENT_REQUEST_CODE";
    public static final String RESULT_EXTRA_KEY = "im.crisp.client.internal.ui.fragment.dialog.AttachmentDialogFragment.RESULT_EXTRA";

    /**
     * The four codes are distinct ints: canceled 0, OK -1, negative -2, neutral -3.
     */
    public static final int RESULT_CANCELED = Activity.RESULT_CANCELED;
    public static final int RESULT_OK = Activity.RESULT_OK;
    public static final int RESULT_NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
    public static final int RESULT_NEUTRAL = DialogInterface.BUTTON_NEUTRAL;

    @NonNull
    public static AttachmentDialogFragment newInstance() {
        return new AttachmentDialogFragment();
    }

    /**
     * Whatever listener is registered on the parent manager for REQUEST_KEY receives this bundle.
     */
    private void setFragmentResult(final int result) {
        final Bundle requestResult = new Bundle();
        requestResult.putInt(RESULT_EXTRA_KEY, result);
        getParentFragmentManager().setFragmentResult(REQUEST_KEY, requestResult);
    }

    @Override
    public void onCancel(@NonNull final DialogInterface dialog) {
        super.onCancel(dialog);
        // Back press or an outside tap lands here; the dismiss() calls in the click handlers do
        // not, so a button tap never also posts a cancel.
        setFragmentResult(RESULT_CANCELED);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        final View view = inflater.inflate(R.layout.crisp_sdk_fragment_dialog_attachment, container, false);
        // The mapping is camera to RESULT_OK, photo to RESULT_NEGATIVE and file to RESULT_NEUTRAL,
        // and the receiver must decode it the same way.
        view.findViewById(R.id.crisp_sdk_button_attachment_camera)
            .setOnClickListener(this::onConfirmClick);
        view.findViewById(R.id.crisp_sdk_button_attachment_photo)
            .setOnClickListener(this::onNegativeClick);
        view.findViewById(R.id.crisp_sdk_button_attachment_file)
            .setOnClickListener(this::onNeutralClick);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The sheet container only exists once the dialog shows, so expansion waits for the show
        // event.
        dialog.setOnShowListener((dialogInterface) -> expandBottomSheet(dialogInterface));
        return dialog;
    }

    private void onConfirmClick(@Nullable final View v) {
        // The result is posted before dismiss() while the fragment is still attached to its parent
        // manager.
        setFragmentResult(RESULT_OK);
        dismiss();
    }

    private void onNegativeClick(@Nullable final View v) {
        setFragmentResult(RESULT_NEGATIVE);
        dismiss();
    }

    private void onNeutralClick(@Nullable final View v) {
        setFragmentResult(RESULT_NEUTRAL);
        dismiss();
    }

    private static void expandBottomSheet(@NonNull final DialogInterface dialogInterface) {
        // The cast holds because the superclass creates a BottomSheetDialog.
        final BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        final FrameLayout bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
