/*
 * Declares the Retrofit calls for the personal area: the four collections of products, groups,
 * articles and shops, wish lists and their items, feedback, version history and currency rates.
 * Each kind of collection is read with its own GET. Items are changed one at a time through the
 * Add and Remove calls, or several at a time through PUT calls that take a list of id strings.
 * Wish lists have create, rename, delete and list calls, and their items can be added, moved,
 * listed and deleted one at a time or in bulk.
 */
package com.r2224779752.jbe.api;

import com.r2224779752.jbe.bean.AddCollectionParam;
import com.r2224779752.jbe.bean.AddProductToWishListParam;
import com.r2224779752.jbe.bean.AllCurrencies;
import com.r2224779752.jbe.bean.ChangeWishListNameParam;
import com.r2224779752.jbe.bean.CollectionArticle;
import com.r2224779752.jbe.bean.CollectionGroup;
import com.r2224779752.jbe.bean.CreateWishListParam;
import com.r2224779752.jbe.bean.Currency;
import com.r2224779752.jbe.bean.DeleteWishListDetailParam;
import com.r2224779752.jbe.bean.DeleteWishListParam;
import com.r2224779752.jbe.bean.FeedbackSubmitParam;
import com.r2224779752.jbe.bean.FeedbackVo;
import com.r2224779752.jbe.bean.MoveWishListDetailParam;
import com.r2224779752.jbe.bean.Product;
import com.r2224779752.jbe.bean.ShopDetail;
import com.r2224779752.jbe.bean.StatusOnlyResp;
import com.r2224779752.jbe.bean.VersionInfo;
import com.r2224779752.jbe.bean.VersionInfoDetail;
import com.r2224779752.jbe.bean.WishList;
import com.r2224779752.jbe.bean.WishListDetail;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface PersonalApi {

    // query products collection
    @GET("Users/Collection/Products")
    Call<List<Product>> queryProductCollection();

    // query groups collection
    @GET("Users/Collection/Groups")
    Call<List<CollectionGroup>> queryGrouptCollection();

    // query articles collection
    @GET("Users/Collection/Articles")
    Call<List<CollectionArticle>> queryArticleCollection();

    // query shop collection
    @GET("Users/Collection/Shops")
    Call<List<ShopDetail>> queryShopCollection();

    // add product to wish list
    @POST("Users/managed-wishes")
    Call<StatusOnlyResp> addProductToWisList(@Body AddProductToWishListParam param);

    //添加多个商品到心愿单
    @POST("Users/managed-bulk-wishes")
    Call<StatusOnlyResp> addMultiProductToWisList(@Body List<AddProductToWishListParam> params);


    //移动心愿单商品
    @POST("Users/move-product-to-another-wishlist")
    Call<StatusOnlyResp> moveWishListDetail(@Body MoveWishListDetailParam param);


    //------------------------心愿单相关------------------------
    //添加心愿单
    @POST("Users/managed-wishlist")
    Call<StatusOnlyResp> createWishList(@Body CreateWishListParam param);

    /**
     * Renames with PUT on the same path that createWishList uses with POST; the method and the
     * body type set the two calls apart.
     */
    @PUT("Users/managed-wishlist")
    Call<StatusOnlyResp> changeWishListName(@Body ChangeWishListNameParam param);


    //删除单个心愿单
    @HTTP(method = "DELETE", path = "Users/managed-wishlist", hasBody = true)
    Call<StatusOnlyResp> deleteWishList(@Body DeleteWishListParam param);

    //删除心愿单商品
    @HTTP(method = "DELETE", path = "Users/managed-wishes", hasBody = true)
    Call<StatusOnlyResp> deleteWishListDetail(@Body DeleteWishListDetailParam param);


    //删除多个心愿单
    @HTTP(method = "DELETE", path = "Users/manged-bulk-wishlist", hasBody = true)
    Call<StatusOnlyResp> deleteMultiWishList(@Body List<DeleteWishListParam> params);

    //删除多个心愿单商品
    @HTTP(method = "DELETE", path = "Users/managed-bulk-wishes", hasBody = true)
    Call<StatusOnlyResp> deleteMultiWishListDetail(@Body List<DeleteWishListDetailParam> DeleteMultiParams);


    //获取心愿单列表
    @GET("Users/wishes-list")
    Call<List<WishList>> queryWishLists();


    //获取心愿单下面商品列表
    @GET("Users/wishes-details/{wishlistid}")
    Call<List<WishListDetail>> queryWishListDetail(@Path("wishlistid") Integer wishlistId);


    /**
     * Removes one collected product with a GET, putting the id in the path; the reply carries a
     * status only.
     */
    @GET("Users/Collection/RemoveProduct/{ProductId}")
    Call<StatusOnlyResp> removeProduct(@Path("ProductId") Integer ProducId);

    /**
     * Same pattern as removeProduct, for one collected group.
     */
    @GET("Users/Collection/RemoveGroup/{GroupId}")
    Call<StatusOnlyResp> removeGroup(@Path("GroupId") Integer GroupId);

    /**
     * Same pattern again, for one collected article id.
     */
    @GET("Users/Collection/RemoveArticle/{ArticleId}")
    Call<StatusOnlyResp> removeArticle(@Path("ArticleId") Integer ArticleId);

    /**
     * Removes one shop; several shops are removed at once through removeMultiShop, which takes
     * string ids instead.
     */
    @GET("Users/Collection/RemoveShop/{ShopId}")
    Call<StatusOnlyResp> removeShop(@Path("ShopId") Integer ShopId);

    //删除多个产品
    @PUT("Users/managed-product-collections")
    Call<StatusOnlyResp> removeMultiProduct(@Body List<String> ids);

    //删除多个文章
    @PUT("Users/managed-article-collections")
    Call<StatusOnlyResp> removeMultiArticle(@Body  List<String> ids);

    //删除多个店铺
    @PUT("Users/managed-shop-collections")
    Call<StatusOnlyResp> removeMultiShop(@Body List<String>ids);

    //删除多个分组
    @PUT("Users/managed-productgroup-collections")
    Call<StatusOnlyResp> removeMultiGroup(@Body List<String>ids);

    /**
     * All four Add calls post the same AddCollectionParam body type, so the endpoint alone decides
     * which collection is changed.
     */
    @POST("Users/Collection/AddProduct")
    Call<StatusOnlyResp> addProduct(@Body AddCollectionParam param);

    /**
     * Adds a product group to the collection, with the same body type as addProduct.
     */
    @POST("Users/Collection/AddGroup")
    Call<StatusOnlyResp> addGroup(@Body AddCollectionParam param);

    /**
     * Adds an article to the collection, with the same body type.
     */
    @POST("Users/Collection/AddArticle")
    Call<StatusOnlyResp> addArticle(@Body AddCollectionParam param);

    /**
     * Adds a shop to the collection, with the same body type.
     */
    @POST("Users/Collection/AddShop")
    Call<StatusOnlyResp> addShop(@Body AddCollectionParam param);

    /**
     * Posts the feedback form as the body and returns a FeedbackVo rather than a bare status.
     */
    @POST("Common/feedback")
    Call<FeedbackVo> submitFeedback(@Body FeedbackSubmitParam param);

    /**
     * Lists the version log entries; queryVersionInfo fetches a single entry by its integer code.
     */
    @GET("Common/VersionLog/List")
    Call<List<VersionInfo>> queryVersionInfoList();


    /**
     * The code is an Integer path value; e.g. code 3 requests Common/VersionLog/3.
     */
    @GET("Common/VersionLog/{code}")
    Call<VersionInfoDetail>queryVersionInfo(@Path("code") Integer code);

    /**
     * Returns the rates against one base currency code as an AllCurrencies object; e.g. a base of
     * JPY requests Rate/GetRateByBase/JPY.
     */
    @GET("Rate/GetRateByBase/{baseCurrency}")
    Call<AllCurrencies> queryAllCurrencies(@Path("baseCurrency") String baseCurrency);

    /**
     * Fetches a single rate between two currency codes, base first and target second, both in the
     * path.
     */
    @GET("Rate/GetRate/{baseCurrency}/{toCurrency}")
    Call<Currency> queryCurrency(@Path("baseCurrency") String baseCurrency, @Path("toCurrency") String toCurrency);
}
