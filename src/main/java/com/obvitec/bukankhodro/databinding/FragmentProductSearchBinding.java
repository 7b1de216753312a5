/*
 * Binds the fragment_product_search layout. It holds its RelativeLayout root with a
 * FloatingActionButton, a ProgressBar, a RecyclerView and a SwipeRefreshLayout found by id.
 * inflate creates the tree without attaching it, adds it to the parent only on request, and passes
 * it to bind. bind checks the four ids in field order and throws at the first one missing, so any
 * instance it returns has every field set.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obvitec.bukankhodro.R;

public final class FragmentProductSearchBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This is the first lookup in bind, so a layout lacking fabFilter reports fabFilter even if
     * other views are also missing.
     */
    @NonNull
    public final FloatingActionButton fabFilter;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rvProducts;

    /**
     * progressBar and swipeRefresh use the same id names as in the posts-list binding, but each
     * binding searches only under the root it is given.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    private FragmentProductSearchBinding(@NonNull RelativeLayout rootView,
            @NonNull FloatingActionButton fabFilter, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView rvProducts, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.fabFilter = fabFilter;
        this.progressBar = progressBar;
        this.rvProducts = rvProducts;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_product_search, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductSearchBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // Example: if fabFilter and progressBar are found but rvProducts is not, id still holds
        // R.id.rvProducts when the break runs. The message then names rvProducts, and swipeRefresh
        // is never looked up.
        missingId: {
            id = R.id.fabFilter;
            FloatingActionButton fabFilter = ViewBindings.findChildViewById(rootView, id);
            if (fabFilter == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rvProducts;
            RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
            if (rvProducts == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            // Reached only with all four views non-null; a root of another type fails at this cast
            // with ClassCastException instead of the missing-view message.
            return new FragmentProductSearchBinding((RelativeLayout) rootView, fabFilter, progressBar,
                    rvProducts, swipeRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
