/*
 * Collects the criteria for a product search, which searchProducts in RetrofitServices sends as
 * the request body. Price and discount bounds, search text, category ids, paging, sort field and
 * order, and an in-stock switch are each stored by a plain setter and read back by a getter. No
 * setter validates its value, so a minimum may exceed its maximum and page values may be zero or
 * negative.
 */
package com.obvitec.bukankhodro.models.productfsearch;

import java.math.BigDecimal;

@SuppressWarnings("unused")
public class SearchProductFilter {
    /**
     * The four BigDecimal bounds are objects and stay null until set, while the int fields default
     * to 0 and showStockProductsOnly to false.
     */
    private BigDecimal minPrice;
    private BigDecimal maxPrice;
    private String searchTerm;
    /**
     * The array is stored and returned by reference, so changing it after setSelectedCategories
     * also changes what the filter holds.
     */
    private int[] selectedCategories;
    private int pageNumber;
    private int pageSize;
    private String sortBy;
    private String sortOrder;
    private boolean showStockProductsOnly;
    private BigDecimal minDiscount;
    private BigDecimal maxDiscount;

    public BigDecimal getMaxDiscount() {
        return maxDiscount;
    }

    public BigDecimal getMaxPrice() {
        return maxPrice;
    }

    public BigDecimal getMinDiscount() {
        return minDiscount;
    }

    public BigDecimal getMinPrice() {
        return minPrice;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public int[] getSelectedCategories() {
        return selectedCategories;
    }

    public String getSortBy() {
        return sortBy;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public boolean isShowStockProductsOnly() {
        return showStockProductsOnly;
    }

    public void setMaxDiscount(BigDecimal maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public void setMaxPrice(BigDecimal maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinDiscount(BigDecimal minDiscount) {
        this.minDiscount = minDiscount;
    }

    public void setMinPrice(BigDecimal minPrice) {
        this.minPrice = minPrice;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public void setSelectedCategories(int[] selectedCategories) {
        this.selectedCategories = selectedCategories;
    }

    public void setShowStockProductsOnly(boolean showStockProductsOnly) {
        this.showStockProductsOnly = showStockProductsOnly;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }
}
