/*
 * Declares the Retrofit calls for articles: the article categories, the articles in one category
 * by type id, one article's detail by id, and the article banner picked by a string code. Each
 * method returns an unexecuted Call that the caller must execute or enqueue.
 */
package com.r2224779752.jbe.api;

import com.r2224779752.jbe.bean.Article;
import com.r2224779752.jbe.bean.CollectionArticle;
import com.r2224779752.jbe.bean.ArticleType;
import com.r2224779752.jbe.bean.BannerContent;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ArticleApi {

    //查询文章类别
    @GET("Articles/ArticleType")
    Call<List<ArticleType>> queryArticleTypeList();

    //根据文章类型ID搜索文章
    @GET("Articles/list/{typeid}")
    Call<List<CollectionArticle>> queryArticleList(@Path("typeid") int typeid);

    //根据文章ID，查询文章详情
    @GET("Articles/Details/ID/{articleId}")
    Call<Article> queryArticleDetail(@Path("articleId") int articleId);


    //文章banner
    @GET("Banners/ArticleBanner/{code}")
    Call<List<BannerContent>> queryArticleBanner(@Path("code") String code);
}
