/*
 * Declares the Retrofit calls behind the brand and brand-collection screens: featured brands, both
 * lists grouped by first letter, the detail of one brand or collection by id, and paged product
 * lists under a brand or collection. Paged calls put the id, the page index and the page size in
 * the path, in that order; e.g. brand 12, page 1, size 20 requests Products/Brands/12/1/20.
 */
package com.r2224779752.jbe.api;

import com.r2224779752.jbe.bean.BrandCollectionDetail;
import com.r2224779752.jbe.bean.BrandDetail;
import com.r2224779752.jbe.bean.BrandsVo;
import com.r2224779752.jbe.bean.Category;
import com.r2224779752.jbe.bean.GroupAlphabetBrandCollectionsVo;
import com.r2224779752.jbe.bean.GroupAlphabetBrandsVo;
import com.r2224779752.jbe.bean.Product;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * queryTop uses the same Categories/Top endpoint as CategoryApi and RecommendApi, so brand screens
 * can load top categories through this interface.
 */
public interface BrandApi {

    //TOP 项目页面获取品牌和竹论
    @GET("Brands/FeaturedBrands")
    Call<BrandsVo> queryFeaturedBrands();

    //品牌首字母分组
    @GET("Brands/GroupAlphabet")
    Call<List<GroupAlphabetBrandsVo>> queryGroupAlphabetBrands();

    //竹论首字母分组
    @GET("BrandCollections/FeaturedBrandCollecions")
    Call<List<GroupAlphabetBrandCollectionsVo>> queryGroupAlphabetBrandCollections();


    //品牌详情
    @GET("Brands/Details/{brandId}")
    Call<BrandDetail> queryBrandDetail(@Path("brandId") Integer brandId);

    //竹页面详情
    @GET("BrandCollections/Details/{id}")
    Call<BrandCollectionDetail> queryCollectionDetail(@Path("id") Integer id);

    //品牌下产品
    @GET("Products/Brands/{brandId}/{pageIndex}/{pageSize}")
    Call<List<Product>> queryProductInBrand(@Path("brandId") Integer brandId,
                                            @Path("pageIndex") Integer pageIndex,
                                            @Path("pageSize") Integer pageSize);

    //竹下产品
    @GET("Products/BrandCollections/{brandCollectionId}/{pageIndex}/{pageSize}")
    Call<List<Product>> queryProductsInBrandCollection(@Path("brandCollectionId") Integer brandCollectionId,
                                                       @Path("pageIndex") Integer pageIndex,
                                                       @Path("pageSize") Integer pageSize);
    //query top
    @GET("Categories/Top")
    Call<List<Category>> queryTop();
}
