/*
 * Binds the item_slider layout, a FrameLayout root with two image views, title and subtitle
 * TextViews, and an inner FrameLayout with id textOverlay. Both inflate overloads inflate
 * item_slider and defer to bind. bind finds the five children by id in a fixed order and either
 * returns a full binding or throws, naming the first missing one.
 */
package com.obvitec.bukankhodro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitec.bukankhodro.R;

@SuppressWarnings("all")
public final class ItemSliderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView blurBackground;

  @NonNull
  public final ImageView sliderImage;

  @NonNull
  public final TextView sliderSubtitle;

  @NonNull
  public final TextView sliderTitle;

  /**
   * A FrameLayout found by id under the root; it is a separate view from the root FrameLayout
   * returned by getRoot.
   */
  @NonNull
  public final FrameLayout textOverlay;

  private ItemSliderBinding(@NonNull FrameLayout rootView, @NonNull ImageView blurBackground,
      @NonNull ImageView sliderImage, @NonNull TextView sliderSubtitle,
      @NonNull TextView sliderTitle, @NonNull FrameLayout textOverlay) {
    this.rootView = rootView;
    this.blurBackground = blurBackground;
    this.sliderImage = sliderImage;
    this.sliderSubtitle = sliderSubtitle;
    this.sliderTitle = sliderTitle;
    this.textOverlay = textOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so parent may be null only when that flag
    // is false.
    View root = inflater.inflate(R.layout.item_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSliderBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Lookups follow the order blurBackground, sliderImage, sliderSubtitle, sliderTitle,
    // textOverlay; if, say, sliderSubtitle is absent, id holds its id on exit and the last two
    // lookups are skipped.
    missingId: {
      id = R.id.blurBackground;
      ImageView blurBackground = ViewBindings.findChildViewById(rootView, id);
      if (blurBackground == null) {
        break missingId;
      }

      id = R.id.sliderImage;
      ImageView sliderImage = ViewBindings.findChildViewById(rootView, id);
      if (sliderImage == null) {
        break missingId;
      }

      id = R.id.sliderSubtitle;
      TextView sliderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sliderSubtitle == null) {
        break missingId;
      }

      id = R.id.sliderTitle;
      TextView sliderTitle = ViewBindings.findChildViewById(rootView, id);
      if (sliderTitle == null) {
        break missingId;
      }

      id = R.id.textOverlay;
      FrameLayout textOverlay = ViewBindings.findChildViewById(rootView, id);
      if (textOverlay == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a different root type throws ClassCastException here.
      return new ItemSliderBinding((FrameLayout) rootView, blurBackground, sliderImage,
          sliderSubtitle, sliderTitle, textOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
