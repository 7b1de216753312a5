/*
 * Groups a header title, a list of posts and an optional section URL into one section. The list is
 * stored by reference, so changes the caller makes to it show through getAllItemsInSection.
 */
package com.obvitec.bukankhodro.models;

import java.util.ArrayList;

public class PostSectionDataModel {

    private String headerTitle;
    private ArrayList<SinglePostModel> allItemsInSection;
    private String sectionURL;

    public PostSectionDataModel() {

    }

    public ArrayList<SinglePostModel> getAllItemsInSection() {
        return allItemsInSection;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    /**
     * Never returns null: an unset or null URL, as both constructors leave it, reads as an empty
     * string.
     */
    public String getSectionURL() {
        if (sectionURL == null)
            return "";
        return sectionURL;
    }

    public void setAllItemsInSection(ArrayList<SinglePostModel> allItemsInSection) {
        this.allItemsInSection = allItemsInSection;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setSectionURL(String sectionURL) {
        this.sectionURL = sectionURL;
    }

    public PostSectionDataModel(String headerTitle, ArrayList<SinglePostModel> allItemsInSection) {

        this.headerTitle = headerTitle;
        this.allItemsInSection = allItemsInSection;
    }

}
