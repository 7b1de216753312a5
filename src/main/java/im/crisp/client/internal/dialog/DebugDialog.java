/*
 * Builds a plain alert dialog that shows the website id from the session store and the session
 * identifier from Crisp, each on its own line.
 */
package im.crisp.client.internal.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import im.crisp.client.external.Crisp;
import im.crisp.client.internal.storage.SessionStore;

/**
 * [INTERNAL] Shows the configured website and the session, for debugging.
 */
public final class DebugDialog extends DialogFragment {

    public static DebugDialog newInstance() {
        return new DebugDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both values are read when the dialog is created, so a dialog that stays open does not
        // follow later changes.
        return new AlertDialog.Builder(requireContext())
                .setMessage("website: " + SessionStore.getInstance(requireContext()).getWebsiteId()
                        + "\nsession: " + Crisp.getSessionIdentifier(requireContext()))
                .create();
    }
}
