/*
 * Turns a cursor of dropped-event rows into a summary. Each row's source name keys the bySource
 * map, its reason index picks a DropReason, and its count is stored under that reason. Once the
 * cursor is exhausted, every source's entry is added to the builder's list and the builder makes
 * the result.
 */
package callbacks;

import android.database.Cursor;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import metrics.DropReason;
import metrics.DroppedEventsBuilder;
import metrics.DroppedEventsSummary;
import persistence.EventStore;
import persistence.PageReader;

/**
 * Reads (log_source, reason, events_dropped_count) rows into the builder's source list, grouped
 * by source, and returns the built summary. type 3 is the only kind there is.
 */
public final class DroppedEventsCallback implements PageReader {

    public final EventStore store;
    public final HashMap<String, Map<DropReason, Long>> bySource;
    public final DroppedEventsBuilder builder;
    public final int type;

    public DroppedEventsCallback(EventStore store, HashMap bySource, DroppedEventsBuilder builder, int type) {
        this.store = store;
        this.bySource = bySource;
        this.builder = builder;
        this.type = type;
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        // Column 1 must be a valid DropReason ordinal, or indexing values() throws; a repeated
        // source and reason pair keeps the last row's count.
        while (cursor.moveToNext()) {
            Map<DropReason, Long> counts = bySource.get(cursor.getString(0));
            if (counts == null) {
                counts = new EnumMap<>(DropReason.class);
                bySource.put(cursor.getString(0), counts);
            }
            counts.put(DropReason.values()[cursor.getInt(1)], cursor.getLong(2));
        }
        builder.sourceMetrics.addAll(bySource.entrySet());
        return builder.build();
    }
}
