/*
 * Tells the user the relay cannot be reached and passes their choice of retry or cancel to the
 * Callback given to newInstance.
 */
package im.crisp.client.internal.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import im.crisp.client.R;

/**
 * [INTERNAL] Tells that the relay cannot be reached; retry or cancel.
 */
public final class RetryDialog extends DialogFragment {

    private Callback callback;

    public static RetryDialog newInstance(Callback callback) {
        RetryDialog dialog = new RetryDialog();
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back and outside taps cannot close it, so the dialog ends through one of the two
        // buttons, and each button calls the callback.
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.crisp_sdk_chat_connection_error)
                .setPositiveButton(R.string.crisp_sdk_chat_retry, (d, which) -> callback.onRetry())
                .setNegativeButton(android.R.string.cancel, (d, which) -> callback.onCancel())
                .create();
    }

    /**
     * One method runs per button press; neither runs if code dismisses the dialog.
     */
    public interface Callback {

        void onRetry();

        void onCancel();
    }
}
