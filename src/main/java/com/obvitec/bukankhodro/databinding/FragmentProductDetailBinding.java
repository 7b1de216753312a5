/*
 * Binds the fragment_product_detail layout, exposing its FrameLayout root and nineteen child views
 * as public final fields. These include two RecyclerViews, a TabLayout, a ViewPager2, a
 * FragmentContainerView and a SwipeRefreshLayout. Callers get an instance only through inflate,
 * which builds the tree and calls bind, or through bind on a tree they already hold. bind looks up
 * every child by id in a fixed order and throws at the first one absent, so either all views are
 * present or no binding is returned. The binding only stores references: it does not connect the
 * TabLayout to the ViewPager2 or place anything in the container.
 */
package com.obvitec.bukankhodro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obvitec.bukankhodro.R;

public final class FragmentProductDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot and assigned only from the cast in bind, which succeeds only if the
     * layout's top view is a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * TextCreatedDate and TextViewNumber keep their capitalized id names as they stand; they are
     * the first two lookups in bind.
     */
    @NonNull
    public final AppCompatTextView TextCreatedDate;

    @NonNull
    public final AppCompatTextView TextViewNumber;

    @NonNull
    public final ImageButton btnSave;

    /**
     * Found under R.id.btn_share. Snake_case ids such as btn_share, image_main and text_title
     * appear here in camelCase, so search the layout for the underscored form.
     */
    @NonNull
    public final AppCompatButton btnShare;

    /**
     * A FragmentContainerView found by id like the other views; this class never adds fragments to
     * it.
     */
    @NonNull
    public final FragmentContainerView fragmentContainerZoom;

    @NonNull
    public final SwipeRefreshLayout homeSwipeRefresh;

    @NonNull
    public final AppCompatImageView imageMain;

    @NonNull
    public final LinearLayout mainLayout;

    /**
     * progressBarDetails is the ProgressBar under progressBar_details, while progressLayout is a
     * separate LinearLayout under progress_layout; the two are independent lookups.
     */
    @NonNull
    public final ProgressBar progressBarDetails;

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final AppCompatRatingBar ratingBar;

    /**
     * recyclerGallery and recyclerSimilar share the RecyclerView type and come from
     * recycler_gallery and recycler_similar, so swapping them in the constructor call would still
     * compile.
     */
    @NonNull
    public final RecyclerView recyclerGallery;

    @NonNull
    public final RecyclerView recyclerSimilar;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final AppCompatTextView textExtraInfo;

    @NonNull
    public final AppCompatTextView textTags;

    @NonNull
    public final AppCompatTextView textTitle;

    @NonNull
    public final AppCompatTextView textVoteCount;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Takes the root plus nineteen views positionally. Six AppCompatTextView, two LinearLayout and
     * two RecyclerView parameters share types, so the argument order in the one call inside bind
     * is all that keeps each field on its own view.
     */
    private FragmentProductDetailBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatTextView TextCreatedDate, @NonNull AppCompatTextView TextViewNumber,
            @NonNull ImageButton btnSave, @NonNull AppCompatButton btnShare,
            @NonNull FragmentContainerView fragmentContainerZoom,
            @NonNull SwipeRefreshLayout homeSwipeRefresh, @NonNull AppCompatImageView imageMain,
            @NonNull LinearLayout mainLayout, @NonNull ProgressBar progressBarDetails,
            @NonNull LinearLayout progressLayout, @NonNull AppCompatRatingBar ratingBar,
            @NonNull RecyclerView recyclerGallery, @NonNull RecyclerView recyclerSimilar,
            @NonNull TabLayout tabLayout, @NonNull AppCompatTextView textExtraInfo,
            @NonNull AppCompatTextView textTags, @NonNull AppCompatTextView textTitle,
            @NonNull AppCompatTextView textVoteCount, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.TextCreatedDate = TextCreatedDate;
        this.TextViewNumber = TextViewNumber;
        this.btnSave = btnSave;
        this.btnShare = btnShare;
        this.fragmentContainerZoom = fragmentContainerZoom;
        this.homeSwipeRefresh = homeSwipeRefresh;
        this.imageMain = imageMain;
        this.mainLayout = mainLayout;
        this.progressBarDetails = progressBarDetails;
        this.progressLayout = progressLayout;
        this.ratingBar = ratingBar;
        this.recyclerGallery = recyclerGallery;
        this.recyclerSimilar = recyclerSimilar;
        this.tabLayout = tabLayout;
        this.textExtraInfo = textExtraInfo;
        this.textTags = textTags;
        this.textTitle = textTitle;
        this.textVoteCount = textVoteCount;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when the caller asks to attach, because when
        // attaching LayoutInflater returns the parent rather than the new view, and bind must
        // receive the layout's own FrameLayout. Passing parent still gives the root LayoutParams
        // of the parent's kind.
        View root = inflater.inflate(R.layout.fragment_product_detail, parent, false);
        // parent must not be null here. The one-argument inflate passes null together with false,
        // so it never reaches this call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductDetailBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // The block ends in a return, so the code after it runs only when a break fires. id is
        // reassigned before every lookup so that it names the view that failed.
        missingId: {
            id = R.id.TextCreatedDate;
            AppCompatTextView TextCreatedDate = ViewBindings.findChildViewById(rootView, id);
            if (TextCreatedDate == null) {
                break missingId;
            }

            id = R.id.TextViewNumber;
            AppCompatTextView TextViewNumber = ViewBindings.findChildViewById(rootView, id);
            if (TextViewNumber == null) {
                break missingId;
            }

            id = R.id.btnSave;
            ImageButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btn_share;
            AppCompatButton btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.fragment_container_zoom;
            FragmentContainerView fragmentContainerZoom = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerZoom == null) {
                break missingId;
            }

            id = R.id.home_swipe_refresh;
            SwipeRefreshLayout homeSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (homeSwipeRefresh == null) {
                break missingId;
            }

            id = R.id.image_main;
            AppCompatImageView imageMain = ViewBindings.findChildViewById(rootView, id);
            if (imageMain == null) {
                break missingId;
            }

            id = R.id.main_layout;
            LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.progressBar_details;
            ProgressBar progressBarDetails = ViewBindings.findChildViewById(rootView, id);
            if (progressBarDetails == null) {
                break missingId;
            }

            id = R.id.progress_layout;
            LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.recycler_gallery;
            RecyclerView recyclerGallery = ViewBindings.findChildViewById(rootView, id);
            if (recyclerGallery == null) {
                break missingId;
            }

            id = R.id.recycler_similar;
            RecyclerView recyclerSimilar = ViewBindings.findChildViewById(rootView, id);
            if (recyclerSimilar == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.textExtraInfo;
            AppCompatTextView textExtraInfo = ViewBindings.findChildViewById(rootView, id);
            if (textExtraInfo == null) {
                break missingId;
            }

            id = R.id.text_tags;
            AppCompatTextView textTags = ViewBindings.findChildViewById(rootView, id);
            if (textTags == null) {
                break missingId;
            }

            id = R.id.text_title;
            AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.textVoteCount;
            AppCompatTextView textVoteCount = ViewBindings.findChildViewById(rootView, id);
            if (textVoteCount == null) {
                break missingId;
            }

            // view_pager is the last of nineteen lookups: a layout lacking only this view passes
            // eighteen checks, then throws naming view_pager.
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only with all nineteen views non-null. A root that is not a FrameLayout
            // fails at this cast with ClassCastException instead of the missing-view message.
            return new FragmentProductDetailBinding((FrameLayout) rootView, TextCreatedDate,
                    TextViewNumber, btnSave, btnShare, fragmentContainerZoom, homeSwipeRefresh,
                    imageMain, mainLayout, progressBarDetails, progressLayout, ratingBar,
                    recyclerGallery, recyclerSimilar, tabLayout, textExtraInfo, textTags, textTitle,
                    textVoteCount, viewPager);
        }
        // getResourceName yields a package:type/entry string such as package:id/view_pager, so the
        // message names the view instead of its integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
