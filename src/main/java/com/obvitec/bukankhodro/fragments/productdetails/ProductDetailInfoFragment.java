/*
 * Shows a product description that arrives as HTML in the "description" argument, rendered as
 * styled text in one text view. The binding is inflated once, and later onCreateView calls return
 * its root until onDetach clears it.
 */
package com.obvitec.bukankhodro.fragments.productdetails;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obvitec.bukankhodro.databinding.FragmentProductDetailInfoBinding;

public class ProductDetailInfoFragment extends Fragment {

    private FragmentProductDetailInfoBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only when no binding exists, so the HTML is parsed once per attach and a
        // recreated view gets the same root back.
        if (binding == null) {
        binding = FragmentProductDetailInfoBinding.inflate(inflater, container, false);
            Bundle arg = getArguments();
            if(arg!= null) {
                String html = arg.getString("description");
                Spanned content;
                // The two-argument fromHtml with a mode flag exists from Android N (API 24), and
                // older versions have only the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    content = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    content = Html.fromHtml(html);
                }
                binding.textinfo.setText(content);

            }

        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
    @Override
    public void onDetach() {
        super.onDetach();
        binding = null;
    }
}
