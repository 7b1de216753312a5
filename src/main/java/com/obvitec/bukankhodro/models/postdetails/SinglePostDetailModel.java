/*
 * Holds the full detail of one post, as returned by getPost in RetrofitServices, adding category,
 * author, edit time and related posts to SinglePostModel through plain accessors with no checking.
 */
package com.obvitec.bukankhodro.models.postdetails;

import com.obvitec.bukankhodro.models.SinglePostModel;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class SinglePostDetailModel extends SinglePostModel {
    private int CategoryId;
    private String CategoryName;
    private String EditedDate;
    private String AuthorName;
    /**
     * Starts as an empty list, so a new instance returns a list rather than null. The getter hands
     * out this same list, and the setter stores whatever reference it gets, null included.
     */
    private ArrayList<SinglePostModel> SimilarPosts = new ArrayList<>();

    public String getAuthorName() {
        return AuthorName;
    }

    public int getCategoryId() {
        return CategoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public String getEditedDate() {
        return EditedDate;
    }

    public ArrayList<SinglePostModel> getSimilarPosts() {
        return SimilarPosts;
    }

    public void setAuthorName(String authorName) {
        AuthorName = authorName;
    }

    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public void setEditedDate(String editedDate) {
        EditedDate = editedDate;
    }

    public void setSimilarPosts(ArrayList<SinglePostModel> similarPosts) {
        SimilarPosts = similarPosts;
    }
}
