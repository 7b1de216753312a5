/*
 * Robolectric tests of the saved-items list in the News tab. Each test saves one product and one
 * post from Home's cards through their detail screens, checks the stored rows with a
 * SaveRepository over the same database, and then opens the saved list. The tests check
 * newest-first order, row images, that tapping a row opens the matching detail screen, and that
 * swiping a row left deletes it from storage.
 */
package com.obvitec.bukankhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.obvitec.bukankhodro.datalayer.AppDatabase;
import com.obvitec.bukankhodro.datalayer.saveditem.SaveRepository;
import com.obvitec.bukankhodro.fragments.main.NewsFragment;
import com.obvitec.bukankhodro.fragments.postdetails.PostDetailFragment;
import com.obvitec.bukankhodro.fragments.productdetails.ProductDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SavedItemsTest extends AppTestCase {
    /**
     * Reads the database the screens write to, so the tests can check what was stored.
     */
    private SaveRepository repo;

    @Before
    public void openStore() {
        repo = new SaveRepository(AppDatabase.getInstance(activity).savedItemDao());
    }

    /**
     * Opens the first card of one of Home's sections and taps its save button; returns the address
     * the card's image was loaded from.
     */
    private Object saveFromHome(int section, int list, int image, Class<?> screen, int type) throws InterruptedException {
        RecyclerView sections = activity.findViewById(R.id.home_recycler_view);
        // section is the Home adapter row, and list is the id of that row's nested card list. The
        // card at position 0 is the one saved.
        RecyclerView cards = sections.getChildAt(section).findViewById(list);
        View card = cards.findViewHolderForAdapterPosition(0).itemView;
        // Recorded before the click so it can later be compared with the image shown in the saved
        // row.
        Object address = TestSupport.glideModel(card.findViewById(image));
        card.performClick();
        TestSupport.idleUntil(() -> screen.isInstance(shown()) && activity.findViewById(R.id.main_layout).isShown());
        ImageButton save = activity.findViewById(R.id.btnSave);
        save.performClick();
        TestSupport.idleUntil(() -> shadowOf(save.getDrawable()).getCreatedFromResId() == R.drawable.ic_saved);
        // Exactly one saved item of the given type. Each test saves one product (type 1) and one
        // post (type 2), so the two counts are independent.
        assertEquals(1, repo.getSavedItems(type).size());
        // Back returns to Home, so the next saveFromHome call starts from there.
        activity.onBackPressed();
        return address;
    }

    private RecyclerView savedList() {
        // Tab 3 shows NewsFragment, which holds the recyclerSaved list.
        clickTab(3);
        assertTrue(shown() instanceof NewsFragment);
        return activity.findViewById(R.id.recyclerSaved);
    }

    private List<String> savedTitles() {
        return TestSupport.visibleTexts(activity.findViewById(R.id.recyclerSaved));
    }

    @Test
    public void savedItemsListNewestFirstAndOpenTheirScreens() throws Exception {
        Object productImage = saveFromHome(0, R.id.product_recycler_view, R.id.itemImage, ProductDetailFragment.class, 1);
        Object postImage = saveFromHome(3, R.id.post_recycler_view, R.id.image, PostDetailFragment.class, 2);

        RecyclerView saved = savedList();
        TestSupport.idleUntil(() -> saved.getChildCount() == 2);
        List<String> texts = savedTitles();
        // The top row matches the repository's first item and is the post, which was saved second,
        // so the list runs newest first.
        assertEquals(repo.getAllSavedItems().get(0).targetTitle, texts.get(0));
        assertTrue(texts.toString(), texts.get(0).equals("کرولا یا النترا؛ مقایسه دو سدان محبوب"));
        assertTrue(texts.toString(), texts.contains("هیوندای آیونیک هیبرید"));
        // Each saved row loads its image from the same address as the card it was saved from.
        assertEquals(postImage, TestSupport.glideModel(saved.getChildAt(0).findViewById(R.id.imgImage)));
        assertEquals(productImage, TestSupport.glideModel(saved.getChildAt(1).findViewById(R.id.imgImage)));

        saved.getChildAt(0).performClick();
        assertTrue(shown() instanceof PostDetailFragment);
        activity.onBackPressed();
        // Back from the detail screen leaves the tab, so the saved list is reopened before the
        // second row is tapped.
        RecyclerView again = savedList();
        TestSupport.idleUntil(() -> again.getChildCount() == 2);
        again.getChildAt(1).performClick();
        assertTrue(shown() instanceof ProductDetailFragment);
    }

    @Test
    public void swipingARowLeftRemovesItForGood() throws Exception {
        saveFromHome(0, R.id.product_recycler_view, R.id.itemImage, ProductDetailFragment.class, 1);
        saveFromHome(3, R.id.post_recycler_view, R.id.image, PostDetailFragment.class, 2);
        RecyclerView saved = savedList();
        TestSupport.idleUntil(() -> saved.getChildCount() == 2);

        // The swipe handler is the list's first item decoration.
        ItemTouchHelper helper = (ItemTouchHelper) saved.getItemDecorationAt(0);
        ItemTouchHelper.Callback swipe = ReflectionHelpers.getField(helper, "mCallback");
        // Calls the callback's onSwiped with LEFT directly instead of a touch gesture. Row 0 is
        // the newer post.
        swipe.onSwiped(saved.getChildViewHolder(saved.getChildAt(0)), ItemTouchHelper.LEFT);
        TestSupport.idleUntil(() -> saved.getChildCount() == 1);

        // A single item of type 1 remains, so the post was deleted from storage.
        assertEquals(1, repo.getAllSavedItems().size());
        assertEquals(1, repo.getAllSavedItems().get(0).targetType);
        // Switching to Home and back rebuilds the list, showing that the removal was stored and
        // not just hidden.
        clickTab(0);
        RecyclerView again = savedList();
        TestSupport.idleUntil(() -> again.getChildCount() == 1);
        assertEquals(List.of("هیوندای آیونیک هیبرید"), savedTitles().subList(0, 1));
    }
}
