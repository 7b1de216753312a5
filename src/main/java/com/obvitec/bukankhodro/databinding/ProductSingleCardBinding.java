/*
 * Binds the product_single_card layout, a CardView with an item image and title, price and
 * discount texts, to typed fields. Callers inflate the layout or bind a view they already have,
 * and both routes end in bind. bind checks the children one by one and builds the binding only
 * when all four exist. Otherwise it throws a NullPointerException that names the first child
 * missing.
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

public final class ProductSingleCardBinding {
  /**
   * The card root that getRoot returns. bind casts the view it receives to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView itemImage;

  @NonNull
  public final AppCompatTextView tvDiscount;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ProductSingleCardBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView itemImage, @NonNull AppCompatTextView tvDiscount,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.tvDiscount = tvDiscount;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSingleCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the card stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSingleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the card rather than parent. The card is then added to
    // parent only when the caller asks, and a non-null parent is needed for that.
    View root = inflater.inflate(R.layout.product_single_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSingleCardBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each break jumps out of the labeled block to the error path, with id set to the lookup that
    // returned null.
    missingId: {
      id = R.id.itemImage;
      AppCompatImageView itemImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      AppCompatTextView tvDiscount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AppCompatTextView tvPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when none of the four lookups returned null. A non-CardView root still fails
      // here, on the cast.
      return new ProductSingleCardBinding((CardView) rootView, itemImage, tvDiscount, tvPrice,
          tvTitle);
    }
    // The resource name gives the error a readable id, such as package:id/tvPrice when the price
    // text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
