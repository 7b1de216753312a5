/*
 * Keeps one permission launcher and at most one pending callback per fragment in a shared
 * singleton. A fragment calls register while it may still register for results, request to check
 * and ask, and unregister to drop both entries; the launcher's result handler removes the
 * fragment's pending callback and hands it the system's answer.
 */
package im.crisp.client.internal.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * [INTERNAL] Runtime permissions: checks them, and asks for them from a registered fragment after
 * telling the user why.
 */
public final class PermissionHelper {

    private static final PermissionHelper INSTANCE = new PermissionHelper();

    /**
     * Both maps hold their fragments until unregister removes them.
     */
    private final Map<Fragment, ActivityResultLauncher<String[]>> launchers = new HashMap<>();
    private final Map<Fragment, Consumer<Map<String, Boolean>>> callbacks = new HashMap<>();

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    public boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Called from the fragment's onAttach, while it may still register for results.
     */
    public void register(Fragment fragment) {
        // Registering again for the same fragment replaces its launcher.
        launchers.put(fragment, fragment.registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                results -> {
                    Consumer<Map<String, Boolean>> callback = callbacks.remove(fragment);
                    if (callback != null) {
                        callback.accept(results);
                    }
                }));
    }

    public void unregister(Fragment fragment) {
        launchers.remove(fragment);
        callbacks.remove(fragment);
    }

    /**
     * Answers at once when every permission is granted; otherwise explains, then asks the system,
     * or answers with all denied when the user declines.
     */
    public void request(Fragment fragment, String[] permissions, String title, String rationale, int color,
                        String okLabel, String noLabel, Request request, Consumer<Map<String, Boolean>> callback) {
        // Every permission starts as false, so a decline answers all denied; with two permissions
        // of which one is already granted, declining still reports both as false.
        Map<String, Boolean> results = new HashMap<>();
        boolean granted = true;
        for (String permission : permissions) {
            results.put(permission, false);
            granted &= hasPermission(fragment.requireContext(), permission);
        }
        // With an empty array granted stays true and the callback gets an empty map at once.
        if (granted) {
            results.replaceAll((permission, value) -> true);
            callback.accept(results);
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(fragment.requireContext())
                .setTitle(title)
                .setMessage(rationale)
                .setPositiveButton(okLabel, (d, which) -> {
                    // The callback is stored before launching, and a second request on the same
                    // fragment before the answer replaces it; launchers.get needs register to have
                    // run for this fragment.
                    callbacks.put(fragment, callback);
                    launchers.get(fragment).launch(permissions);
                })
                .setNegativeButton(noLabel, (d, which) -> callback.accept(results))
                .show();
        // Colours are set after show, since the dialog's buttons exist only once it is shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(color);
    }

    public enum Request {
        LAUNCH_PERMISSION
    }
}
