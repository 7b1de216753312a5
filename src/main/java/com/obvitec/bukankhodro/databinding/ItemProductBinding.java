/*
 * Binds the item_product layout: a CardView root containing an image, a RelativeLayout with id
 * rootView, and four text views for a product's name, description, categories and status. The
 * inflate methods and bind all lead to bind, which looks up all six children in order. It builds
 * the binding only when each one is found. getRoot returns the card, not the field named rootView.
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
public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final CardView rootCard;

  @NonNull
  public final AppCompatImageView imgItemProduct;

  /**
   * This public rootView is a RelativeLayout found by id inside the card, distinct from both
   * rootCard and the bind parameter of the same name.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvCategoriesProduct;

  @NonNull
  public final AppCompatTextView tvDescriptionProduct;

  @NonNull
  public final AppCompatTextView tvNameProduct;

  @NonNull
  public final AppCompatTextView tvStatusProduct;

  private ItemProductBinding(@NonNull CardView rootCard, @NonNull AppCompatImageView imgItemProduct,
      @NonNull RelativeLayout rootView, @NonNull AppCompatTextView tvCategoriesProduct,
      @NonNull AppCompatTextView tvDescriptionProduct, @NonNull AppCompatTextView tvNameProduct,
      @NonNull AppCompatTextView tvStatusProduct) {
    this.rootCard = rootCard;
    this.imgItemProduct = imgItemProduct;
    this.rootView = rootView;
    this.tvCategoriesProduct = tvCategoriesProduct;
    this.tvDescriptionProduct = tvDescriptionProduct;
    this.tvNameProduct = tvNameProduct;
    this.tvStatusProduct = tvStatusProduct;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached from parent; when attachToParent is true it is added afterwards, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // The six lookups run in field order; the first that returns null ends the block, and the
    // lookups after it never run.
    missingId: {
      id = R.id.imgItemProduct;
      AppCompatImageView imgItemProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgItemProduct == null) {
        break missingId;
      }

      id = R.id.rootView;
      // The local takes a trailing underscore because the method parameter already uses the name
      // rootView; the search runs under the card for the child with that id.
      RelativeLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.tvCategoriesProduct;
      AppCompatTextView tvCategoriesProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoriesProduct == null) {
        break missingId;
      }

      id = R.id.tvDescriptionProduct;
      AppCompatTextView tvDescriptionProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionProduct == null) {
        break missingId;
      }

      id = R.id.tvNameProduct;
      AppCompatTextView tvNameProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvNameProduct == null) {
        break missingId;
      }

      id = R.id.tvStatusProduct;
      AppCompatTextView tvStatusProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusProduct == null) {
        break missingId;
      }

      // Casting the root to CardView throws ClassCastException if the layout root is another type.
      return new ItemProductBinding((CardView) rootView, imgItemProduct, rootView_,
          tvCategoriesProduct, tvDescriptionProduct, tvNameProduct, tvStatusProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
