package im.crisp.client.internal.util;

import androidx.fragment.app.Fragment;

/**
 * [INTERNAL] Lifecycle checks before touching a fragment's views or transactions.
 */
public final class LifecycleUtils {

    private LifecycleUtils() {}

    public static boolean isAlive(Fragment fragment) {
        // All three must hold. requireActivity is reached only once isAdded is true, so it does
        // not throw.
        return fragment.isAdded() && !fragment.isRemoving() && !fragment.requireActivity().isFinishing();
    }
}
