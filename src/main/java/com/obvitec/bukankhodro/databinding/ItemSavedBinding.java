/*
 * Binds the item_saved layout, a CardView root holding two images, a RelativeLayout with id
 * rootView, and title and description text views. Callers inflate the layout or pass an inflated
 * view, and bind resolves the five children by id. It returns a binding only when all five are
 * present. getRoot returns the card, while the public rootView field is the inner RelativeLayout.
 */
package com.obvitec.bukankhodro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitec.bukankhodro.R;

@SuppressWarnings("all")
public final class ItemSavedBinding implements ViewBinding {
  @NonNull
  private final CardView rootCard;

  @NonNull
  public final AppCompatImageView imgImage;

  @NonNull
  public final AppCompatImageView imgType;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemSavedBinding(@NonNull CardView rootCard, @NonNull AppCompatImageView imgImage,
      @NonNull AppCompatImageView imgType, @NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvTitle) {
    this.rootCard = rootCard;
    this.imgImage = imgImage;
    this.imgType = imgType;
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static ItemSavedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment, so the caller must attach the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater; a true attachToParent with a
    // null parent fails in addView.
    View root = inflater.inflate(R.layout.item_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSavedBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // A break out of this block skips every later lookup, so only the first absent view is
    // reported even if several are missing.
    missingId: {
      id = R.id.imgImage;
      AppCompatImageView imgImage = ViewBindings.findChildViewById(rootView, id);
      if (imgImage == null) {
        break missingId;
      }

      id = R.id.imgType;
      AppCompatImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      id = R.id.rootView;
      // rootView_ avoids clashing with the parameter rootView, which is the card being searched.
      RelativeLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSavedBinding((CardView) rootView, imgImage, imgType, rootView_, tvDescription,
          tvTitle);
    }
    // The numeric id is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
