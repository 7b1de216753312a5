/*
 * Groups a header title, a URL and a list of search results into one section, keeping the caller's
 * list by reference.
 */
package com.obvitec.bukankhodro.models;

import java.util.ArrayList;

public class SearchSectionDataModel {

    private String headerTitle;
    private String url;
    private ArrayList<SingleSearchModel> allItemsInSection;

    public SearchSectionDataModel() {

    }

    public ArrayList<SingleSearchModel> getAllItemsInSection() {
        return allItemsInSection;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setAllItemsInSection(ArrayList<SingleSearchModel> allItemsInSection) {
        this.allItemsInSection = allItemsInSection;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Leaves url null; call setUrl afterwards if a URL is needed, since getUrl returns the field
     * unchanged.
     */
    public SearchSectionDataModel(String headerTitle, ArrayList<SingleSearchModel> allItemsInSection) {

        this.headerTitle = headerTitle;
        this.allItemsInSection = allItemsInSection;
    }
}
