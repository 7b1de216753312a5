/*
 * Binds the tab_item_bottom layout, a LinearLayout with one icon image, to typed fields. inflate
 * builds the layout and passes it to bind, which looks up the icon and builds the object only if
 * it is found. Otherwise it throws a NullPointerException naming the icon's resource.
 */
package com.obvitec.bukankhodro.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.obvitec.bukankhodro.R;

public final class TabItemBottomBinding {
  /**
   * The LinearLayout root that getRoot returns. bind casts to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView tabIcon;

  private TabItemBottomBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView tabIcon) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the LinearLayout is the returned view. It is added to parent
    // only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.tab_item_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemBottomBinding bind(@NonNull View rootView) {
    // A missing child is reported by its id.
    int id;
    // If the icon is missing, the break skips the return and reaches the throw.
    missingId: {
      id = R.id.tab_icon;
      AppCompatImageView tabIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails on this cast, after the icon lookup has succeeded.
      return new TabItemBottomBinding((LinearLayout) rootView, tabIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
