/*
 * Binds the search_section layout, a LinearLayout with a section title, a "more" button and a
 * RecyclerView, to typed fields. inflate builds the layout and defers to bind, which finds each
 * child in turn and constructs the object only once all are present. The first absent child stops
 * binding with a NullPointerException that names its resource.
 */
package com.obvitec.bukankhodro.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.obvitec.bukankhodro.R;

public final class SearchSectionBinding {
  /**
   * The section's LinearLayout root. The cast in bind requires that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnMoreSearch;

  /**
   * The resource id is search_section_recycler, while the field carries the camel-case form of
   * that name.
   */
  @NonNull
  public final RecyclerView searchSectionRecycler;

  @NonNull
  public final AppCompatTextView sectionTitle;

  private SearchSectionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnMoreSearch, @NonNull RecyclerView searchSectionRecycler,
      @NonNull AppCompatTextView sectionTitle) {
    this.rootView = rootView;
    this.btnMoreSearch = btnMoreSearch;
    this.searchSectionRecycler = searchSectionRecycler;
    this.sectionTitle = sectionTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that it, and not parent, is the view bound below. It is
    // attached by hand afterwards only if asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.search_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSectionBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup leaves the block by break and reaches the throw, so the return is hit only
    // when all three children are found.
    missingId: {
      id = R.id.btnMoreSearch;
      AppCompatButton btnMoreSearch = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnMoreSearch == null) {
        break missingId;
      }

      id = R.id.search_section_recycler;
      RecyclerView searchSectionRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (searchSectionRecycler == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      AppCompatTextView sectionTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      return new SearchSectionBinding((LinearLayout) rootView, btnMoreSearch, searchSectionRecycler,
          sectionTitle);
    }
    // id keeps the value of the last lookup tried, so this name belongs to the first missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
