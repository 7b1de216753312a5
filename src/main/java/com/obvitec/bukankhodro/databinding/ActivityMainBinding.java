/*
 * Gives typed access to the views of the activity_main layout through one object, so callers read
 * fields instead of searching the tree each time. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up six child views by resource ID, checks each one, and stores
 * them with the root in a single instance whose fields cannot change. If any view is missing,
 * construction stops with an exception that names that view, so a finished instance never holds a
 * null field.
 */
package com.obvitec.bukankhodro.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.obvitec.bukankhodro.R;

/**
 * All fields are final and set once by the private constructor, so instances come only from bind
 * or one of the inflate methods.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout bottomTabLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout updateLayout;

  @NonNull
  public final AppCompatTextView updateTitle;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull TabLayout bottomTabLayout,
      @NonNull FrameLayout contentFrame, @NonNull AppCompatImageView logoImage,
      @NonNull Toolbar toolbar, @NonNull LinearLayout updateLayout,
      @NonNull AppCompatTextView updateTitle) {
    this.rootView = rootView;
    this.bottomTabLayout = bottomTabLayout;
    this.contentFrame = contentFrame;
    this.logoImage = logoImage;
    this.toolbar = toolbar;
    this.updateLayout = updateLayout;
    this.updateTitle = updateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters can be built for it. Attaching is
    // left to the next step, because false is passed here whatever the caller asked for.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id still holds the first view that was
    // not found. Views after that one are not checked.
    missingId: {
      id = R.id.bottom_tab_layout;
      TabLayout bottomTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomTabLayout == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.logoImage;
      AppCompatImageView logoImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.updateLayout;
      LinearLayout updateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (updateLayout == null) {
        break missingId;
      }

      id = R.id.updateTitle;
      AppCompatTextView updateTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (updateTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here, not the missing-view exception.
      return new ActivityMainBinding((LinearLayout) rootView, bottomTabLayout, contentFrame,
          logoImage, toolbar, updateLayout, updateTitle);
    }
    // Reached only through a break. getResourceName returns the full name, for example
    // package:id/toolbar, which goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
