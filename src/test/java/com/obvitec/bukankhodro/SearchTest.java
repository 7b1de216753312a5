/*
 * Drives the search tab end to end: each test types a term through type, waits on the main looper
 * until the result sections appear, then reads section titles and visible texts or taps a result
 * through tapResult and checks which fragment and arguments are shown. The setup runs before every
 * test, so results always points at the search tab's outer list. That list's adapter holds one
 * entry per section, and each section row holds an inner list of that section's items.
 */
package com.obvitec.bukankhodro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obvitec.bukankhodro.fragments.main.SearchFragment;
import com.obvitec.bukankhodro.fragments.postdetails.PostDetailFragment;
import com.obvitec.bukankhodro.fragments.productdetails.ProductDetailFragment;
import com.obvitec.bukankhodro.fragments.productsearch.ProductSearchFragment;
import com.obvitec.bukankhodro.models.SingleSearchModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.listing.ItemClickListener;
import search.ui.SearchResultHandler;
import search.ui.SearchSectionAdapter;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestCase {
    private RecyclerView results;

    @Before
    public void openSearchTab() {
        // Tab index 1 is the search tab; the lookup follows the click so it finds the list that
        // tab shows.
        clickTab(1);
        results = activity.findViewById(R.id.search_recycler_view);
    }

    /** Types the term a letter at a time, then waits out the 500 ms pause. */
    private void type(String term) {
        EditText field = activity.findViewById(R.id.searchEditText);
        // Clearing first lets one test type several terms in a row, each starting from an empty
        // field.
        field.setText("");
        for (char c : term.toCharArray()) {
            field.append(String.valueOf(c));
            // Idling only 100 ms after each letter keeps every gap between keystrokes shorter than
            // the final wait, so only that wait reaches the 500 ms pause.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    private List<String> sectionTitles() throws InterruptedException {
        SearchSectionAdapter adapter = (SearchSectionAdapter) results.getAdapter();
        List<String> titles = new ArrayList<>();
        // Titles come out in adapter order, so index 0 is the first section shown.
        adapter.sections.forEach(section -> titles.add(section.getHeaderTitle()));
        return titles;
    }

    /** Scrolls to the given section and taps the result at the given row. */
    private void tapResult(int section, int row) throws InterruptedException {
        // Scrolling first lets the outer list bind the section's row; the wait covers the layout
        // pass that follows on the main looper.
        results.scrollToPosition(section);
        TestSupport.idleUntil(() -> results.findViewHolderForAdapterPosition(section) != null);
        RecyclerView items = results.findViewHolderForAdapterPosition(section).itemView.findViewById(R.id.search_section_recycler);
        // The inner row must already be laid out, because a row the inner list has not bound makes
        // this lookup return null.
        items.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    private void searchHybrid() throws InterruptedException {
        type("هیبرید");
        // Three is the full set of sections for this term, so later reads see every section.
        TestSupport.idleUntil(() -> results.getAdapter().getItemCount() == 3);
    }

    @Test
    public void typingATermShowsItsResultsGroupedAndATapOpensOne() throws Exception {
        searchHybrid();
        assertEquals(List.of("خودروها", "گروه‌های خودرو", "مطالب"), sectionTitles());
        List<String> texts = TestSupport.visibleTexts(results);
        assertTrue(texts.toString(), texts.containsAll(List.of("تویوتا پریوس هیبرید", "مقایسه")));

        tapResult(0, 0);
        assertTrue(shown() instanceof ProductDetailFragment);
        // Back restores the search screen; the list is looked up again rather than through the
        // field, so the count checks the view shown now and proves the results were kept.
        activity.onBackPressed();
        assertTrue(shown() instanceof SearchFragment);
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.search_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void oneLetterSearchesNothingAndPersianDigitsAreRefusedButLatinOnesFindThem() throws Exception {
        // A single letter starts no search: there are no sections and the progress bar stays
        // hidden.
        type("پ");
        assertEquals(0, results.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar_search).getVisibility());

        // Persian digits are refused with a toast and produce no results.
        type("۲۰۷");
        assertEquals("برای اعداد\nاز کیبورد انگلیسی استفاده کنید!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, results.getAdapter().getItemCount());

        type("207");
        // The same number in Latin digits finds a product whose name is written in Persian digits.
        TestSupport.idleUntil(() -> results.getAdapter().getItemCount() > 0);
        assertEquals("خودروها", sectionTitles().get(0));
        assertTrue(TestSupport.visibleTexts(results).contains("پژو ۲۰۷ دنده‌ای"));
    }

    @Test
    public void aTapOpensWhatTheResultStandsFor() throws Exception {
        searchHybrid();
        // Section 2 holds posts: the tap opens the post screen with post id 6 as its argument.
        tapResult(2, 0);
        assertTrue(shown() instanceof PostDetailFragment);
        assertEquals(6, shown().getArguments().getInt("postid"));
        activity.onBackPressed();

        // Section 1 holds car groups: the tap opens the product search filtered to the single
        // category 5.
        tapResult(1, 0);
        assertTrue(shown() instanceof ProductSearchFragment);
        assertArrayEquals(new int[]{5}, shown().getArguments().getIntArray("selectedCategories"));
        activity.onBackPressed();

        results.scrollToPosition(0);
        TestSupport.idleUntil(() -> results.findViewHolderForAdapterPosition(0) != null);
        // The first section's more button opens the product search with the typed term instead of
        // a category.
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnMoreSearch).performClick();
        assertTrue(shown() instanceof ProductSearchFragment);
        assertEquals("هیبرید", shown().getArguments().getString("searchTerm"));

        // A result that carries only a site path is handed straight to a listener; the click turns
        // the path into a full address and starts a view intent with it.
        SingleSearchModel page = new SingleSearchModel();
        page.setUrl("/page/about");
        SearchResultHandler handler = new SearchResultHandler();
        new ItemClickListener(handler, page, 6).onClick(results);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.storefront.example/page/about", browser.getDataString());
    }
}
