/*
 * Binds the fragment_image_pager layout, whose root is a FrameLayout, to an object with its close
 * button and page pager. bind looks up both children by ID in order and throws on the first one
 * missing, naming its resource ID. Once binding succeeds, neither field is null.
 */
package com.obvitec.bukankhodro.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.obvitec.bukankhodro.R;

public final class FragmentImagePagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentImagePagerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnClose, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout parameters are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches; the parent, if given, only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_image_pager, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagePagerBinding bind(@NonNull View rootView) {
    int id;
    // If both views are missing, the message names btnClose, because it is searched first and the
    // break skips the pager lookup.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast without a check; a non-FrameLayout root throws ClassCastException.
      return new FragmentImagePagerBinding((FrameLayout) rootView, btnClose, viewPager);
    }
    // id still holds the ID that was not found, and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
