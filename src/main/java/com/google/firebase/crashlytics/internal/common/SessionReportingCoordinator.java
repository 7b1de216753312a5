package com.google.firebase.crashlytics.internal.common;

import android.util.Log;

import com.google.android.gms.tasks.Task;

/** Sends crash reports of past sessions. */
public final class SessionReportingCoordinator {

    /** Whether sending a report succeeded; a failure is logged. */
    public static Boolean checkReportSent(SessionReportingCoordinator coordinator, Task task) {
        // Call this only after the task completes: an unfinished task is not successful, so it is
        // logged as a failure.
        if (task.isSuccessful()) {
            return true;
        }
        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
        return false;
    }
}
