package tasks;

import com.google.android.gms.tasks.OnCompleteListener;

/** Hears that a task finished. */
public interface TaskListener extends OnCompleteListener {
}
