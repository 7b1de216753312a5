/*
 * Declares the HTTP endpoints the app calls; Retrofit builds an implementation whose methods each
 * return a Call that performs the request when executed or enqueued. Each annotation gives the
 * verb and path, @Path and @Query fill in the URL, @Body is serialized by the configured
 * converter, and the response is converted into the declared return type.
 */
package com.obvitec.bukankhodro.retrofitlayer;

import com.obvitec.bukankhodro.models.IntervalCheck;
import com.obvitec.bukankhodro.models.PostCategoryAPI;
import com.obvitec.bukankhodro.models.PostSectionDataModel;
import com.obvitec.bukankhodro.models.ProductCategoryAPI;
import com.obvitec.bukankhodro.models.ProductSectionDataModel;
import com.obvitec.bukankhodro.models.SinglePostModel;
import com.obvitec.bukankhodro.models.SingleSearchModel;
import com.obvitec.bukankhodro.models.SliderModel;
import com.obvitec.bukankhodro.models.postdetails.SinglePostDetailModel;
import com.obvitec.bukankhodro.models.productdetails.ProductCategory;
import com.obvitec.bukankhodro.models.productdetails.SingleProductDetailsModel;
import com.obvitec.bukankhodro.models.productfsearch.ProductSearchResult;
import com.obvitec.bukankhodro.models.productfsearch.SearchProductFilter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RetrofitServices {
    /**
     * Every path begins with a slash, so Retrofit resolves it against the host of the base URL and
     * drops any path part the base URL carries.
     */
    @GET("/api/postcategory/all")
    Call<ArrayList<PostCategoryAPI>> getPostsCategory();

    @GET("/api/productcategory/all")
    Call<ArrayList<ProductCategoryAPI>> getProductsCategory();

    @GET("/api/slider/slider")
    Call<ArrayList<SliderModel>> getSlider();

    @GET("/api/post/RecentPost")
    Call<PostSectionDataModel> getRecentPosts();

    /**
     * Reaches the same endpoint as the overload above, with a version segment placed between api
     * and post; for example, version v2 gives /api/v2/post/RecentPost.
     */
    @GET("/api/{version}/post/RecentPost")
    Call<PostSectionDataModel> getRecentPosts(@Path("version") String version);


    @GET("/api/product/PopularProduct")
    Call<ProductSectionDataModel> getPopularProduct();

    @GET("/api/product/ViewedProduct")
    Call<ProductSectionDataModel> getViewedProducts();

    @GET("/api/product/RecentProduct")
    Call<ProductSectionDataModel> getRecentProducts();

    /**
     * Both ids are ints and so are always sent; for example, 12 and 5 give
     * ?lastProduct=12&lastPost=5.
     */
    @GET("/api/check/interval")
    Call<IntervalCheck> getIntervalData(@Query("lastProduct") int lastProductId, @Query("lastPost") int lastPostId);

    //Product
    @GET("/api/product/product/{id}")
    Call<SingleProductDetailsModel> getProduct(@Path("id") int id);


    //Post
    @GET("/api/post/post/{id}")
    Call<SinglePostDetailModel> getPost(@Path("id") int id);

    @GET("/api/post/list")
    Call<ArrayList<SinglePostModel>> getPostsList(@Query("CategoryId") int categoryId,
                                                  @Query("PageNumber") int pageNumber,
                                                  @Query("PageSize") int pageSize);

    @POST("/api/product/search")
    Call<ProductSearchResult> searchProducts(@Body SearchProductFilter searchProductFilter);


    /**
     * Retrofit leaves out a query parameter whose value is null, so a null term sends the request
     * without it.
     */
    @GET("/api/search/search")
    Call<ArrayList<SingleSearchModel>> getSearch(@Query("term") String term);

    @GET("/api/productcategory/allforsearch")
    Call<List<ProductCategory>> getCategories();

}
