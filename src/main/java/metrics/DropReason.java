package metrics;

/** Why events were dropped; stored by ordinal. */
public enum DropReason {
    /**
     * Stored by ordinal, so new constants go at the end, because reordering changes what stored
     * rows mean.
     */
    MESSAGE_TOO_OLD
}
