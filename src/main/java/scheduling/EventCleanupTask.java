package scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import persistence.RetentionPolicyHolder;

/** Makes sure every transport context that still has events gets an upload scheduled. */
public final class EventCleanupTask {

    public final RetentionPolicyHolder store;
    /**
     * Both fields are fixed at construction and never replaced; the scheduler is the transport
     * runtime's WorkScheduler.
     */
    public final WorkScheduler scheduler;

    public EventCleanupTask(RetentionPolicyHolder store, WorkScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
