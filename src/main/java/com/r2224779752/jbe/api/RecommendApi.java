/*
 * Declares the Retrofit calls for the recommendation tabs: a paged list of product groups for one
 * group type, one argument-free banner call per tab, and the top category list.
 */
package com.r2224779752.jbe.api;

import com.r2224779752.jbe.bean.BannerContent;
import com.r2224779752.jbe.bean.Category;
import com.r2224779752.jbe.bean.ProductGroup;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The group list takes the group type id, page index and page size as path segments, in that
 * order.
 */
public interface RecommendApi {

    //组页面 按组类型获取组列表
    @GET("ProductGroups/List/{groupTpypeId}/{pageIndex}/{pageSize}")
    Call<List<ProductGroup>> querRecommend(@Path("groupTpypeId") Integer groupTpypeId,
                                       @Path("pageIndex") Integer pageIndex,
                                       @Path("pageSize") Integer pageSize);

    //banner
    @GET("Banners/BrandSpecialRecommendBanner")
    Call<List<BannerContent>> queryBrandSpecialBanner();
    /**
     * Each banner call has a fixed path and no parameters, and returns the same
     * List<BannerContent> shape.
     */
    @GET("Banners/CategoryRecommendBanner")
    Call<List<BannerContent>> queryCategoryBanner();
    @GET("Banners/NewProductRecommendBanner")
    Call<List<BannerContent>> queryNewProductsBanner();
    /**
     * The season banner, fetched like the others with no parameters.
     */
    @GET("Banners/SeasonRecommendBanner")
    Call<List<BannerContent>> querySeasonBanner();
    /**
     * The theme banner, the last of the per-tab banner calls.
     */
    @GET("Banners/ThemeRecommendBanner")
    Call<List<BannerContent>> queryThemeBanner();

    //query top
    @GET("Categories/Top")
    Call<List<Category>> queryTop();

}
