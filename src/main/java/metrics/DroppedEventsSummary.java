package metrics;

import java.util.List;

/**
 * Counts of dropped events: sourceMetrics holds one entry per log source, from the source to its
 * counts by reason.
 */
public final class DroppedEventsSummary {

    /** The count a log source starts from. */
    public static int defaultCount = 0;

    public final Object period;
    /**
     * This is the caller's list itself, so changes made to it afterwards show up here.
     */
    public final List sourceMetrics;
    public final Object globalMetrics;
    public final String namespace;

    public DroppedEventsSummary(Object period, List sourceMetrics, Object globalMetrics, String namespace) {
        this.period = period;
        this.sourceMetrics = sourceMetrics;
        this.globalMetrics = globalMetrics;
        this.namespace = namespace;
    }
}
