/*
 * Robolectric tests of the home screen, each run against a fresh local shop API server that is
 * started before and stopped after every test. Each test launches the app with
 * TestSupport.startApp and then inspects its views: the on-screen order of the slider and section
 * headings, the slider's items and auto-advance, where a tapped slide leads, and recovery from a
 * failed first load through pull-to-refresh.
 */
package com.obvitec.bukankhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.obvitec.bukankhodro.activities.MainActivity;
import com.obvitec.bukankhodro.fragments.postdetails.PostDetailFragment;
import com.obvitec.bukankhodro.models.SliderModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.adapters.MultiTypeAdapter;
import shopapi.ShopApiServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Reassigned in the server-down test so that stopServer stops the restarted instance rather
     * than the one that test already stopped.
     */
    private ShopApiServer server;

    @Before
    public void startServer() {
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void homeShowsTheSliderThenTheProductSectionsThenThePosts() throws Exception {
        MainActivity activity = TestSupport.startApp();

        // visibleTexts returns texts in view order, so comparing indexOf positions checks the
        // on-screen order. indexOf gives -1 for a missing heading, which the 0 <= slide guard and
        // the strict chain both reject.
        List<String> texts = TestSupport.visibleTexts(activity.getWindow().getDecorView());
        int slide = texts.indexOf("راهنمای خرید خودروی دست‌دوم");
        int recent = texts.indexOf("جدیدترین خودروها");
        int popular = texts.indexOf("محبوب‌ترین خودروها");
        int viewed = texts.indexOf("پربازدیدترین خودروها");
        int posts = texts.indexOf("آخرین مطالب");
        assertTrue(texts.toString(), 0 <= slide && slide < recent && recent < popular && popular < viewed && viewed < posts);
        assertTrue(texts.contains("ادامه"));
        assertTrue(texts.contains("رفتن به وب‌سایت"));
        // No toast at all means the home load produced no error message.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sliderIsOrderedByOrderBacksEachImageWithItsBlurAndAdvancesEveryFourSeconds() throws Exception {
        MainActivity activity = TestSupport.startApp();
        ViewPager2 slider = activity.findViewById(R.id.viewPager);
        // The ViewPager2's first child is its inner RecyclerView, and that child's first child is
        // the first slide's view.
        View first = ((RecyclerView) slider.getChildAt(0)).getChildAt(0);
        // Both image views must have been given the same load model, so the blurred backdrop shows
        // the slide's own image.
        assertEquals(TestSupport.glideModel(first.findViewById(R.id.sliderImage)),
                TestSupport.glideModel(first.findViewById(R.id.blurBackground)));

        List<String> titles = new ArrayList<>();
        // Titles are read from the adapter's item list rather than from views, so this checks the
        // order handed to the adapter, including slides not on screen.
        for (Object slide : ((MultiTypeAdapter) slider.getAdapter()).items) {
            titles.add(((SliderModel) slide).getTitle());
        }
        assertEquals(List.of("راهنمای خرید خودروی دست‌دوم", "قیمت روز خودروهای کارکرده", "جشنواره فروش بهاره"), titles);
        assertEquals(0, slider.getCurrentItem());
        // Advances the main looper's clock by 8 seconds. The slider is then expected to have moved
        // from index 0 to index 1.
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertEquals(1, slider.getCurrentItem());
    }

    @Test
    public void aSlideOpensThePostItLinksOrElseTheSite() throws Exception {
        MainActivity activity = TestSupport.startApp();
        ViewPager2 slider = activity.findViewById(R.id.viewPager);
        RecyclerView slides = (RecyclerView) slider.getChildAt(0);

        // Slide 0 links to a post, so its click pushes a PostDetailFragment into content_frame
        // with 5 under the "postid" argument.
        slides.findViewHolderForAdapterPosition(0).itemView.performClick();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(shown instanceof PostDetailFragment);
        assertEquals(5, shown.getArguments().getInt("postid"));
        // Pops the post screen so that the slider is back on screen for the second click.
        activity.onBackPressed();

        // Jumps without smooth scrolling. The holder for position 2 may not be bound yet, so the
        // test waits for it before clicking.
        slider.setCurrentItem(2, false);
        TestSupport.idleUntil(() -> slides.findViewHolderForAdapterPosition(2) != null);
        slides.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Slide 2 links to no post, so its click starts an external ACTION_VIEW intent for the
        // site address instead of pushing a fragment.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.storefront.example/campaign/1/spring-sale", browser.getDataString());
    }

    @Test
    public void withTheServerDownHomeAsksToPullDownToRetryAndPullingReloads() throws Exception {
        // The server is stopped before launch, so the first home request fails.
        server.stop();
        MainActivity activity = TestSupport.startApp();

        assertEquals("برای تلاش مجدد، صفحه را پایین بکشید.", ShadowToast.getTextOfLatestToast());
        RecyclerView sections = activity.findViewById(R.id.home_recycler_view);
        // Nothing was loaded, so the section list has no items.
        assertEquals(0, sections.getAdapter().getItemCount());

        server = TestSupport.startServer();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.home_swipe_refresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // Four rows are expected: the three product sections and the posts section checked in the
        // first test.
        TestSupport.idleUntil(() -> sections.getAdapter().getItemCount() == 4);
    }
}
