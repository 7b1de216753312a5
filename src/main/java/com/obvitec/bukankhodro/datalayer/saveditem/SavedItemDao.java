/*
 * Room queries for the saved_items table; rows are matched by the (targetType, targetId) pair and
 * lists come newest first by savedAt.
 */
package com.obvitec.bukankhodro.datalayer.saveditem;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface SavedItemDao {
    /**
     * IGNORE skips a row whose pair already exists under the unique index; Room then returns -1
     * instead of a new row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(SavedItemEntity item);

    @Delete
    void delete(SavedItemEntity item);

    @Query("SELECT EXISTS(SELECT 1 FROM saved_items WHERE targetType = :type AND targetId = :targetId)")
    boolean isSaved(int type, long targetId);

    @Query("SELECT * FROM saved_items ORDER BY savedAt DESC")
    List<SavedItemEntity> getAll();

    @Query("SELECT * FROM saved_items WHERE targetType = :type ORDER BY savedAt DESC")
    List<SavedItemEntity> getAllByType(int type);

    @Query("DELETE FROM saved_items WHERE targetType = :type AND targetId = :targetId")
    void deleteByTarget(int type, long targetId);
}
