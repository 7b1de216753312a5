package persistence;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import metrics.DropReason;

/**
 * An SQLite store of events waiting to be uploaded, the transport contexts they belong to and the
 * counts of events dropped per log source and reason.
 */
public final class EventStore extends SQLiteOpenHelper implements DatabaseProvider, RetentionPolicyHolder {

    public final Clock clock;
    public final Config config;

    /** A null name keeps the database in memory. */
    public EventStore(Context context, String name, Clock clock, Config config) {
        // Version 1, and onUpgrade does nothing, so raising the version leaves existing tables
        // unchanged.
        super(context, name, null, 1);
        this.clock = clock;
        this.config = config;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, extras TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL REFERENCES transport_contexts(_id), transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL)");
        // The composite key allows one row per source and reason, which the update-then-insert in
        // recordDropped relies on.
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
        // This table holds a single row, seeded below when the database is created.
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)");
        // onCreate runs on first open, after the constructor, so clock is already set and the last
        // upload starts at the creation time.
        db.execSQL("INSERT INTO global_log_event_state VALUES (?)", new Object[] {clock.getTime()});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public SQLiteDatabase getDatabase() {
        // The first call creates the schema through onCreate, and later calls return the open
        // database.
        return getWritableDatabase();
    }

    /** Adds count to the events dropped from logSource for reason. */
    public void recordDropped(int count, DropReason reason, String logSource) {
        // Update first and insert only when no row matched; recording 3 and then 2 for the same
        // source and reason leaves 5.
        SQLiteStatement update = getDatabase().compileStatement(
                "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?");
        update.bindLong(1, count);
        update.bindString(2, logSource);
        // Matches the ordinal stored by the insert, so a reason keeps one row.
        update.bindLong(3, reason.ordinal());
        if (update.executeUpdateDelete() == 0) {
            // Reached only when no row exists yet, so the new count starts at count.
            getDatabase().execSQL("INSERT INTO log_event_dropped VALUES (?, ?, ?)", new Object[] {logSource, reason.ordinal(), count});
        }
    }

    /** Runs reader over the cursor and closes the cursor. */
    public static Object readCursor(Cursor cursor, PageReader reader) {
        // The cursor is closed even when reader throws, and the reader's result is returned
        // unchanged.
        try {
            return reader.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** The time in milliseconds. */
    public interface Clock {

        /**
         * This is wall-clock time, so it jumps when the device clock is changed.
         */
        Clock SYSTEM = System::currentTimeMillis;

        long getTime();
    }

    public static final class Config {

        /** How long an event is kept, in milliseconds. */
        public final long maxEventAge;

        public Config(long maxEventAge) {
            this.maxEventAge = maxEventAge;
        }
    }
}
