package com.obvitec.bukankhodro.models;

import com.obvitec.bukankhodro.models.productdetails.ProductCategory;

/**
 * Adds a product count to the inherited product category fields.
 */
public class ProductCategoryAPI extends ProductCategory {
    public int ProductsCount;

    public int getProductsCount() {
        return ProductsCount;
    }

    public void setProductsCount(int productsCount) {
        ProductsCount = productsCount;
    }
}
