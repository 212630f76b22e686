/*
 * Declares the Retrofit calls for the three-level category browser: top categories, then the
 * second and third levels, each fetched by its parent category id, plus paged products of a
 * category and a banner picked by string code.
 */
package com.r2224779752.jbe.api;

import com.r2224779752.jbe.bean.BannerContent;
import com.r2224779752.jbe.bean.Category;
import com.r2224779752.jbe.bean.Product;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The page parameters here are primitive ints, so, unlike an Integer path value, they can never be
 * null.
 */
public interface CategoryApi {

    //分类页 查询一级分类
    @GET("Categories/Top")
    Call<List<Category>> queryTop();

    //分类页查询二级分类
    @GET("Categories/Second/{id}")
    Call<List<Category>> querySecond(@Path("id") int id);

    //分类页查询三级分类
    @GET("Categories/Third/{id}")
    Call<List<Category>> queryThird(@Path("id") int id);

    //分类下面的产品-----------
    @GET("Products/Categories/{categoryId}/{pageIndex}/{pageSize}")
    Call<List<Product>> queryProductsInCategory(@Path("categoryId") Integer categoryId,
                                                @Path("pageIndex") int pageIndex,
                                                @Path("pageSize") int pageSize);

    //分类banner
    @GET("Banners/CategoryBanner/{code}")
    Call<List<BannerContent>> queryCategoryBanner(@Path("code") String code);
}
