/*
 * Holds the address of one product image and of its smaller preview, as entries of the Images list
 * in SingleProductDetailsModel.
 */
package com.obvitec.bukankhodro.models.productdetails;

@SuppressWarnings("unused")
public class SingleProductDetailsImageModel {
    private String ThumbnailUrl;
    private String Url;

    public String getThumbnailUrl() {
        return ThumbnailUrl;
    }

    public String getUrl() {
        return Url;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        ThumbnailUrl = thumbnailUrl;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
