/*
 * Binds the product_section layout, a LinearLayout with a title, a "more" button and a
 * RecyclerView, to typed fields. inflate creates the views and bind pulls out the three children,
 * so both routes produce the same checked object. If any child is absent, bind throws before an
 * instance exists. A partly bound object is never returned.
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

public final class ProductSectionBinding {
  /**
   * The section's LinearLayout root. bind casts the view it is passed to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnMoreProduct;

  /**
   * The RecyclerView's resource id is product_recycler_view, while the field uses the camel-case
   * form of that name.
   */
  @NonNull
  public final RecyclerView productRecyclerView;

  @NonNull
  public final AppCompatTextView sectionTitle;

  private ProductSectionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnMoreProduct, @NonNull RecyclerView productRecyclerView,
      @NonNull AppCompatTextView sectionTitle) {
    this.rootView = rootView;
    this.btnMoreProduct = btnMoreProduct;
    this.productRecyclerView = productRecyclerView;
    this.sectionTitle = sectionTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the LinearLayout as the returned view. It is then added to parent
    // by hand only on request, and a null parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.product_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSectionBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The lookups run in the order written, and the first null ends the block early. With both the
    // button and the title missing, only the button is reported.
    missingId: {
      id = R.id.btnMoreProduct;
      AppCompatButton btnMoreProduct = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnMoreProduct == null) {
        break missingId;
      }

      id = R.id.product_recycler_view;
      RecyclerView productRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (productRecyclerView == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      AppCompatTextView sectionTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      return new ProductSectionBinding((LinearLayout) rootView, btnMoreProduct, productRecyclerView,
          sectionTitle);
    }
    // getResourceName turns the numeric id back into its package:id/name form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
