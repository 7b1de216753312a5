/*
 * Robolectric tests of the post detail screen, which is opened either from Home's posts list or
 * pushed directly with PostDetailFragment.newInstance and a post id. They check the displayed
 * fields and HTML body, moving to similar posts and back, saving to the local database through
 * SaveRepository, sharing the post's link, link handling in the body WebView, and the failure
 * message for an id the server does not have.
 */
package com.obvitec.bukankhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.obvitec.bukankhodro.datalayer.AppDatabase;
import com.obvitec.bukankhodro.datalayer.saveditem.SaveRepository;
import com.obvitec.bukankhodro.datalayer.saveditem.SavedItemEntity;
import com.obvitec.bukankhodro.fragments.postdetails.PostDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PostDetailTest extends AppTestCase {
    /**
     * Pushes the screen and waits with the inherited loaded() helper. open(13) in the tests below
     * shows the same post whose title the first test checks.
     */
    private void open(int id) throws InterruptedException {
        activity.pushFragment(PostDetailFragment.newInstance(id));
        loaded();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPostShowsItsDataBodyAndSimilarPosts() throws Exception {
        RecyclerView sections = activity.findViewById(R.id.home_recycler_view);
        // Home adapter position 3 is the posts section, and position 2 in its list is the post
        // opened here.
        RecyclerView posts = sections.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.post_recycler_view);
        posts.findViewHolderForAdapterPosition(2).itemView.performClick();
        loaded();
        assertEquals("علائم خرابی گیربکس اتوماتیک", text(R.id.text_title));
        assertSeen(R.id.image_main);
        assertEquals("1403/06/02", text(R.id.TextCreatedDate));
        assertEquals("1390", text(R.id.TextViewNumber));
        assertEquals("نگهداری و تعمیر", text(R.id.text_tags));
        WebView body = activity.findViewById(R.id.webBody);
        // The body is passed to loadDataWithBaseURL, so the check reads the last HTML handed to
        // that call rather than any rendered text.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains(
                "<p>ضربه هنگام تعویض دنده و بالا رفتن دور موتور بدون شتاب از نشانه‌های خرابی هستند.</p>"));
        // JavaScript must stay disabled in the body WebView.
        assertTrue(!body.getSettings().getJavaScriptEnabled());

        RecyclerView similar = activity.findViewById(R.id.recycler_similar);
        similar.findViewHolderForAdapterPosition(0).itemView.performClick();
        loaded();
        assertEquals("نگهداری از باتری خودرو در زمستان", text(R.id.text_title));
        // Back from the similar post returns to the first post, so detail screens stack on each
        // other rather than replacing one another.
        activity.onBackPressed();
        loaded();
        assertEquals("علائم خرابی گیربکس اتوماتیک", text(R.id.text_title));
    }

    @Test
    public void savingStoresThePlainBodyAndSavingAgainRemovesIt() throws Exception {
        open(13);
        // A separate repository over the same database reads back what the screen wrote.
        SaveRepository repo = new SaveRepository(AppDatabase.getInstance(activity).savedItemDao());
        ImageButton save = activity.findViewById(R.id.btnSave);
        save.performClick();
        // The icon switching to ic_saved marks the end of the save. Type 2 is the type these tests
        // use for saved posts in getSavedItems.
        TestSupport.idleUntil(() -> shadowOf(save.getDrawable()).getCreatedFromResId() == R.drawable.ic_saved);
        SavedItemEntity saved = repo.getSavedItems(2).get(0);
        assertEquals("علائم خرابی گیربکس اتوماتیک", saved.targetTitle);
        // The stored description is the body's text without its <p> tags.
        assertEquals("ضربه هنگام تعویض دنده و بالا رفتن دور موتور بدون شتاب از نشانه‌های خرابی هستند.", saved.targetDescription);

        save.performClick();
        TestSupport.idleUntil(() -> shadowOf(save.getDrawable()).getCreatedFromResId() == R.drawable.ic_unsaved);
        // A second click deletes the row, leaving no saved posts of type 2.
        assertTrue(repo.getSavedItems(2).isEmpty());
    }

    @Test
    public void shareSendsThePostsSiteLink() throws Exception {
        open(13);
        activity.findViewById(R.id.btn_share).performClick();
        // Sharing goes through a chooser whose EXTRA_INTENT is an ACTION_SEND carrying the post's
        // site address as EXTRA_TEXT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://www.site.example/post/13/automatic-gearbox-faults", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aLinkNoAppOpensAndLeavingAsTheBodyLoadsDoNotCrash() throws Exception {
        open(13);
        WebView body = activity.findViewById(R.id.webBody);
        // checkActivities(true) makes Robolectric throw when an intent is started that no activity
        // resolves, as for the tg: scheme used here.
        shadowOf(activity.getApplication()).checkActivities(true);
        // The client must return true, meaning the WebView does not load the link itself, and no
        // activity may have been started.
        assertTrue(shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("tg://resolve?domain=shop"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        }));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Fires onPageFinished with a null URL and then leaves at once, so any work that follows
        // the page load must cope with the screen already being gone.
        shadowOf(body).getWebViewClient().onPageFinished(body, null);
        activity.onBackPressed();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    @Test
    public void anUnknownPostShowsTheFailureToast() throws Exception {
        // The server has no post 999, so the load fails: the failure toast appears and main_layout
        // stays GONE.
        activity.pushFragment(PostDetailFragment.newInstance(999));
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("محتوا دریافت نشد! ّبرای تلاش مجدد صفحه را پایین بکشید.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.main_layout).getVisibility());
    }
}
