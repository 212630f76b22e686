/*
 * Declares the two Retrofit search calls, each posting its search parameter object as the request
 * body: one searches brands and brand collections, the other searches products.
 */
package com.r2224779752.jbe.api;

import com.r2224779752.jbe.bean.BrandSearchParam;
import com.r2224779752.jbe.bean.BrandSearchVo;
import com.r2224779752.jbe.bean.ProductSearchParam;
import com.r2224779752.jbe.bean.ProductSearchVo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SearchApi {
    //搜索品牌和竹论
    @POST("Search/BrandCollection")
    Call<BrandSearchVo> searchBrand(@Body BrandSearchParam searchParam);

    //搜索产品
    @POST("Search/Product")
    Call<ProductSearchVo> searchProduct(@Body ProductSearchParam searchParam);
}
