package im.crisp.client.internal.util;

import android.os.Handler;
import android.os.Looper;

/**
 * [INTERNAL] Runs code on the main thread.
 */
public final class MainThread {

    /**
     * Bound to the main looper. post always queues, so even on the main thread the runnable runs
     * later.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThread() {}

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
