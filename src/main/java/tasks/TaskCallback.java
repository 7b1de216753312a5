package tasks;

import com.google.android.gms.tasks.Continuation;

/** Runs when a task finishes and gives the next result. */
public interface TaskCallback extends Continuation {
}
