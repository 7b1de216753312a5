/*
 * Groups a header title, a list of products and a section URL into one section; the list is kept
 * by reference, not copied.
 */
package com.obvitec.bukankhodro.models;

import java.util.ArrayList;

public class ProductSectionDataModel {

    private String headerTitle;
    private ArrayList<SingleProductModel> allItemsInSection;
    /**
     * Public, so it can be written without the setter; the getter returns null when unset, unlike
     * the post section model.
     */
    public String sectionURL;

    public ProductSectionDataModel() {

    }

    public ArrayList<SingleProductModel> getAllItemsInSection() {
        return allItemsInSection;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public String getSectionURL() {
        return sectionURL;
    }

    public void setAllItemsInSection(ArrayList<SingleProductModel> allItemsInSection) {
        this.allItemsInSection = allItemsInSection;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setSectionURL(String sectionURL) {
        this.sectionURL = sectionURL;
    }

    public ProductSectionDataModel(String headerTitle, ArrayList<SingleProductModel> allItemsInSection) {
        this.headerTitle = headerTitle;
        this.allItemsInSection = allItemsInSection;
    }
}
