/*
 * Declares Retrofit GET calls for sharing an article, a product or a group by its id, or the app
 * itself, each answered with a Boolean parsed from the response.
 */
package com.r2224779752.jbe.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ShareApi {
    //分享文章
    @GET("Share/Article/{articleId}")
    Call<Boolean> shareArticle(@Path("articleId") Integer articleId);

    //分享APP
    @GET("Share/App")
    Call<Boolean> shareApp();

    //分享产品
    @GET("Share/Product/{productId}")
    Call<Boolean> shareProduct(@Path("productId") Integer productId);

    //分享组
    @GET("Share/Group/{groupId}")
    Call<Boolean> shareGroup(@Path("groupId") Integer groupId);
}
