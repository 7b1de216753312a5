/*
 * Binds the post_category_item layout, a CardView root holding an image, a RelativeLayout with id
 * rootViewPosCat, and header and description text views. inflate routes through bind, which finds
 * the four children by id in a fixed order. It builds the binding only when every one is present
 * and otherwise throws with the first missing id's resource name.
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
public final class PostCategoryItemBinding implements ViewBinding {
  /**
   * Holds the CardView root that getRoot returns; the inner RelativeLayout is the separate
   * rootViewPosCat field.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView imgItemPostCat;

  @NonNull
  public final RelativeLayout rootViewPosCat;

  @NonNull
  public final AppCompatTextView tvDescriptionPostCat;

  @NonNull
  public final AppCompatTextView tvHeaderPostCat;

  private PostCategoryItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView imgItemPostCat, @NonNull RelativeLayout rootViewPosCat,
      @NonNull AppCompatTextView tvDescriptionPostCat, @NonNull AppCompatTextView tvHeaderPostCat) {
    this.rootView = rootView;
    this.imgItemPostCat = imgItemPostCat;
    this.rootViewPosCat = rootViewPosCat;
    this.tvDescriptionPostCat = tvDescriptionPostCat;
    this.tvHeaderPostCat = tvHeaderPostCat;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PostCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so layout parameters from a container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent decides whether the root is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.post_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostCategoryItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // A break leaves the block at the first view not found; for example, a missing
    // tvDescriptionPostCat skips the header lookup and is the id reported.
    missingId: {
      id = R.id.imgItemPostCat;
      AppCompatImageView imgItemPostCat = ViewBindings.findChildViewById(rootView, id);
      if (imgItemPostCat == null) {
        break missingId;
      }

      id = R.id.rootViewPosCat;
      RelativeLayout rootViewPosCat = ViewBindings.findChildViewById(rootView, id);
      if (rootViewPosCat == null) {
        break missingId;
      }

      id = R.id.tvDescriptionPostCat;
      AppCompatTextView tvDescriptionPostCat = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionPostCat == null) {
        break missingId;
      }

      id = R.id.tvHeaderPostCat;
      AppCompatTextView tvHeaderPostCat = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderPostCat == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new PostCategoryItemBinding((CardView) rootView, imgItemPostCat, rootViewPosCat,
          tvDescriptionPostCat, tvHeaderPostCat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
