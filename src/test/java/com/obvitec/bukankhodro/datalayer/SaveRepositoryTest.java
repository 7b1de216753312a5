/*
 * Runs SaveRepository's toggle, query and delete calls against a fresh Room database. It checks
 * that items are keyed by type and id together, listed newest first, and replaced rather than
 * duplicated when saved again.
 */
package com.obvitec.bukankhodro.datalayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.obvitec.bukankhodro.TestSupport;
import com.obvitec.bukankhodro.datalayer.saveditem.ItemType;
import com.obvitec.bukankhodro.datalayer.saveditem.SaveRepository;
import com.obvitec.bukankhodro.datalayer.saveditem.SavedItemEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The saved-items store on the real Room database, as the detail screens and the saved tab use it. */
@RunWith(RobolectricTestRunner.class)
public class SaveRepositoryTest {

    @Test
    public void toggleSavesAndUnsavesNewestFirstOneRowPerTarget() throws Exception {
        // Clearing the singleton makes getInstance build a new database for this test's
        // application.
        TestSupport.resetDatabase();
        SaveRepository repo = new SaveRepository(
                AppDatabase.getInstance(RuntimeEnvironment.getApplication()).savedItemDao());
        int product = ItemType.PRODUCT.getValue();
        int post = ItemType.POST.getValue();

        assertTrue(repo.toggleSave(product, 7, "Car", "plain text", "/img/7.jpg"));
        assertTrue(repo.isSaved(product, 7));
        assertFalse("same id, other type", repo.isSaved(post, 7));
        // The pause keeps the two saves' times apart, so the newest-first order is fixed.
        Thread.sleep(5);
        assertTrue("a null image is stored as NULL", repo.toggleSave(post, 7, "Post", null, null));

        List<SavedItemEntity> all = repo.getAllSavedItems();
        assertEquals(2, all.size());
        assertEquals(post, all.get(0).targetType);
        assertNull(all.get(0).image);
        assertEquals("Car", all.get(1).targetTitle);
        assertEquals(1, repo.getSavedItems(product).size());

        // toggleSave returns true when it saves and false when it removes; saving again afterwards
        // keeps one row, now with the new description.
        assertFalse(repo.toggleSave(product, 7, "Car", "plain text", "/img/7.jpg"));
        assertFalse(repo.isSaved(product, 7));
        assertTrue(repo.toggleSave(product, 7, "Car", "again", null));
        assertEquals(1, repo.getSavedItems(product).size());
        assertEquals("again", repo.getSavedItems(product).get(0).targetDescription);

        // delete removes only the post row and leaves the product.
        repo.delete(post, 7);
        assertFalse(repo.isSaved(post, 7));
        assertEquals(1, repo.getAllSavedItems().size());
    }
}
