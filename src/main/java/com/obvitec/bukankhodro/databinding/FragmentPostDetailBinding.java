/*
 * Binds the fragment_post_detail layout, a FrameLayout root, to one object that holds the views of
 * a post screen: title, date, tag and count text, a main image, a WebView for the body, save and
 * share buttons, a list of similar posts, and a swipe-refresh view plus separate main and progress
 * containers. bind looks up thirteen children by ID in a fixed order and stops at the first one
 * missing, throwing an exception that names its ID. On success, all thirteen fields and the root
 * are set and none is null.
 */
package com.obvitec.bukankhodro.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.obvitec.bukankhodro.R;

/**
 * Every field is final and assigned only in the private constructor from views that bind has
 * already checked.
 */
public final class FragmentPostDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView TextCreatedDate;

  @NonNull
  public final AppCompatTextView TextViewNumber;

  @NonNull
  public final ImageButton btnSave;

  @NonNull
  public final AppCompatButton btnShare;

  @NonNull
  public final SwipeRefreshLayout homeSwipeRefresh;

  @NonNull
  public final AppCompatImageView imageMain;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ProgressBar progressBarDetails;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final RecyclerView recyclerSimilar;

  @NonNull
  public final AppCompatTextView textTags;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final WebView webBody;

  private FragmentPostDetailBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView TextCreatedDate, @NonNull AppCompatTextView TextViewNumber,
      @NonNull ImageButton btnSave, @NonNull AppCompatButton btnShare,
      @NonNull SwipeRefreshLayout homeSwipeRefresh, @NonNull AppCompatImageView imageMain,
      @NonNull LinearLayout mainLayout, @NonNull ProgressBar progressBarDetails,
      @NonNull LinearLayout progressLayout, @NonNull RecyclerView recyclerSimilar,
      @NonNull AppCompatTextView textTags, @NonNull AppCompatTextView textTitle,
      @NonNull WebView webBody) {
    this.rootView = rootView;
    this.TextCreatedDate = TextCreatedDate;
    this.TextViewNumber = TextViewNumber;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.homeSwipeRefresh = homeSwipeRefresh;
    this.imageMain = imageMain;
    this.mainLayout = mainLayout;
    this.progressBarDetails = progressBarDetails;
    this.progressLayout = progressLayout;
    this.recyclerSimilar = recyclerSimilar;
    this.textTags = textTags;
    this.textTitle = textTitle;
    this.webBody = webBody;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent, when given, only supplies layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.fragment_post_detail, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostDetailBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups run in field order, each setting id first. If btn_share and webBody are
    // both missing, the message names btn_share, because its break skips every later lookup.
    missingId: {
      id = R.id.TextCreatedDate;
      AppCompatTextView TextCreatedDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (TextCreatedDate == null) {
        break missingId;
      }

      id = R.id.TextViewNumber;
      AppCompatTextView TextViewNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (TextViewNumber == null) {
        break missingId;
      }

      id = R.id.btnSave;
      ImageButton btnSave = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_share;
      AppCompatButton btnShare = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // Unlike FragmentHomeBinding, this swipe-refresh view is a child found by ID, not the root,
      // so if it is absent it goes through the missing-view path.
      id = R.id.home_swipe_refresh;
      SwipeRefreshLayout homeSwipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.image_main;
      AppCompatImageView imageMain = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageMain == null) {
        break missingId;
      }

      // mainLayout and progressLayout are looked up separately, so both must exist in the layout
      // even though the object only holds references to them.
      id = R.id.main_layout;
      LinearLayout mainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.progressBar_details;
      ProgressBar progressBarDetails = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarDetails == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.recycler_similar;
      RecyclerView recyclerSimilar = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerSimilar == null) {
        break missingId;
      }

      id = R.id.text_tags;
      AppCompatTextView textTags = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTags == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.webBody;
      // The cast to WebView has no type check; a view with this ID but another type throws
      // ClassCastException instead of the missing-view exception.
      WebView webBody = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webBody == null) {
        break missingId;
      }

      // The constructor arguments must keep the same order as its parameters. The three
      // AppCompatTextView values at the start and end have the same type, so swapping them would
      // still compile but bind the wrong views.
      return new FragmentPostDetailBinding((FrameLayout) rootView, TextCreatedDate, TextViewNumber,
          btnSave, btnShare, homeSwipeRefresh, imageMain, mainLayout, progressBarDetails,
          progressLayout, recyclerSimilar, textTags, textTitle, webBody);
    }
    // Reached only after a break; id then holds the first of the thirteen IDs that was not found
    // under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
