package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

/** Task helpers. */
public final class Utils {

    /**
     * Static helpers only; never instantiated.
     */
    private Utils() {
    }

    /** Releases a thread waiting on latch for the task to finish. */
    public static Object releaseLatch(CountDownLatch latch, Task task) {
        latch.countDown();
        // The result carries no value; callers always get null.
        return null;
    }
}
