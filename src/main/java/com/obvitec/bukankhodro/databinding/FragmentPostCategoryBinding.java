/*
 * Binds the fragment_post_category layout, a LinearLayout root with a list and a progress bar, to
 * one object. bind looks up the list and then the progress bar by ID, and throws on the first one
 * that cannot be found, naming its ID. Callers can use both fields without null checks once
 * binding returns.
 */
package com.obvitec.bukankhodro.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obvitec.bukankhodro.R;

public final class FragmentPostCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView postCatRecycler;

  @NonNull
  public final ProgressBar progressBarSearch;

  private FragmentPostCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView postCatRecycler, @NonNull ProgressBar progressBarSearch) {
    this.rootView = rootView;
    this.postCatRecycler = postCatRecycler;
    this.progressBarSearch = progressBarSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; false is passed whatever the flag, and attaching
    // is handled next.
    View root = inflater.inflate(R.layout.fragment_post_category, parent, false);
    // A true flag requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each search, so a break leaves the ID of the view that was not found.
      id = R.id.post_cat_recycler;
      RecyclerView postCatRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (postCatRecycler == null) {
        break missingId;
      }

      // FragmentHomeBinding uses the same ID, but the search covers only this root's tree, so each
      // binding finds its own view.
      id = R.id.progressBar_search;
      ProgressBar progressBarSearch = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarSearch == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so any other root type throws
      // ClassCastException.
      return new FragmentPostCategoryBinding((LinearLayout) rootView, postCatRecycler,
          progressBarSearch);
    }
    // If both views are missing, this names post_cat_recycler, because the first break skips the
    // second lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
