/*
 * Gives typed access to the fragment_search layout, whose LinearLayout root holds a progress bar,
 * a text field and a RecyclerView. Callers either inflate the layout through one of the inflate
 * methods or pass an already inflated view to bind. Both routes end in bind, which finds each
 * child by id and builds the object only once all three exist. The fields are final and set once
 * in the private constructor, so a binding always holds views found in one layout tree.
 */
package com.obvitec.bukankhodro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitec.bukankhodro.R;

@SuppressWarnings("all")
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBarSearch;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final RecyclerView searchRecyclerView;

  private FragmentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBarSearch, @NonNull AppCompatEditText searchEditText,
      @NonNull RecyclerView searchRecyclerView) {
    this.rootView = rootView;
    this.progressBarSearch = progressBarSearch;
    this.searchEditText = searchEditText;
    this.searchRecyclerView = searchRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below lets the parent supply layout parameters while
    // attachToParent alone decides attachment; when that flag is true, parent must not be null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this labeled block, so the lookups after it are skipped and
    // control goes straight to the error path.
    missingId: {
      id = R.id.progressBar_search;
      ProgressBar progressBarSearch = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSearch == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_recycler_view;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new FragmentSearchBinding((LinearLayout) rootView, progressBarSearch, searchEditText,
          searchRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
