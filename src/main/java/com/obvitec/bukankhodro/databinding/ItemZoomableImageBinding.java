/*
 * Binds the item_zoomable_image layout, whose root is a GestureImageView from the gestures library
 * and is itself the only bound view.
 */
package com.obvitec.bukankhodro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.obvitec.bukankhodro.R;

@SuppressWarnings("all")
public final class ItemZoomableImageBinding implements ViewBinding {
  @NonNull
  private final GestureImageView rootView;

  @NonNull
  public final GestureImageView gestureImage;

  /**
   * Both fields get the same GestureImageView, since bind passes the root for each.
   */
  private ItemZoomableImageBinding(@NonNull GestureImageView rootView,
      @NonNull GestureImageView gestureImage) {
    this.rootView = rootView;
    this.gestureImage = gestureImage;
  }

  @Override
  @NonNull
  public GestureImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZoomableImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZoomableImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only when asked; attachToParent true with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.item_zoomable_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZoomableImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done: the root is the image, and a root of another type makes this cast throw
    // ClassCastException.
    GestureImageView gestureImage = (GestureImageView) rootView;

    return new ItemZoomableImageBinding((GestureImageView) rootView, gestureImage);
  }
}
