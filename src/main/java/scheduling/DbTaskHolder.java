package scheduling;

import persistence.DatabaseProvider;

/** An upload task and the store whose dropped-event counts it resets after an upload. */
public final class DbTaskHolder {

    /**
     * Kept as the interface, so any provider of a database can be passed.
     */
    public final DatabaseProvider store;

    public DbTaskHolder(DatabaseProvider store) {
        this.store = store;
    }
}
