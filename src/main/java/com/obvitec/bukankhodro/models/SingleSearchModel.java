/*
 * Search result record holding label, description, category, price, image, product, category and
 * post ids, status and URL. Two getters rewrite their field on read, so calling them changes what
 * later getters return.
 */
package com.obvitec.bukankhodro.models;

public class SingleSearchModel {

    private String Label;
    private String Description;
    private String Category;
    private String Price;
    private String Image;
    private int ProductId;
    private int CategoryId;
    private int PostId;
    private String ProductStatus;
    private String Url;

    public SingleSearchModel() {

    }

    public String getCategory() {
        return Category;
    }

    public int getCategoryId() {
        return CategoryId;
    }

    public String getDescription() {
        // Rewrites the stored description in place when it equals one fixed status text, so the
        // replacement persists for every later read.
        if (Description != null && Description.equals("ناموجود"))
            Description = "فروخته شده";
        return Description;
    }

    public String getImage() {
        return Image;
    }

    public String getLabel() {
        return Label;
    }

    public int getPostId() {
        return PostId;
    }

    public String getPrice() {
        return Price;
    }

    public int getProductId() {
        return ProductId;
    }

    public String getProductStatus() {
        return ProductStatus;
    }

    /**
     * Writes through setStatus, the same field setProductStatus uses, then returns it; after this
     * call getProductStatus also returns the replaced text.
     */
    public String getStatus() {
        if (ProductStatus != null && ProductStatus.equals("ناموجود"))
            setStatus("فروخته شده");
        else
            setStatus(ProductStatus);
        return ProductStatus;
    }

    public String getUrl() {
        return Url;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setImage(String image) {
        Image = image;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public void setPostId(int postId) {
        PostId = postId;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public void setProductStatus(String productStatus) {
        ProductStatus = productStatus;
    }

    public void setStatus(String status) {
        ProductStatus = status;
    }

    public void setUrl(String url) {
        Url = url;
    }

    /**
     * Sets only label and description; the ids default to 0 and the other strings to null.
     */
    public SingleSearchModel(String label, String description) {
        Label = label;
        Description = description;
    }
}
