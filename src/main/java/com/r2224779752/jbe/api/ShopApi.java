/*
 * Declares the Retrofit endpoints for shop data: states, the cities of a state, filtered or
 * default shop lists posted with a FilterShopParam body, shop details, and retailer lists and
 * details. Each method only builds a Call, and no request is sent until the caller executes or
 * enqueues it.
 */
package com.r2224779752.jbe.api;

import com.r2224779752.jbe.bean.City;
import com.r2224779752.jbe.bean.FilterShop;
import com.r2224779752.jbe.bean.FilterShopParam;
import com.r2224779752.jbe.bean.Retailer;
import com.r2224779752.jbe.bean.ShopDetail;
import com.r2224779752.jbe.bean.ShopState;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ShopApi {
    //获取州列表
    @GET("RetailerShops/States")
    Call<List<ShopState>> queryStates();

    //获取城市/地区列表
    @GET("RetailerShops/Cities/{stateId}")
    Call<List<City>> queryCities(@Path("stateId") int stateId);

    //发送筛选请求并获取结果
    @POST("RetailerShops/FilterShops")
    Call<List<FilterShop>> fileterShop(@Body FilterShopParam params);

    //获取店铺详情
    @GET("RetailerShops/Details/ID/{shopId}")
    Call<ShopDetail> queryShopDetail(@Path("shopId") int shopId);

    //获取地图默认显示列表
    @POST("RetailerShops/DefaultOrder")
    Call<List<FilterShop>> queryDefaultOrder(@Body FilterShopParam  params);

    //获取经销商列表
    @GET("RetailerShops/Retailer/List")
    Call<List<Retailer>> queryRetailerList();

    //获取经销商详情
    @GET("RetailerShops/Retailer/Details/{retailerId}")
    Call<Retailer> queryRetailerDetail(@Path("retailerId") int retailerId);
}
