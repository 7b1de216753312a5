/*
 * Binds the bottomsheet_filter layout, which holds a search field, an availability checkbox, a
 * category list, two sort spinners and an apply button, to one object with a field for each. An
 * inflate overload builds the tree and passes it to bind. bind resolves each control by ID in a
 * fixed order and fails on the first one it cannot find. Callers can then read or wire all six
 * controls without null checks, because a finished instance cannot hold a missing view.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obvitec.bukankhodro.R;

/**
 * Fields are final and set only in the private constructor, so a finished instance always reflects
 * one fully checked tree.
 */
public final class BottomsheetFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnApplyFilters;

  @NonNull
  public final AppCompatCheckBox checkAvailable;

  @NonNull
  public final AppCompatEditText editSearchTerm;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final AppCompatSpinner spinnerSortBy;

  @NonNull
  public final AppCompatSpinner spinnerSortOrder;

  private BottomsheetFilterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnApplyFilters, @NonNull AppCompatCheckBox checkAvailable,
      @NonNull AppCompatEditText editSearchTerm, @NonNull RecyclerView rvCategories,
      @NonNull AppCompatSpinner spinnerSortBy, @NonNull AppCompatSpinner spinnerSortOrder) {
    this.rootView = rootView;
    this.btnApplyFilters = btnApplyFilters;
    this.checkAvailable = checkAvailable;
    this.editSearchTerm = editSearchTerm;
    this.rvCategories = rvCategories;
    this.spinnerSortBy = spinnerSortBy;
    this.spinnerSortOrder = spinnerSortOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent to resolve the root's layout
    // parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater; attaching happens separately below, only when the
    // caller asks for it.
    View root = inflater.inflate(R.layout.bottomsheet_filter, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetFilterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the fields. If both spinners are missing, the exception names
    // spinnerSortBy, because that lookup is reached first and the break skips the rest.
    missingId: {
      id = R.id.btnApplyFilters;
      AppCompatButton btnApplyFilters = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnApplyFilters == null) {
        break missingId;
      }

      id = R.id.checkAvailable;
      AppCompatCheckBox checkAvailable = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkAvailable == null) {
        break missingId;
      }

      id = R.id.editSearchTerm;
      AppCompatEditText editSearchTerm = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (editSearchTerm == null) {
        break missingId;
      }

      id = R.id.rvCategories;
      RecyclerView rvCategories = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.spinnerSortBy;
      AppCompatSpinner spinnerSortBy = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
      if (spinnerSortBy == null) {
        break missingId;
      }

      id = R.id.spinnerSortOrder;
      // Both spinners have the same type but separate IDs, so each field is bound to its own view.
      AppCompatSpinner spinnerSortOrder = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
      if (spinnerSortOrder == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a type check, so a layout with another root type
      // throws ClassCastException here.
      return new BottomsheetFilterBinding((LinearLayout) rootView, btnApplyFilters, checkAvailable,
          editSearchTerm, rvCategories, spinnerSortBy, spinnerSortOrder);
    }
    // Only reached after a break, when id holds the first missing view; the resource name in the
    // message identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
