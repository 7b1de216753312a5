package completion;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/** Work that runs inside the store's critical section. */
public interface Completable extends SynchronizationGuard.CriticalSection {
}
