/*
 * Carries the category id, page number and page size that getPostsList in RetrofitServices takes
 * as separate query parameters; each int stays 0 until its setter runs.
 */
package com.obvitec.bukankhodro.models.postslist;

public class PostsListFilter {
    private int PageNumber;
    private int PageSize;
    private int CategoryId;


    public int getPageNumber() {
        return PageNumber;
    }

    public int getPageSize() {
        return PageSize;
    }

    public int getCategoryId() {
        return CategoryId;
    }


    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
    }

    public void setPageNumber(int pageNumber) {
        PageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }
}
