/*
 * Binds the fragment_home layout, whose root is a SwipeRefreshLayout, to an object that holds a
 * dots indicator, a pager, a list and a progress bar. bind looks up those four children by ID in
 * order and uses the root itself as homeSwipeRefresh, so that field and getRoot return the same
 * object. The first view that cannot be found aborts binding with an exception that names its ID.
 */
package com.obvitec.bukankhodro.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.obvitec.bukankhodro.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final RecyclerView homeRecyclerView;

  @NonNull
  public final SwipeRefreshLayout homeSwipeRefresh;

  @NonNull
  public final ProgressBar progressBarSearch;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentHomeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull DotsIndicator dotsIndicator, @NonNull RecyclerView homeRecyclerView,
      @NonNull SwipeRefreshLayout homeSwipeRefresh, @NonNull ProgressBar progressBarSearch,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.homeRecyclerView = homeRecyclerView;
    this.homeSwipeRefresh = homeSwipeRefresh;
    this.progressBarSearch = progressBarSearch;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed whatever the flag says, and attaching is done manually below, so a parent is
    // used here only for layout parameters.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // parent must not be null if attachToParent is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order. If dotsIndicator and viewPager are both missing, the exception
    // names dotsIndicator, and the later lookups and the root cast below are never reached.
    missingId: {
      id = R.id.dotsIndicator;
      DotsIndicator dotsIndicator = (DotsIndicator) ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.home_recycler_view;
      RecyclerView homeRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (homeRecyclerView == null) {
        break missingId;
      }

      // The root doubles as the swipe-refresh view, so it is not looked up. If it is not a
      // SwipeRefreshLayout, this throws ClassCastException rather than the missing-view exception.
      SwipeRefreshLayout homeSwipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.progressBar_search;
      ProgressBar progressBarSearch = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarSearch == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView and homeSwipeRefresh are passed as the same object, so the stored root and the
      // field stay identical.
      return new FragmentHomeBinding((SwipeRefreshLayout) rootView, dotsIndicator, homeRecyclerView,
          homeSwipeRefresh, progressBarSearch, viewPager);
    }
    // After a break, id holds the first view not found, and its full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
