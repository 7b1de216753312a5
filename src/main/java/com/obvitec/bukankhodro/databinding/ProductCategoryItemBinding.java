/*
 * Binds the product_category_item layout, a CardView that holds a RelativeLayout, an image and a
 * header and a description text, to typed fields. inflate builds the view tree and passes it to
 * bind. bind resolves all four children in a fixed order before it builds the object, and stops
 * with a NullPointerException at the first child it cannot find. The result holds final references
 * that stay valid as long as the inflated views do.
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

public final class ProductCategoryItemBinding {
  /**
   * The card itself. getRoot returns it, and bind casts the incoming view to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView imgItemProCat;

  /**
   * An inner RelativeLayout with its own id. It is not the same view as the card returned by
   * getRoot.
   */
  @NonNull
  public final RelativeLayout rootViewProCat;

  @NonNull
  public final AppCompatTextView tvDescriptionProCat;

  @NonNull
  public final AppCompatTextView tvHeaderProCat;

  private ProductCategoryItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView imgItemProCat, @NonNull RelativeLayout rootViewProCat,
      @NonNull AppCompatTextView tvDescriptionProCat, @NonNull AppCompatTextView tvHeaderProCat) {
    this.rootView = rootView;
    this.imgItemProCat = imgItemProCat;
    this.rootViewProCat = rootViewProCat;
    this.tvDescriptionProCat = tvDescriptionProCat;
    this.tvHeaderProCat = tvHeaderProCat;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the card itself. The card is added to
    // parent only when attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.product_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCategoryItemBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this block to the throw below. Only the path where every
    // child is found reaches the return.
    missingId: {
      id = R.id.imgItemProCat;
      AppCompatImageView imgItemProCat = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgItemProCat == null) {
        break missingId;
      }

      id = R.id.rootViewProCat;
      RelativeLayout rootViewProCat = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootViewProCat == null) {
        break missingId;
      }

      id = R.id.tvDescriptionProCat;
      AppCompatTextView tvDescriptionProCat = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionProCat == null) {
        break missingId;
      }

      id = R.id.tvHeaderProCat;
      AppCompatTextView tvHeaderProCat = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderProCat == null) {
        break missingId;
      }

      // The casts run only after every lookup has succeeded, so a root that is not a CardView
      // raises ClassCastException, not the missing-view message.
      return new ProductCategoryItemBinding((CardView) rootView, imgItemProCat, rootViewProCat,
          tvDescriptionProCat, tvHeaderProCat);
    }
    // id still holds the last id tried, so the message names the first child that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
