/*
 * Declares a single Retrofit call that fetches one product group's detail by its numeric id.
 */
package com.r2224779752.jbe.api;

import com.r2224779752.jbe.bean.ProductCombinationVo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CombinationApi {

    //组套详情
    @GET("ProductGroups/Details/ID/{groupId}")
    Call<ProductCombinationVo> queryCombinationDetail(@Path("groupId") Integer groupId);

}
