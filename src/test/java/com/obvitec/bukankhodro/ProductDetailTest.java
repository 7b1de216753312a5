/*
 * Robolectric tests of the product detail screen, which is opened either from Home's first product
 * section or pushed with ProductDetailFragment.newInstance given a model that holds only an id.
 * They check the displayed fields, the description and tabs, the image gallery and its zoom pager
 * child fragment, moving to a similar product and back, toggling the saved state in the local
 * store, and the failure message for an unknown id.
 */
package com.obvitec.bukankhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obvitec.bukankhodro.datalayer.AppDatabase;
import com.obvitec.bukankhodro.datalayer.saveditem.SaveRepository;
import com.obvitec.bukankhodro.fragments.productdetails.ImagePagerFragment;
import com.obvitec.bukankhodro.fragments.productdetails.ProductDetailFragment;
import com.obvitec.bukankhodro.models.SingleProductModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest extends AppTestCase {
    private void open(int id) throws InterruptedException {
        // Only the id is set on the model. The screen fetches the rest of the product from the
        // server.
        SingleProductModel product = new SingleProductModel();
        product.setId(id);
        activity.pushFragment(ProductDetailFragment.newInstance(product));
        loaded();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aProductShowsItsDataGalleryTabsAndSimilarProducts() throws Exception {
        RecyclerView sections = activity.findViewById(R.id.home_recycler_view);
        // Home position 0 is the first product section, and its first card is the product whose
        // fields are checked below.
        RecyclerView products = sections.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.product_recycler_view);
        products.findViewHolderForAdapterPosition(0).itemView.performClick();
        loaded();
        assertEquals("هیوندای آیونیک هیبرید", text(R.id.text_title));
        assertSeen(R.id.image_main);
        assertEquals("1403/06/15", text(R.id.TextCreatedDate));
        assertEquals("1150", text(R.id.TextViewNumber));
        assertEquals("(19)", text(R.id.textVoteCount));
        assertEquals("سدان، برقی و هیبرید", text(R.id.text_tags));
        // Lets delayed main-thread work run for one second before the description is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The rendered description is trimmed before comparing, so surrounding whitespace is
        // ignored.
        assertEquals("آیونیک هیبرید، کم‌مصرف و بی‌صدا، با گارانتی باتری.", text(R.id.textinfo).trim());
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals("تغییرات قیمت", tabs.getTabAt(1).getText());

        RecyclerView gallery = activity.findViewById(R.id.recycler_gallery);
        // The gallery holds two images. Clicking index 1 must open the zoom pager at that same
        // index.
        assertEquals(2, gallery.getAdapter().getItemCount());
        gallery.findViewHolderForAdapterPosition(1).itemView.performClick();
        Fragment detail = shown();
        // The zoom viewer is a child fragment of the detail screen, added into
        // fragment_container_zoom after the click.
        TestSupport.idleUntil(() -> detail.getChildFragmentManager().findFragmentById(R.id.fragment_container_zoom) != null);
        ImagePagerFragment zoom = (ImagePagerFragment) detail.getChildFragmentManager().findFragmentById(R.id.fragment_container_zoom);
        assertEquals(1, ((ViewPager2) zoom.getView().findViewById(R.id.viewPager)).getCurrentItem());
        zoom.getView().findViewById(R.id.btnClose).performClick();
        // The close button removes the child fragment, and the container is then hidden with GONE.
        TestSupport.idleUntil(() -> detail.getChildFragmentManager().findFragmentById(R.id.fragment_container_zoom) == null);
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_container_zoom).getVisibility());

        RecyclerView similar = activity.findViewById(R.id.recycler_similar);
        similar.findViewHolderForAdapterPosition(0).itemView.performClick();
        loaded();
        assertEquals("پژو پارس", text(R.id.text_title));
        activity.onBackPressed();
        loaded();
        assertEquals("هیوندای آیونیک هیبرید", text(R.id.text_title));
    }

    @Test
    public void theSaveButtonTogglesTheProductInTheStore() throws Exception {
        open(7);
        SaveRepository repo = new SaveRepository(AppDatabase.getInstance(activity).savedItemDao());
        ImageButton save = activity.findViewById(R.id.btnSave);
        // The first pass clicks to save and expects ic_saved with isSaved true. The second pass
        // clicks again and expects ic_unsaved with isSaved false. Type 1 is the type used for
        // products.
        for (boolean saved : new boolean[]{true, false}) {
            save.performClick();
            int icon = saved ? R.drawable.ic_saved : R.drawable.ic_unsaved;
            TestSupport.idleUntil(() -> shadowOf(save.getDrawable()).getCreatedFromResId() == icon);
            assertEquals(saved, repo.isSaved(1, 7));
        }
        assertEquals("فروخته شده", text(R.id.textExtraInfo));
    }

    @Test
    public void anUnknownProductShowsTheFailureToast() throws Exception {
        SingleProductModel product = new SingleProductModel();
        // The server has no product 999, so the load fails with the failure toast and main_layout
        // stays GONE.
        product.setId(999);
        activity.pushFragment(ProductDetailFragment.newInstance(product));
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("محتوا دریافت نشد! ّبرای تلاش مجدد صفحه را پایین بکشید.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.main_layout).getVisibility());
    }
}
