/*
 * Binds the fragment_crisp_chat layout, whose root is a FrameLayout, to an object that holds a
 * swipe-refresh child and a container for a web view. Only chat_swipe_refresh is looked up.
 * webviewContainer is the root itself, so two fields point at the same FrameLayout.
 */
package com.obvitec.bukankhodro.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.obvitec.bukankhodro.R;

public final class FragmentCrispChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout chatSwipeRefresh;

  @NonNull
  public final FrameLayout webviewContainer;

  private FragmentCrispChatBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout chatSwipeRefresh, @NonNull FrameLayout webviewContainer) {
    this.rootView = rootView;
    this.chatSwipeRefresh = chatSwipeRefresh;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCrispChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCrispChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout parameters; false keeps the inflater from
    // attaching the view.
    View root = inflater.inflate(R.layout.fragment_crisp_chat, parent, false);
    // parent must not be null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCrispChatBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so that, on a break, the message can name the missing view.
    missingId: {
      id = R.id.chat_swipe_refresh;
      SwipeRefreshLayout chatSwipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (chatSwipeRefresh == null) {
        break missingId;
      }

      // The root is reused as the container, so there is no lookup or null check. A root that is
      // not a FrameLayout throws ClassCastException here.
      FrameLayout webviewContainer = (FrameLayout) rootView;

      return new FragmentCrispChatBinding((FrameLayout) rootView, chatSwipeRefresh,
          webviewContainer);
    }
    // Only chat_swipe_refresh can reach this point, as the single ID that is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
