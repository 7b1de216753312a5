/*
 * Wraps the fragment_posts_list layout so callers reach its RelativeLayout root, a ProgressBar, a
 * RecyclerView and a SwipeRefreshLayout through typed fields instead of repeated id lookups. The
 * inflate methods build the view tree and hand it to bind, which looks up each required child by
 * id and either builds the object or throws, naming the first child that is absent. The
 * constructor is private and bind checks every view before calling it, so no field of a returned
 * instance is null.
 */
package com.obvitec.bukankhodro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitec.bukankhodro.R;

public final class FragmentPostsListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rvPosts;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    private FragmentPostsListBinding(@NonNull RelativeLayout rootView,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView rvPosts,
            @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.rvPosts = rvPosts;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPostsListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no parent to turn the layout's top-level layout_
        // attributes into LayoutParams, so a caller that adds this root somewhere later must
        // supply them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPostsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here because, when attaching, LayoutInflater returns the
        // parent rather than the inflated view, and bind would then search and cast the wrong
        // view. The parent is still passed so the root gets LayoutParams of the parent's kind.
        View root = inflater.inflate(R.layout.fragment_posts_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPostsListBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rvPosts;
            RecyclerView rvPosts = ViewBindings.findChildViewById(rootView, id);
            if (rvPosts == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            return new FragmentPostsListBinding((RelativeLayout) rootView, progressBar, rvPosts,
                    swipeRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
