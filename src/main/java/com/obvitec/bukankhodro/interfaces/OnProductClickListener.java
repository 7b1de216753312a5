package com.obvitec.bukankhodro.interfaces;

import com.obvitec.bukankhodro.models.SingleProductModel;

/**
 * Receives the product the user selected from a list.
 */
public interface OnProductClickListener {
    /**
     * @param data Product That Was Clicked On.
     */
    void onProductClick(SingleProductModel data);
}
