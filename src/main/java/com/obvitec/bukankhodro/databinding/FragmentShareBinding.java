/*
 * Binds the fragment_share layout, a LinearLayout root with a TabLayout and a ViewPager2, exposed
 * as public final fields for the calling code. Inflation and binding both finish in bind, which
 * requires both children to be present under the root and throws otherwise. As a result, no
 * half-filled binding is ever returned.
 */
package com.obvitec.bukankhodro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obvitec.bukankhodro.R;

@SuppressWarnings("all")
public final class FragmentShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout fragShareTabs;

  @NonNull
  public final ViewPager2 fragShareViewpager;

  private FragmentShareBinding(@NonNull LinearLayout rootView, @NonNull TabLayout fragShareTabs,
      @NonNull ViewPager2 fragShareViewpager) {
    this.rootView = rootView;
    this.fragShareTabs = fragShareTabs;
    this.fragShareViewpager = fragShareViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching it, which lets the root take layout
    // parameters from parent even when it is not added.
    View root = inflater.inflate(R.layout.fragment_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, skipping the
    // remaining search and the constructor.
    missingId: {
      id = R.id.frag_share_tabs;
      TabLayout fragShareTabs = ViewBindings.findChildViewById(rootView, id);
      if (fragShareTabs == null) {
        break missingId;
      }

      id = R.id.frag_share_viewpager;
      ViewPager2 fragShareViewpager = ViewBindings.findChildViewById(rootView, id);
      if (fragShareViewpager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException rather than the
      // missing-view error.
      return new FragmentShareBinding((LinearLayout) rootView, fragShareTabs, fragShareViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
