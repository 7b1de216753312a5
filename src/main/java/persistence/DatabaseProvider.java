package persistence;

import android.database.sqlite.SQLiteDatabase;

/** Holds the database that event counts are kept in. */
public interface DatabaseProvider {

    /**
     * EventStore returns its writable database here, which opens or creates the file on the first
     * call.
     */
    SQLiteDatabase getDatabase();
}
