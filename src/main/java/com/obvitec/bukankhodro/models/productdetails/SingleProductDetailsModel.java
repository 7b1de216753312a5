/*
 * Holds the full detail of one product, as returned by getProduct in RetrofitServices. It adds to
 * SingleProductModel a description, creation time, view and rating counts, and lists of images,
 * price entries, discounts, categories and similar products. Each list field starts empty, so a
 * fresh instance never returns null from its getters, but each setter stores the given reference
 * as is, so null or a shared list can replace it. Getters return the held lists themselves, so
 * changes a caller makes show up in the model.
 */
package com.obvitec.bukankhodro.models.productdetails;

import com.obvitec.bukankhodro.models.SingleProductModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class SingleProductDetailsModel extends SingleProductModel {
    private String CreatedDate;
    private String Description;
    private int ViewNumber;
    private int TotalRaters;
    /**
     * Kept next to TotalRaters, but nothing here ties the two, so an average may be set while the
     * rater count stays 0.
     */
    private double AverageRating;
    /**
     * Unlike the other lists this one is typed as ArrayList, so its setter accepts only an
     * ArrayList.
     */
    private ArrayList<SingleProductModel> SimilarProducts = new ArrayList<>();
    private List<SingleProductDetailsImageModel> Images = new ArrayList<>();
    private List<SingleProductDetailsPriceModel> Prices = new ArrayList<>();
    private List<SingleProductDetailsDiscountModel> Discounts = new ArrayList<>();
    private List<ProductCategory> Categories = new ArrayList<>();

    public double getAverageRating() {
        return AverageRating;
    }

    public List<ProductCategory> getCategories() {
        return Categories;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public String getDescription() {
        return Description;
    }

    public List<SingleProductDetailsDiscountModel> getDiscounts() {
        return Discounts;
    }

    public List<SingleProductDetailsImageModel> getImages() {
        return Images;
    }

    public List<SingleProductDetailsPriceModel> getPrices() {
        return Prices;
    }

    public ArrayList<SingleProductModel> getSimilarProducts() {
        return SimilarProducts;
    }

    public int getTotalRaters() {
        return TotalRaters;
    }

    public int getViewNumber() {
        return ViewNumber;
    }

    public void setAverageRating(double averageRating) {
        AverageRating = averageRating;
    }

    public void setCategories(List<ProductCategory> categories) {
        Categories = categories;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDiscounts(List<SingleProductDetailsDiscountModel> discounts) {
        Discounts = discounts;
    }

    public void setImages(List<SingleProductDetailsImageModel> images) {
        Images = images;
    }

    public void setPrices(List<SingleProductDetailsPriceModel> prices) {
        Prices = prices;
    }

    public void setSimilarProducts(ArrayList<SingleProductModel> similarProducts) {
        SimilarProducts = similarProducts;
    }

    public void setTotalRaters(int totalRaters) {
        TotalRaters = totalRaters;
    }

    public void setViewNumber(int viewNumber) {
        ViewNumber = viewNumber;
    }
}
