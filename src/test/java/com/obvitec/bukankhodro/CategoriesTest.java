/*
 * Drives the Categories tab against the test server: product and post category lists, their
 * navigation, paged post loading with pull-to-refresh, and the message shown when loading fails.
 * openCategoriesTab selects the bottom tab, then the inner page, and settles the pager without
 * animation. loaded waits until a list exists and has rows. Each test starts from the Home tab
 * with a running server, as AppTestCase sets up, except the last, which stops the server first.
 */
package com.obvitec.bukankhodro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obvitec.bukankhodro.fragments.postdetails.PostDetailFragment;
import com.obvitec.bukankhodro.fragments.postslist.PostsListFragment;
import com.obvitec.bukankhodro.fragments.productsearch.ProductSearchFragment;
import com.obvitec.bukankhodro.models.SinglePostModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.adapters.PostAdapter;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest extends AppTestCase {
    /**
     * The third bottom tab, at index 2, holds the category pages.
     */
    private void openCategoriesTab(int page) throws InterruptedException {
        ((TabLayout) activity.findViewById(R.id.bottom_tab_layout)).getTabAt(2).view.performClick();
        TabLayout pages = activity.findViewById(R.id.frag_share_tabs);
        pages.getTabAt(page).view.performClick();
        // The tab scrolls the pager smoothly, which Robolectric does not finish; settle it there.
        ViewPager2 pager = activity.findViewById(R.id.frag_share_viewpager);
        assertEquals(page, pager.getCurrentItem());
        pager.setCurrentItem(page, false);
        // Runs what the settled page posted within one second of looper time, such as its first
        // load.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private RecyclerView loaded(int id) throws InterruptedException {
        // The list may not exist yet, so the null check comes before the child count.
        TestSupport.idleUntil(() -> activity.findViewById(id) != null
                && ((RecyclerView) activity.findViewById(id)).getChildCount() > 0);
        return activity.findViewById(id);
    }

    @Test
    public void productCategoriesByCountOpenTheirProducts() throws Exception {
        openCategoriesTab(0);
        RecyclerView list = loaded(R.id.product_cat_recycler);
        // Names alternate with their counts, each count shown with a leading space, in descending
        // count order: 7, 6, 5, 4.
        assertEquals(List.of("سدان", " 7", "هاچ‌بک", " 6", "شاسی‌بلند", " 5", "برقی و هیبرید", " 4"),
                TestSupport.visibleTexts(list).subList(0, 8));

        // The row at position 1 is the category with 6 products; the search opens with that
        // category's id, 3, preselected.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(shown() instanceof ProductSearchFragment);
        assertArrayEquals(new int[]{3}, shown().getArguments().getIntArray("selectedCategories"));
    }

    @Test
    public void postCategoriesByCountListTheirPostsWhichOpen() throws Exception {
        openCategoriesTab(1);
        RecyclerView list = loaded(R.id.post_cat_recycler);
        List<String> texts = TestSupport.visibleTexts(list);
        assertEquals(List.of("بررسی و مقایسه", " 5", "اخبار خودرو", " 4"), texts.subList(0, 4));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(shown() instanceof PostsListFragment);
        // The posts list takes the tapped category's name as its action bar title.
        assertEquals("بررسی و مقایسه", activity.getSupportActionBar().getTitle());
        RecyclerView posts = loaded(R.id.rvPosts);
        TestSupport.idleUntil(() -> posts.getAdapter().getItemCount() == 5);

        posts.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(shown() instanceof PostDetailFragment);
    }

    @Test
    public void postsComeTwelveAPageAndScrollingToTheEndAppendsTheRestOnce() throws Exception {
        // Category 0 with the "همه" label is pushed directly, without the category tab.
        activity.pushFragment(PostsListFragment.newInstance(0, "همه"));
        RecyclerView posts = loaded(R.id.rvPosts);
        PostAdapter adapter = (PostAdapter) posts.getAdapter();
        // The first page brings 12 posts.
        TestSupport.idleUntil(() -> adapter.getItemCount() == 12);

        // The second round comes after a pull to refresh, which starts again from page 1.
        for (int round = 0; round < 2; round++) {
            posts.scrollToPosition(11);
            // Reaching row 11 loads the next page, which brings the 3 remaining posts, for 15.
            TestSupport.idleUntil(() -> adapter.getItemCount() == 15);
            posts.scrollToPosition(14);
            posts.scrollBy(0, 1000);
            // Scrolling past the end must not start another load; the test waits for isLoading to
            // clear and then expects 15 rows still.
            TestSupport.idleUntil(() -> !(boolean) ReflectionHelpers.getField(shown(), "isLoading"));
            assertEquals(15, adapter.getItemCount());
            Set<Integer> ids = new HashSet<>();
            for (Object post : adapter.posts) {
                ids.add(((SinglePostModel) post).getId());
            }
            // All 15 ids are distinct, so no page was appended twice.
            assertEquals(15, ids.size());

            SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefresh);
            ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
            // The refresh starts again from page 1, so the list drops back to 12 and the next
            // round repeats the paging check.
            TestSupport.idleUntil(() -> adapter.getItemCount() == 12);
        }
    }

    @Test
    public void aFailedLoadAsksToChangeTabToRetry() throws Exception {
        // With the server stopped, the first category load fails.
        server.stop();
        openCategoriesTab(0);
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast asks the user to change the tab to try again.
        assertEquals("برای تلاش دوباره تب را تعییر دهید.", ShadowToast.getTextOfLatestToast());
    }
}
