/*
 * Binds the fragment_product_detail_price layout, whose ScrollView root holds a single plain
 * TextView under the id textprice. inflate creates the tree and calls bind, which throws a
 * NullPointerException naming textprice if that view is absent, and otherwise casts the root and
 * returns the binding.
 */
package com.obvitec.bukankhodro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitec.bukankhodro.R;

public final class FragmentProductDetailPriceBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView textprice;

    private FragmentProductDetailPriceBinding(@NonNull ScrollView rootView,
            @NonNull TextView textprice) {
        this.rootView = rootView;
        this.textprice = textprice;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductDetailPriceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductDetailPriceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, because attaching would make LayoutInflater return
        // the parent and bind would then look in the wrong view. The parent is passed only so the
        // root receives matching LayoutParams.
        View root = inflater.inflate(R.layout.fragment_product_detail_price, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductDetailPriceBinding bind(@NonNull View rootView) {
        int id = R.id.textprice;
        TextView textprice = ViewBindings.findChildViewById(rootView, id);
        if (textprice == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Reached only when textprice was found; a root that is not a ScrollView fails here with
        // ClassCastException.
        return new FragmentProductDetailPriceBinding((ScrollView) rootView, textprice);
    }
}
