/*
 * Binds the post_single_card layout, a CardView holding a description, an image, a title, a date
 * and a view-count text, to typed fields. A caller either inflates the layout, which then hands
 * the new view to bind, or passes an already inflated view straight to bind. bind looks up every
 * child before it calls the private constructor, so a returned instance never has a null field.
 * The fields are final and are set once.
 */
package com.obvitec.bukankhodro.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.obvitec.bukankhodro.R;

public final class PostSingleCardBinding {
  /**
   * The layout's top view. bind casts the view it is given to CardView, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvPostViewNum;

  private PostSingleCardBinding(@NonNull CardView rootView, @NonNull AppCompatTextView description,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvPostViewNum) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.title = title;
    this.tvDate = tvDate;
    this.tvPostViewNum = tvPostViewNum;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PostSingleCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout params are applied and the view is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostSingleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding the view by hand lets the parent supply layout params,
    // while inflate still returns the card itself rather than the parent. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.post_single_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostSingleCardBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.description;
      AppCompatTextView description = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvPostViewNum;
      AppCompatTextView tvPostViewNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPostViewNum == null) {
        break missingId;
      }

      return new PostSingleCardBinding((CardView) rootView, description, image, title, tvDate,
          tvPostViewNum);
    }
    // getResourceName returns a full name of the form package:id/title, so a missing title gives
    // "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
