/*
 * Thin layer over the saved-item DAO for checking, toggling, removing and listing bookmarks keyed
 * by numeric type and target id; each call goes straight to the DAO.
 */
package com.obvitec.bukankhodro.datalayer.saveditem;

import java.util.List;

public class SaveRepository {
    private final SavedItemDao dao;

    public SaveRepository(SavedItemDao dao) {
        this.dao = dao;
    }

    public boolean isSaved(int type, long targetId) {
        return dao.isSaved(type, targetId);
    }

    public boolean toggleSave(int type, long targetId, String targetTitle, String targetDescription, String image) {
        // Check-then-act: a present pair such as (2, 7) is deleted and false returned, otherwise a
        // new row is inserted and true returned.
        if (dao.isSaved(type, targetId)) {
            dao.deleteByTarget(type, targetId);
            return false; // now unsaved
        } else {
            SavedItemEntity entity = new SavedItemEntity(type, targetId, targetTitle, targetDescription, image);
            dao.insert(entity);
            return true; // now saved
        }
    }

    public void delete(int type, long targetId) {
        dao.deleteByTarget(type, targetId);
    }

    public List<SavedItemEntity> getAllSavedItems() {
        return dao.getAll();
    }

    public List<SavedItemEntity> getSavedItems(int type) {
        return dao.getAllByType(type);
    }
}
