/*
 * Binds the item_category_checkbox layout, whose only view is a CheckBox that is also the root, so
 * no child lookup is needed.
 */
package com.obvitec.bukankhodro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvitec.bukankhodro.R;

@SuppressWarnings("all")
public final class ItemCategoryCheckboxBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox cbCategory;

  /**
   * Both arguments are the same CheckBox object, so rootView and cbCategory always refer to one
   * view.
   */
  private ItemCategoryCheckboxBinding(@NonNull CheckBox rootView, @NonNull CheckBox cbCategory) {
    this.rootView = rootView;
    this.cbCategory = cbCategory;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryCheckboxBinding bind(@NonNull View rootView) {
    // Unlike the lookup-based bindings, a null root is rejected up front, with the parameter name
    // as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the checkbox; a root of any other type fails here with
    // ClassCastException.
    CheckBox cbCategory = (CheckBox) rootView;

    return new ItemCategoryCheckboxBinding((CheckBox) rootView, cbCategory);
  }
}
