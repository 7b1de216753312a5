/*
 * Plain mutable holder for a base URL, an interval, a post id and count, a product id and count,
 * and a version name, with one getter and one setter per field. Nothing is validated or derived:
 * ints read as 0 and strings as null until set, and each setter simply overwrites the field.
 */
package com.obvitec.bukankhodro.models;

public class IntervalCheck {


    private String BaseURL;
    /**
     * No unit is fixed here; callers decide how to read it.
     */
    private int Interval;
    private int PostId;
    private int ProductId;
    private int PostCount;
    private int ProductCount;
    private String VersionName;

    public String getBaseURL() {
        return BaseURL;
    }

    public int getInterval() {
        return Interval;
    }

    public int getPostCount() {
        return PostCount;
    }

    public int getPostId() {
        return PostId;
    }

    public int getProductCount() {
        return ProductCount;
    }

    public int getProductId() {
        return ProductId;
    }

    public String getVersionName() {
        return VersionName;
    }

    public void setBaseURL(String baseURL) {
        BaseURL = baseURL;
    }

    public void setInterval(int interval) {
        Interval = interval;
    }

    public void setPostCount(int postCount) {
        PostCount = postCount;
    }

    public void setPostId(int postId) {
        PostId = postId;
    }

    public void setProductCount(int productCount) {
        ProductCount = productCount;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public void setVersionName(String versionName) {
        VersionName = versionName;
    }
}
