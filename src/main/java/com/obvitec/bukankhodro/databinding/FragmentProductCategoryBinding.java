/*
 * Binds the fragment_product_category layout. inflate builds its view tree, and bind finds the
 * RecyclerView under product_cat_recycler and the ProgressBar under progressBar_search, then
 * exposes them beside the LinearLayout root. A missing child ends in a NullPointerException that
 * names it, and a root of another type fails at the cast with a ClassCastException, so a returned
 * binding always carries non-null views.
 */
package com.obvitec.bukankhodro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitec.bukankhodro.R;

public final class FragmentProductCategoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Field names are the ids in camelCase: product_cat_recycler is held as productCatRecycler and
     * progressBar_search as progressBarSearch, so search the layout for the underscored form.
     */
    @NonNull
    public final RecyclerView productCatRecycler;

    @NonNull
    public final ProgressBar progressBarSearch;

    private FragmentProductCategoryBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView productCatRecycler, @NonNull ProgressBar progressBarSearch) {
        this.rootView = rootView;
        this.productCatRecycler = productCatRecycler;
        this.progressBarSearch = progressBarSearch;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_product_category, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductCategoryBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        missingId: {
            id = R.id.product_cat_recycler;
            RecyclerView productCatRecycler = ViewBindings.findChildViewById(rootView, id);
            if (productCatRecycler == null) {
                break missingId;
            }

            id = R.id.progressBar_search;
            ProgressBar progressBarSearch = ViewBindings.findChildViewById(rootView, id);
            if (progressBarSearch == null) {
                break missingId;
            }

            // The cast runs only after both children are found, so a root of another type fails
            // here with ClassCastException rather than with the NullPointerException below.
            return new FragmentProductCategoryBinding((LinearLayout) rootView, productCatRecycler,
                    progressBarSearch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
