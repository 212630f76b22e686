/*
 * Declares the Retrofit calls for product data: one product's detail by id, paged products under a
 * label, the paged hot-search list for a category, and the specials list, which is requested with
 * a POST body.
 */
package com.r2224779752.jbe.api;

import com.r2224779752.jbe.bean.HotSearchVo;
import com.r2224779752.jbe.bean.Product;
import com.r2224779752.jbe.bean.ProductDetail;
import com.r2224779752.jbe.bean.SpecialProdutsParams;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ProductApi {

    //查询产品详情
    @GET("Products/Details/ID/{id}")
    Call<ProductDetail> queryProductDetail(@Path("id") Integer id);


    /**
     * The path order is label id, page index, page size; e.g. label 5, page 2, size 10 requests
     * Products/label-by-id/5/2/10.
     */
    @GET("Products/label-by-id/{labelId}/{pageIndex}/{pageSize}")
    Call<List<Product>> queryLabelProducts(@Path("labelId") int labelId, @Path("pageIndex") int pageIndex, @Path("pageSize") int pageSize);

    //搜索页面热门搜索
    @GET("Products/hot-product-list/{categoryid}/{pageIndex}/{pageSize}")
    Call<HotSearchVo> queryHotProducts(@Path("categoryid") int categoryId,@Path("pageIndex") int pageIndex, @Path("pageSize") int pageSize);


    //今日特价, 特拿小票商品数据请求
    @POST("Products/speicial-show")
    Call<List<Product>> querySpecialProducts(@Body SpecialProdutsParams params);

}
