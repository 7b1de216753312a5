package tasks;

import com.google.android.gms.tasks.Task;

/** Starts the next task of a chain. */
public interface TaskSupplier {

    /**
     * Returns a raw Task, so the result type is unchecked when the chain reads it.
     */
    Task get();
}
