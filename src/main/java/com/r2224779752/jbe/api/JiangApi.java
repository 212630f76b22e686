/*
 * Declares the Retrofit calls that feed the home page and related tabs: recently imported brands,
 * recommended category, theme, season and new-product groups, several banner slots, hot products
 * and two ranking lists. Rankings work in two steps: a list call returns the rankings, then a
 * detail call fetches the products of one ranking.
 */
package com.r2224779752.jbe.api;

import com.r2224779752.jbe.bean.BannerContent;
import com.r2224779752.jbe.bean.BrandsVo;
import com.r2224779752.jbe.bean.HomeOthers;
import com.r2224779752.jbe.bean.HotRankingVo;
import com.r2224779752.jbe.bean.Product;
import com.r2224779752.jbe.bean.ProductGroupVo;
import com.r2224779752.jbe.bean.ProductsVo;
import com.r2224779752.jbe.bean.SbqRankDetailParams;
import com.r2224779752.jbe.bean.SbqRankVo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface JiangApi {

    //品牌az页面 获取品牌
    @GET("Brands/LatestImport")
    Call<BrandsVo> queryRecentUpdates();

    //组页面 获取分类组
    @GET("ProductGroups/RecommendedCategory")
    Call<ProductGroupVo> queryCategory();

    //组页面 获取主题组
    @GET("ProductGroups/RecommendedTheme")
    Call<ProductGroupVo> queryTheme();

    //组页面 获取季节组
    @GET("ProductGroups/RecommendedSeason")
    Call<ProductGroupVo> querySeason();


//---------------------------------------------------获取首页一堆东西的接口

    //1
    //获取顶部banner
    @GET("Banners/TopBanner")
    Call<List<BannerContent>> queryBanners();

    /**
     * The second banner slot returns a HomeOthers object, while the other banner slots return
     * lists of BannerContent.
     */
    @GET("Banners/Top2Banner")
    Call<HomeOthers> queryTop2Banners();

    /**
     * Slots three and four share one shape, a plain list of BannerContent, and lowercase path
     * segments.
     */
    @GET("Banners/top3banner")
    Call<List<BannerContent>> queryTop3Banners();

    @GET("Banners/top4banner")
    Call<List<BannerContent>> queryTop4Banners();



    //2
    //获取新品列表
    @GET("ProductGroups/RecommendedNewProduct")
    Call<ProductGroupVo> queryNewProducts();

    //优惠产品列表
    @GET("Products/HotProducts")
    Call<ProductsVo> queryHotProducts();


    //首页关键字排序
    @GET("productranks/hot-list")
    Call<HotRankingVo> queryHotRankingList();

    /**
     * Second step of the keyword ranking: the ranking id goes in the path and that ranking's
     * products come back.
     */
    @GET("productranks/hot-list-details/{productRankId}")
    Call<List<Product>> queryHotRankingDetail(@Path("productRankId") Integer productRankId);

    //商圈排序
    @GET("productranks/retailter-hot-list")
    Call<SbqRankVo> querySbqRankList();

    /**
     * Second step of the area ranking, sent as a POST whose parameters travel in the body rather
     * than the path.
     */
    @POST("productranks/retailter-hot-list-details")
    Call<List<Product>> querySbqRankDetail(@Body SbqRankDetailParams sbqRankDetailParams);





}
