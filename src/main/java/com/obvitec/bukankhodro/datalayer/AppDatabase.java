/*
 * Builds one Room database for the saved_items table on first use and hands the same instance to
 * every later caller, who reaches the table through savedItemDao().
 */
package com.obvitec.bukankhodro.datalayer;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.obvitec.bukankhodro.datalayer.saveditem.SavedItemDao;
import com.obvitec.bukankhodro.datalayer.saveditem.SavedItemEntity;

@Database(entities = {SavedItemEntity.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {
    public abstract SavedItemDao savedItemDao();

    // Volatile so threads reading outside the lock see a fully built instance.
    private static volatile AppDatabase INSTANCE;

    public static AppDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                // Rechecked under the lock so two racing threads build only one database.
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(
                                    context.getApplicationContext(),
                                    AppDatabase.class,
                                    "my_app_db"
                            )
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
