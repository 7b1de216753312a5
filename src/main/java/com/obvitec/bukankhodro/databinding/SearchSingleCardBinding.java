/*
 * Binds the search_single_card layout, a CardView holding a RelativeLayout, an image, and header,
 * description and status texts, to typed fields. Two names clash here. The card root is kept in
 * rootView_, while the public rootView field is the inner RelativeLayout whose resource id is
 * rootView. Inside bind the roles flip: the parameter rootView is the card and the local rootView_
 * is the inner layout. inflate and bind otherwise work as in the other bindings, and every child
 * must be found or construction is aborted.
 */
package com.obvitec.bukankhodro.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.obvitec.bukankhodro.R;

public final class SearchSingleCardBinding {
  /**
   * The card that getRoot returns. It is named rootView_ because the public rootView field belongs
   * to the inner layout.
   */
  @NonNull
  private final CardView rootView_;

  @NonNull
  public final AppCompatImageView imgItemSearch;

  /**
   * The inner RelativeLayout looked up by R.id.rootView. It is a child of the card and is not what
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvDescriptionSearch;

  @NonNull
  public final AppCompatTextView tvHeaderSearch;

  @NonNull
  public final AppCompatTextView tvStatus;

  private SearchSingleCardBinding(@NonNull CardView rootView_,
      @NonNull AppCompatImageView imgItemSearch, @NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tvDescriptionSearch, @NonNull AppCompatTextView tvHeaderSearch,
      @NonNull AppCompatTextView tvStatus) {
    this.rootView_ = rootView_;
    this.imgItemSearch = imgItemSearch;
    this.rootView = rootView;
    this.tvDescriptionSearch = tvDescriptionSearch;
    this.tvHeaderSearch = tvHeaderSearch;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public CardView getRoot() {
    return rootView_;
  }

  @NonNull
  public static SearchSingleCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSingleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the card itself. It is added to parent only on request, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.search_single_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSingleCardBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any null lookup breaks out to the throw, with id pointing at the child that failed.
    missingId: {
      id = R.id.imgItemSearch;
      AppCompatImageView imgItemSearch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgItemSearch == null) {
        break missingId;
      }

      id = R.id.rootView;
      // This local holds the inner RelativeLayout. Here the parameter rootView is the card, so
      // swapping the two names would bind the wrong view.
      RelativeLayout rootView_ = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.tvDescriptionSearch;
      AppCompatTextView tvDescriptionSearch = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionSearch == null) {
        break missingId;
      }

      id = R.id.tvHeaderSearch;
      AppCompatTextView tvHeaderSearch = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSearch == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AppCompatTextView tvStatus = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The first argument is the card parameter and the third is the inner layout. This matches
      // the constructor order of rootView_ first, then rootView.
      return new SearchSingleCardBinding((CardView) rootView, imgItemSearch, rootView_,
          tvDescriptionSearch, tvHeaderSearch, tvStatus);
    }
    // getResourceName gives the full package:id/name for the failed id, for example the name
    // ending in id/tvStatus when the status text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
