/*
 * Declares the Retrofit calls used after a scan: a product's detail looked up by its barcode
 * string, and a shelf product group looked up by its string code.
 */
package com.r2224779752.jbe.api;

import com.r2224779752.jbe.bean.ProductCombinationVo;
import com.r2224779752.jbe.bean.ProductDetail;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Both lookups take strings, unlike the numeric-id detail calls in ProductApi and CombinationApi.
 */
public interface ScanApi {

    //查询产品详情
    @GET("Products/Details/BarCode/{barcode}")
    Call<ProductDetail> queryProductDetail(@Path("barcode") String barcode);

    //查询货架组套
    @GET("ProductGroups/Details/Code/{code}")
    Call<ProductCombinationVo> queryShelfDetail(@Path("code") String code);


}
