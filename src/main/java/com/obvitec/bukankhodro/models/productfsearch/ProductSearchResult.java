/*
 * Wraps the product list that searchProducts in RetrofitServices returns; it starts empty, and the
 * setter may swap in any list, null included.
 */
package com.obvitec.bukankhodro.models.productfsearch;

import java.util.ArrayList;

public class ProductSearchResult {

    private ArrayList<SingleProductSearchResult> Products = new ArrayList<>();

    public ArrayList<SingleProductSearchResult> getProducts() {
        return Products;
    }

    public void setProducts(ArrayList<SingleProductSearchResult> products) {
        Products = products;
    }
}
