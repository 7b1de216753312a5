/*
 * Binds the fragment_product_detail_info layout, whose ScrollView root holds one AppCompatTextView
 * under the id textinfo. inflate builds the tree and passes it to bind, which checks for that
 * single child before casting the root and building the object.
 */
package com.obvitec.bukankhodro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitec.bukankhodro.R;

public final class FragmentProductDetailInfoBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final AppCompatTextView textinfo;

    private FragmentProductDetailInfoBinding(@NonNull ScrollView rootView,
            @NonNull AppCompatTextView textinfo) {
        this.rootView = rootView;
        this.textinfo = textinfo;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_product_detail_info, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductDetailInfoBinding bind(@NonNull View rootView) {
        // With only one required child there is no labeled block, so the check throws at once. The
        // message is Missing required view with ID: followed by the name Resources returns for
        // textinfo, in the form package:id/textinfo.
        int id = R.id.textinfo;
        AppCompatTextView textinfo = ViewBindings.findChildViewById(rootView, id);
        if (textinfo == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new FragmentProductDetailInfoBinding((ScrollView) rootView, textinfo);
    }
}
