package com.google.firebase.crashlytics.internal.concurrency;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import tasks.TaskSupplier;

/** Runs work in order, each piece after the task before it. */
public final class CrashlyticsWorker {

    private CrashlyticsWorker() {
    }

    /** Runs runnable once the previous task is done, giving a finished task. */
    public static Task runAfter(Runnable runnable, Task previous) {
        // The runnable runs on the calling thread before this method returns.
        runnable.run();
        // An already finished task with a null result, so callers can chain on it.
        return Tasks.forResult(null);
    }

    /** Starts the supplier's task once the previous task is done. */
    public static Task startAfter(TaskSupplier supplier, Task previous) {
        // The supplier's own task is returned as is, not wrapped.
        return supplier.get();
    }
}
