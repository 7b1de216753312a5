/*
 * Inflates the product price layout and returns it unchanged, with no data bound to it here.
 */
package com.obvitec.bukankhodro.fragments.productdetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obvitec.bukankhodro.databinding.FragmentProductDetailPriceBinding;

public class ProductDetailPriceFragment extends Fragment {

    private FragmentProductDetailPriceBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is built only when null and kept across view recreations, so later
        // onCreateView calls return the same root until onDetach resets it.
        if (binding == null) {
        binding = FragmentProductDetailPriceBinding.inflate(inflater, container, false);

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
