/*
 * Mutable post record holding id, view count, title, image, body, posted date and slug. Two
 * getters derive their result rather than returning the raw field.
 */
package com.obvitec.bukankhodro.models;

public class SinglePostModel {

    /**
     * Package-private, so classes in this package can set it directly as well as through setId.
     */
    int Id;
    int ViewNumber;
    private String Title;
    private String Image;
    private String Body;
    private String PostedDate;
    private String SlugUrl;

    public String getBody() {
        return Body;
    }

    public int getId() {
        return Id;
    }

    public String getImage() {
        // Maps a null image to an empty string so callers need no null check.
        if (Image == null)
            return "";
        else
            return Image;
    }

    public String getPostedDate() {
        return PostedDate;
    }

    /**
     * Builds a path from the id and the stored slug, e.g. id 12 and slug abc give /post/12/abc.
     */
    public String getSlugUrl() {
        return "/post/" + getId() + "/" + SlugUrl;
    }

    public String getTitle() {
        return Title;
    }

    public int getViewNumber() {
        return ViewNumber;
    }

    public void setBody(String body) {
        Body = body;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setImage(String image) {
        Image = image;
    }

    public void setPostedDate(String postedDate) {
        PostedDate = postedDate;
    }

    public void setSlugUrl(String slugUrl) {
        SlugUrl = slugUrl;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setViewNumber(int viewNumber) {
        ViewNumber = viewNumber;
    }
}
