/*
 * Robolectric tests of MainActivity's five-tab navigation, run with the activity and helpers that
 * come from AppTestCase. They check that each tab shows its root screen, that each tab keeps its
 * own back stack, how back behaves at a root, and that screens release their view bindings and
 * stay quiet when the activity is closed while requests are still pending.
 */
package com.obvitec.bukankhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvitec.bukankhodro.activities.MainActivity;
import com.obvitec.bukankhodro.fragments.main.HomeFragment;
import com.obvitec.bukankhodro.fragments.main.NewsFragment;
import com.obvitec.bukankhodro.fragments.main.ProfileFragment;
import com.obvitec.bukankhodro.fragments.main.SearchFragment;
import com.obvitec.bukankhodro.fragments.main.ShareFragment;
import com.obvitec.bukankhodro.fragments.productdetails.ProductDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest extends AppTestCase {
    /** Opens the first product of Home's first section. */
    private void openFirstProduct() throws InterruptedException {
        RecyclerView sections = activity.findViewById(R.id.home_recycler_view);
        // Section 0 is the first product section. Its nested product list is looked up inside that
        // section's row view.
        RecyclerView products = sections.getChildAt(0).findViewById(R.id.product_recycler_view);
        products.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The product screen can be attached after the click returns, so the helper waits for it
        // instead of asserting at once.
        TestSupport.idleUntil(() -> shown() instanceof ProductDetailFragment);
    }

    @Test
    public void theFiveTabsShowTheirScreensAndBackReturnsHomeThenCloses() throws Exception {
        Class<?>[] roots = {HomeFragment.class, SearchFragment.class, ShareFragment.class, NewsFragment.class,
                ProfileFragment.class};
        // Tab index i must match roots[i], so the array order is the bottom bar's tab order.
        for (int i = 0; i < roots.length; i++) {
            clickTab(i);
            assertEquals(roots[i], shown().getClass());
        }
        // Back from the last tab returns to the Home tab without closing. Only a second back, at
        // Home's root, finishes the activity.
        activity.onBackPressed();
        assertTrue(shown() instanceof HomeFragment);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachTabKeepsItsOwnStackAndBackPopsIt() throws Exception {
        openFirstProduct();
        clickTab(1);
        assertTrue(shown() instanceof SearchFragment);
        clickTab(0);
        // Returning to tab 0 shows the product screen again, which shows that the Home tab's stack
        // survived the switch to Search.
        assertTrue(shown() instanceof ProductDetailFragment);

        activity.onBackPressed();
        assertTrue(shown() instanceof HomeFragment);
        // After the pop, the Home list must be visible again and not left hidden by the detail
        // screen.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_recycler_view).getVisibility());
    }

    @Test
    public void closingTheAppTellsTheScreens() throws Exception {
        // Builds its own activity instead of using the shared one, so it can drive the lifecycle
        // all the way to destroy.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        Fragment home = app.get().getSupportFragmentManager().findFragmentById(R.id.content_frame);
        View sections = app.get().findViewById(R.id.home_recycler_view);
        TestSupport.idleUntil(() -> sections.getVisibility() == View.VISIBLE);

        app.get().onBackPressed();
        app.pause().stop().destroy();
        // After destroy, the Home fragment's private binding field must be null, meaning it
        // dropped its view references.
        assertNull(ReflectionHelpers.getField(home, "binding"));
    }

    @Test
    public void closingTheAppWhileScreensWaitForRepliesLeavesThemQuiet() throws Exception {
        // Takes the refresh listener from SwipeRefreshLayout's private field so a reload can be
        // started without a gesture.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(
                activity.findViewById(R.id.home_swipe_refresh), "mListener");
        View sections = activity.findViewById(R.id.home_recycler_view);
        refresh.onRefresh();
        // The first refresh is allowed to finish, so the second refresh below starts from a loaded
        // screen.
        TestSupport.idleUntil(() -> sections.getVisibility() == View.VISIBLE);

        // The block starts a Home refresh and a search typed into the Search tab, then idles 500
        // ms. closeAppWhileWaiting receives this block as the work that is still pending when the
        // app closes.
        closeAppWhileWaiting(() -> {
            refresh.onRefresh();
            clickTab(1);
            ((EditText) activity.findViewById(R.id.searchEditText)).setText("هیبرید");
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        });
    }

    @Test
    public void theToolbarsSearchActionOpensTheSearchTab() {
        // Clicks the toolbar's search menu item through Robolectric's activity shadow.
        shadowOf(activity).clickMenuItem(R.id.action_search);
        assertTrue(shown() instanceof SearchFragment);
    }

    @Test
    public void selectingTheCurrentTabAgainReturnsItToItsRoot() throws Exception {
        openFirstProduct();
        // Selecting the current tab again clears its stack. Home's root is shown, so a single back
        // then finishes the activity.
        clickTab(0);
        assertTrue(shown() instanceof HomeFragment);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
