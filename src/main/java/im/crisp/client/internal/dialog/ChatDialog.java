package im.crisp.client.internal.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import im.crisp.client.R;

/**
 * [INTERNAL] Covers the chat while it connects to the relay; dismissed when the session joins.
 */
public final class ChatDialog extends DialogFragment {

    public static ChatDialog newInstance() {
        return new ChatDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Not cancelable: back and touches outside cannot dismiss it, so only code takes it away.
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.crisp_sdk_chat_connecting)
                .create();
    }
}
