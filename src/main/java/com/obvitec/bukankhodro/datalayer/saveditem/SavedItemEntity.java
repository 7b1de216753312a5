/*
 * One bookmarked row whose targetType and targetId pair is unique; the database assigns id on
 * insert and the constructor stamps savedAt.
 */
package com.obvitec.bukankhodro.datalayer.saveditem;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(
        tableName = "saved_items",
        indices = {@Index(value = {"targetType", "targetId"}, unique = true)}
)
public class SavedItemEntity {
    // Left at 0 by the constructor so Room generates the key on insert.
    @PrimaryKey(autoGenerate = true)
    public long id;

    public int targetType;   // 1=product, 2=post
    public long targetId;
    // Epoch milliseconds at construction; lists are sorted newest first by it.
    public long savedAt;
    public String targetTitle;
    public String targetDescription;
    public String image;

    public SavedItemEntity( int targetType, long targetId,
                            String targetTitle, String targetDescription, String image) {

        this.targetType = targetType;
        this.targetId = targetId;
        this.savedAt = System.currentTimeMillis();
        this.targetTitle = targetTitle;
        this.targetDescription = targetDescription;
        this.image = image;
    }
}
