/*
 * Holds the four parts of a dropped-events summary in public fields; callers set them, then build
 * passes them to a new DroppedEventsSummary.
 */
package metrics;

import java.util.List;

/** Collects a DroppedEventsSummary. */
public final class DroppedEventsBuilder {

    public Object period;
    public List sourceMetrics;
    public Object globalMetrics;
    public String namespace;

    public DroppedEventsSummary build() {
        return new DroppedEventsSummary(period, sourceMetrics, globalMetrics, namespace);
    }
}
