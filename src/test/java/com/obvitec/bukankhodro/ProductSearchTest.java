/*
 * Robolectric tests of the product search list and its filter bottom sheet. Expected results are
 * computed from the JSON data file the local shop server serves, read from the test classpath with
 * Gson, filtered, sorted descending by a key, and compared with the product names held by the
 * list's adapter. The tests cover filtering and sorting from the sheet, paging when the list is
 * scrolled to its end, a refresh during a load, a failed page load, and leaving before the first
 * page arrives.
 */
package com.obvitec.bukankhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvitec.bukankhodro.fragments.main.HomeFragment;
import com.obvitec.bukankhodro.fragments.productdetails.ProductDetailFragment;
import com.obvitec.bukankhodro.fragments.productsearch.ProductFilterBottomSheet;
import com.obvitec.bukankhodro.fragments.productsearch.ProductSearchFragment;
import com.obvitec.bukankhodro.models.productfsearch.SingleProductSearchResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import app.ui.adapter.ProductClickHandler;

@RunWith(RobolectricTestRunner.class)
public class ProductSearchTest extends AppTestCase {
    /** Waits until the list and its filter's categories have loaded, and returns the names shown. */
    private List<String> loadedNames() throws InterruptedException {
        Fragment screen = shown();
        // Both conditions are needed: the list must be shown and the fragment's private
        // allCategories must be non-empty, so the filter sheet later has categories to list.
        TestSupport.idleUntil(() -> screen.getView().findViewById(R.id.rvProducts).isShown()
                && !((List<?>) ReflectionHelpers.getField(screen, "allCategories")).isEmpty());
        List<String> names = new ArrayList<>();
        // Names come from the adapter's items rather than from views, so rows that are off screen
        // are included.
        for (Object product : ((ProductClickHandler) ((RecyclerView) activity.findViewById(R.id.rvProducts)).getAdapter()).items) {
            names.add(((SingleProductSearchResult) product).getName());
        }
        return names;
    }

    /** The products of the stand-in's data that pass the test, in descending order of the key. */
    private static List<String> expected(Predicate<JsonObject> test, String key) {
        List<JsonObject> products = new ArrayList<>();
        // Reads the same data file the server serves, so the expectations follow the data instead
        // of a hard-coded list.
        try (InputStreamReader in = new InputStreamReader(
                ProductSearchTest.class.getResourceAsStream("/shopapi/shop-data.json"), StandardCharsets.UTF_8)) {
            for (JsonElement p : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("Products")) {
                if (test.test(p.getAsJsonObject())) products.add(p.getAsJsonObject());
            }
        } catch (Exception e) {
            // A missing or unreadable file fails the test rather than producing an empty
            // expectation.
            throw new AssertionError(e);
        }
        // Sorts by the key's numeric value, highest first. For example, ViewNumber values 1150 and
        // 1390 put the 1390 product ahead.
        products.sort(Comparator.comparingDouble((JsonObject p) -> p.get(key).getAsDouble()).reversed());
        List<String> names = new ArrayList<>();
        products.forEach(p -> names.add(p.get("Name").getAsString()));
        return names;
    }

    private static boolean inCategory(JsonObject p, int id) {
        // Matches the id as a whole number in the array's JSON text, because \b needs a non-word
        // character or an edge around it. For id 1, [1,4] and [11,1] match but [11,14] does not.
        return p.getAsJsonArray("CategoryIds").toString().matches(".*\\b" + id + "\\b.*");
    }

    @Test
    public void theFilterSheetNarrowsAndReordersTheList() throws Exception {
        RecyclerView sections = activity.findViewById(R.id.home_recycler_view);
        // Home position 2 is the third product section. Its more button opens the search screen,
        // which shows a first page of 12 products.
        sections.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btnMoreProduct).performClick();
        assertTrue(shown() instanceof ProductSearchFragment);
        // Only the first page of 12 is loaded, so only the top 12 products by ViewNumber are
        // compared.
        assertEquals(expected(p -> true, "ViewNumber").subList(0, 12), loadedNames());

        activity.findViewById(R.id.fabFilter).performClick();
        Fragment screen = shown();
        TestSupport.idleUntil(() -> screen.getChildFragmentManager().findFragmentByTag("filterSheet") != null
                && screen.getChildFragmentManager().findFragmentByTag("filterSheet").getView() != null);
        ProductFilterBottomSheet sheet = (ProductFilterBottomSheet) screen.getChildFragmentManager().findFragmentByTag("filterSheet");
        RecyclerView categories = sheet.getView().findViewById(R.id.rvCategories);
        for (String name : new String[]{"سدان", "وانت"}) {
            // Each category name gets its own pass, which first waits until the category list
            // shows five rows.
            TestSupport.idleUntil(() -> categories.getChildCount() == 5);
            for (int i = 0; i < categories.getChildCount(); i++) {
                CheckBox box = (CheckBox) categories.getChildAt(i);
                if (box.getText().toString().equals(name)) box.performClick();
            }
        }
        sheet.getView().findViewById(R.id.checkAvailable).performClick();
        ((Spinner) sheet.getView().findViewById(R.id.spinnerSortBy)).setSelection(2);
        sheet.getView().findViewById(R.id.btnApplyFilters).performClick();

        // Expected result: the products whose ProductStatus equals the given status and that
        // belong to category 1 or 4, sorted by AverageRating descending.
        assertEquals(expected(p -> "موجود".equals(p.get("ProductStatus").getAsString())
                && (inCategory(p, 1) || inCategory(p, 4)), "AverageRating"), loadedNames());
        // The two ticked names must be held as ids 1 and 4 in the fragment's private
        // selectedCategories.
        assertEquals(Set.of(1, 4), ReflectionHelpers.getField(shown(), "selectedCategories"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndARowOpensItsProduct() throws Exception {
        // Opens the search screen with an empty query, sorted by PostedDate descending.
        activity.pushFragment(ProductSearchFragment.newInstance("", false, "PostedDate", "desc", null));
        assertEquals(12, loadedNames().size());
        RecyclerView list = activity.findViewById(R.id.rvProducts);
        // Scrolling to the last of the 12 rows loads the next page. A total of 20 rows means the
        // second page added 8.
        list.scrollToPosition(11);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 20);
        // A distinct count of 20 shows that the second page repeated none of the first page's
        // rows.
        assertEquals(20, loadedNames().stream().distinct().count());

        list.scrollToPosition(0);
        TestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(shown() instanceof ProductDetailFragment);
        // A list sorted by PostedDate is expected to start with the product that has the highest
        // Id, so the opened screen's title must be that product's name.
        assertEquals(expected(p -> true, "Id").get(0), ((android.widget.TextView) waitFor(R.id.text_title)).getText().toString());
    }

    @Test
    public void aRefreshDuringALoadListsOnePageAndAFailedPageKeepsTheList() throws Exception {
        activity.pushFragment(ProductSearchFragment.newInstance("", false, "PostedDate", "desc", null));
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        loadedNames();
        // The real sleep lets the late reply arrive off the main thread, and idling then delivers
        // it. The list must still hold exactly one page, not two joined together.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(expected(p -> true, "Id").subList(0, 12), loadedNames());

        // With the server down, the next-page request fails. A toast appears, but the 12 loaded
        // rows, the list and the filter button all stay on screen.
        server.stop();
        RecyclerView list = activity.findViewById(R.id.rvProducts);
        list.scrollToPosition(11);
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(list.isShown());
        assertTrue(activity.findViewById(R.id.fabFilter).isShown());
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void leavingBeforeTheListLoadsCancelsQuietly() throws Exception {
        activity.pushFragment(ProductSearchFragment.newInstance("", false, "PostedDate", "desc", null));
        // Leaves at once. After pending work and any replies have run, Home must be shown and no
        // toast may have appeared.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertTrue(shown() instanceof HomeFragment);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Waits until the detail screen's main_layout is shown, then returns the requested view from
     * it.
     */
    private android.view.View waitFor(int id) throws InterruptedException {
        TestSupport.idleUntil(() -> activity.findViewById(R.id.main_layout) != null && activity.findViewById(R.id.main_layout).isShown());
        return activity.findViewById(id);
    }
}
