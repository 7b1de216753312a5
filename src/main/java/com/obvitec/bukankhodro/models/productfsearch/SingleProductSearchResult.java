/*
 * Holds one product row of a search result: id, image, name, slug, price, discount, description,
 * category names and a status text. All members are plain accessors except getProductStatus, which
 * rewrites one status value as it is read.
 */
package com.obvitec.bukankhodro.models.productfsearch;

import java.util.ArrayList;
import java.util.List;

public class SingleProductSearchResult {
    private int Id;
    private String Image;
    private String Name;
    private String SlugUrl;
    private String Discount;
    private String Price;
    private String Description;
    private List<String> Categories = new ArrayList<>();
    private String ProductStatus;

    public List<String> getCategories() {
        return Categories;
    }

    public String getDescription() {
        return Description;
    }

    public String getDiscount() {
        return Discount;
    }

    public int getId() {
        return Id;
    }

    public String getImage() {
        return Image;
    }

    public String getName() {
        return Name;
    }

    public String getPrice() {
        return Price;
    }

    public String getProductStatus() {
        // A null status is returned as is. An exact match of the first text is overwritten through
        // setProductStatus with the second, so the stored field changes on the first read, and
        // later reads return the replacement without matching again. Text that differs by case or
        // spaces is left unchanged.
        String status = ProductStatus;
        if (status != null && status.equals("ناموجود"))
            setProductStatus("فروخته شده");
        return ProductStatus;
    }

    public String getSlugUrl() {
        return SlugUrl;
    }

    public void setCategories(List<String> categories) {
        Categories = categories;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setImage(String image) {
        Image = image;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public void setProductStatus(String productStatus) {
        ProductStatus = productStatus;
    }

    public void setSlugUrl(String slugUrl) {
        SlugUrl = slugUrl;
    }
}
