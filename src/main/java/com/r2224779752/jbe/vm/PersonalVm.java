/*
 * Drives the personal area's server operations: collections of products, groups, articles and
 * shops, wish lists and their entries, version info, currency rates and feedback. Each public
 * method builds any request body it needs from its arguments. It then starts one asynchronous call
 * through RetrofitUtils.enqueue on the shared PersonalApi, and in the callback sets the decoded
 * result on a dedicated MutableLiveData that views observe. Adds, removes and wish-list edits each
 * report to their own StatusOnlyResp holder, so an observer of one action never sees another
 * action's status. The four updateLocal methods set no LiveData; instead they serialize the
 * fetched list to JSON with Gson and store it in ACache under a fixed key.
 */
package com.r2224779752.jbe.vm;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.r2224779752.jbe.api.PersonalApi;
import com.r2224779752.jbe.base.BaseViewModel;
import com.r2224779752.jbe.base.JbeApp;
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
import com.r2224779752.jbe.http.RetrofitUtils;
import com.r2224779752.jbe.util.ACache;

import java.util.ArrayList;
import java.util.List;

public class PersonalVm extends BaseViewModel {
    /**
     * Holders come in a family per collection type: the fetched list, then one status holder each
     * for add, single remove and bulk remove. None of the status callbacks refetch, so a view that
     * wants a fresh list after an add must call the matching query again.
     */
    public MutableLiveData<List<Product>> productCollection =
            new MutableLiveData<>();
    public MutableLiveData<StatusOnlyResp> addProductResp = new
            MutableLiveData<>();
    public MutableLiveData<StatusOnlyResp> addProductToWishListResp = new
            MutableLiveData<>();
    public MutableLiveData<StatusOnlyResp> addMultiProductToWishListResp = new
            MutableLiveData<>();
    public MutableLiveData<StatusOnlyResp> removeProductResp = new
            MutableLiveData<>();
    public MutableLiveData<StatusOnlyResp> removeMultiProductResp = new
            MutableLiveData<>();
    public MutableLiveData<List<CollectionGroup>> groupCollection = new
            MutableLiveData<>();
    public MutableLiveData<StatusOnlyResp> addGroupResp = new
            MutableLiveData<>();
    public MutableLiveData<StatusOnlyResp> removeGroupResp = new
            MutableLiveData<>();
    public MutableLiveData<StatusOnlyResp> removeMultiGroupResp = new
            MutableLiveData<>();
    public MutableLiveData<List<CollectionArticle>> articleCollection = new
            MutableLiveData<>();
    public MutableLiveData<StatusOnlyResp> addArticleResp = new
            MutableLiveData<>();
    public MutableLiveData<StatusOnlyResp> removeArticleResp = new
            MutableLiveData<>();
    public MutableLiveData<StatusOnlyResp> removeMultiArticleResp = new
            MutableLiveData<>();
    public MutableLiveData<List<ShopDetail>> shopCollection = new
            MutableLiveData<>();
    public MutableLiveData<StatusOnlyResp> addShopResp = new
            MutableLiveData<>();
    public MutableLiveData<StatusOnlyResp> removeShopResp = new
            MutableLiveData<>();
    public MutableLiveData<StatusOnlyResp> removeMultiShopResp = new
            MutableLiveData<>();
    /**
     * Version, currency and wish-list holders follow. Each keeps only the latest reply, so two
     * overlapping queries for different ids or currencies leave whichever reply was set last.
     */
    public MutableLiveData<List<VersionInfo>> versionInfoListData = new
            MutableLiveData<>();
    public MutableLiveData<VersionInfoDetail> versionInfoDetailData = new
            MutableLiveData<>();
    public MutableLiveData<AllCurrencies> allCurrenciesData = new
            MutableLiveData<>();
    public MutableLiveData<Currency> currencyData = new MutableLiveData<>();
    public MutableLiveData<List<WishList>> wishListsData = new
            MutableLiveData<>();
    public MutableLiveData<List<WishListDetail>> wishListsDetailData = new
            MutableLiveData<>();
    public MutableLiveData<StatusOnlyResp> createWishListResp = new
            MutableLiveData<>();
    public MutableLiveData<StatusOnlyResp> deleteWishListResp = new
            MutableLiveData<>();
    public MutableLiveData<StatusOnlyResp> deleteMultiWishListResp = new
            MutableLiveData<>();
    public MutableLiveData<StatusOnlyResp> changeWishListNameResp = new
            MutableLiveData<>();
    public MutableLiveData<StatusOnlyResp> deleteWishListDetailResp = new
            MutableLiveData<>();
    public MutableLiveData<StatusOnlyResp> deleteMultiWishListDetailResp = new
            MutableLiveData<>();
    public MutableLiveData<StatusOnlyResp> moveWishListDetailResp = new
            MutableLiveData<>();

    /**
     * Created once per instance and used by every method. All calls below are asynchronous, so
     * each method returns before its holder changes.
     */
    private PersonalApi api = RetrofitUtils.api(PersonalApi.class);


    /**
     * Feeds productCollection for display. updateLocalProductCollection sends the same request but
     * writes to the cache instead, so calling both makes two requests.
     */
    public void queryProductCollection() {
        RetrofitUtils.enqueue(api.queryProductCollection()
                , (call, products) -> productCollection.setValue(products));
    }

    /**
     * Keeps an on-device copy: the product list becomes a JSON string stored in ACache under the
     * key Product_colllection, spelled exactly so, which any code reading the cache must match. No
     * LiveData changes, so observers are not told when the copy is refreshed.
     */
    public void updateLocalProductCollection() {
        RetrofitUtils.enqueue(api.queryProductCollection(), (call, products) -> {
            Gson gson = new Gson();
            String productsJson = gson.toJson(products);
            ACache.get(JbeApp.getInstence()).put("Product_colllection", productsJson);
        });
    }

    /**
     * The id is wrapped in AddCollectionParam as the request body. The same param class serves
     * addGroup, addArticle and addShop, so only the endpoint tells these four adds apart.
     */
    public void addProduct(Integer productId) {
        AddCollectionParam param = new AddCollectionParam(productId);
        RetrofitUtils.enqueue(api.addProduct(param)
                , (call, statusOnly) -> addProductResp.setValue(statusOnly));
    }

    /**
     * Only two ids are sent: product.getProductId() and wishList.getWishListId(). A null product
     * or wishList throws NullPointerException here, before any request is made.
     */
    public void addProductToWisList(Product product, WishList wishList) {
        AddProductToWishListParam param = new AddProductToWishListParam(
                product.getProductId()
                , wishList.getWishListId());
        RetrofitUtils.enqueue(api.addProductToWisList(param)
                , (call, statusOnly) -> addProductToWishListResp.setValue(statusOnly));
    }

    /**
     * Builds one param per product, each carrying the same wish-list id, and sends them all in a
     * single request. For three products and list id 7, the body holds the pairs (p1,7), (p2,7)
     * and (p3,7). An empty productList still sends a request with an empty list, and a null one
     * throws before sending.
     */
    public void addMultiProductToWisList(List<Product> productList, WishList wishList) {
        List<AddProductToWishListParam> paramList = new ArrayList<>();
        for (Product product : productList) {
            paramList.add(new AddProductToWishListParam(product.getProductId()
                    , wishList.getWishListId()));
        }
        RetrofitUtils.enqueue(api.addMultiProductToWisList(paramList)
                , (call, statusOnly) -> addMultiProductToWishListResp.setValue(statusOnly));
    }

    /**
     * Removal sends the bare id as the argument, not an AddCollectionParam body as addProduct
     * does.
     */
    public void removeProduct(Integer productId) {
        RetrofitUtils.enqueue(api.removeProduct(productId)
                , (call, statusOnly) -> removeProductResp.setValue(statusOnly));
    }

    /**
     * Ids are turned into strings with String.valueOf before sending; for products with ids 12 and
     * 40, the request carries ["12", "40"]. Order follows productList, and duplicates are sent as
     * given.
     */
    public void removeMultiProduct(List<Product> productList) {
        List<String> productIdList = new ArrayList<>();
        for (Product product : productList) {
            productIdList.add(String.valueOf(product.getProductId()));
        }
        RetrofitUtils.enqueue(api.removeMultiProduct(productIdList)
                , (call, statusOnly) -> removeMultiProductResp.setValue(statusOnly));
    }

    /**
     * Same pattern as queryProductCollection, for CollectionGroup entries.
     */
    public void queryGroupCollection() {
        RetrofitUtils.enqueue(api.queryGrouptCollection()
                , (call, groups) -> groupCollection.setValue(groups));
    }

    /**
     * Stored under Group_colllection. As with products, this only writes the cache and sets no
     * LiveData.
     */
    public void updateLocalGroupCollection() {
        RetrofitUtils.enqueue(api.queryGrouptCollection(), (call, groups) -> {
            Gson gson = new Gson();
            String groupsJson = gson.toJson(groups);
            ACache.get(JbeApp.getInstence()).put("Group_colllection", groupsJson);
        });
    }

    public void addGroup(Integer groupId) {
        AddCollectionParam param = new AddCollectionParam(groupId);
        RetrofitUtils.enqueue(api.addGroup(param)
                , (call, statusOnly) -> addGroupResp.setValue(statusOnly));
    }

    public void removeGroup(Integer groupId) {
        RetrofitUtils.enqueue(api.removeGroup(groupId)
                , (call, statusOnly) -> removeGroupResp.setValue(statusOnly));
    }

    /**
     * Each CollectionGroup is keyed by getProductGroupId, turned into a string as in
     * removeMultiProduct.
     */
    public void removeMultiGroup(List<CollectionGroup> groupList) {
        List<String> groupIdList = new ArrayList<>();
        for (CollectionGroup group : groupList) {
            groupIdList.add(String.valueOf(group.getProductGroupId()));
        }
        RetrofitUtils.enqueue(api.removeMultiGroup(groupIdList)
                , (call, statusOnly) -> removeMultiGroupResp.setValue(statusOnly));
    }


    public void queryArticleCollection() {
        RetrofitUtils.enqueue(api.queryArticleCollection()
                , (call, articles) -> articleCollection.setValue(articles));
    }

    /**
     * Written under Article_colllection. The four cache keys differ only in their prefix, so a new
     * collection type needs its own prefix or it will overwrite another type's copy.
     */
    public void updateLocalArticleCollection() {
        RetrofitUtils.enqueue(api.queryArticleCollection(), (call, articles) -> {
            Gson gson = new Gson();
            String articlesJson = gson.toJson(articles);
            ACache.get(JbeApp.getInstence()).put("Article_colllection", articlesJson);
        });
    }

    public void addArticle(Integer articleId) {
        AddCollectionParam param = new AddCollectionParam(articleId);
        RetrofitUtils.enqueue(api.addArticle(param)
                , (call, statusOnly) -> addArticleResp.setValue(statusOnly));
    }

    public void removeArticle(Integer articleId) {
        RetrofitUtils.enqueue(api.removeArticle(articleId)
                , (call, statusOnly) -> removeArticleResp.setValue(statusOnly));
    }

    /**
     * Each article contributes getArticleId as a string, in list order. An empty list still sends
     * one request.
     */
    public void removeMultiArticle(List<CollectionArticle> articleList) {
        List<String> articleIdList = new ArrayList<>();
        for (CollectionArticle article : articleList) {
            articleIdList.add(String.valueOf(article.getArticleId()));
        }
        RetrofitUtils.enqueue(api.removeMultiArticle(articleIdList)
                , (call, statusOnly) -> removeMultiArticleResp.setValue(statusOnly));
    }


    public void queryShopCollection() {
        RetrofitUtils.enqueue(api.queryShopCollection()
                , (call, shops) -> shopCollection.setValue(shops));
    }

    /**
     * Shop lists are cached under Shop_colllection, with no LiveData update.
     */
    public void updateLocalShopCollection() {
        RetrofitUtils.enqueue(api.queryShopCollection(), (call, shops) -> {
            Gson gson = new Gson();
            String shopsJson = gson.toJson(shops);
            ACache.get(JbeApp.getInstence()).put("Shop_colllection", shopsJson);
        });
    }

    public void addShop(Integer shopId) {
        AddCollectionParam param = new AddCollectionParam(shopId);
        RetrofitUtils.enqueue(api.addShop(param)
                , (call, statusOnly) -> addShopResp.setValue(statusOnly));
    }

    public void removeShop(Integer shopId) {
        RetrofitUtils.enqueue(api.removeShop(shopId)
                , (call, statusOnly) -> removeShopResp.setValue(statusOnly));
    }

    /**
     * Shops are keyed by getRetailShopId, turned into strings in list order.
     */
    public void removeMultiShop(List<ShopDetail> shopList) {
        List<String> shopIdList = new ArrayList<>();
        for (ShopDetail shop : shopList) {
            shopIdList.add(String.valueOf(shop.getRetailShopId()));
        }
        RetrofitUtils.enqueue(api.removeMultiShop(shopIdList)
                , (call, statusOnly) -> removeMultiShopResp.setValue(statusOnly));
    }


    public void queryVersionInfoList() {
        RetrofitUtils.enqueue(api.queryVersionInfoList()
                , (call, versions) -> versionInfoListData.setValue(versions));
    }

    /**
     * versionId is passed through unchanged, and the returned detail replaces any previous one in
     * versionInfoDetailData.
     */
    public void queryVersionInfo(Integer versionId) {
        RetrofitUtils.enqueue(api.queryVersionInfo(versionId)
                , (call, versionDetail) -> versionInfoDetailData.setValue(versionDetail));
    }

    /**
     * base is forwarded as given, and the whole rate set for it arrives as one AllCurrencies
     * value.
     */
    public void queryAllCurrencies(String base) {
        RetrofitUtils.enqueue(api.queryAllCurrencies(base)
                , (call, allCurrencies) -> allCurrenciesData.setValue(allCurrencies));
    }

    /**
     * Only one currency pair is held. A second queryCurrency with other codes replaces the first
     * pair's result once its reply is set.
     */
    public void queryCurrency(String from, String to) {
        RetrofitUtils.enqueue(api.queryCurrency(from, to)
                , (call, currency) -> currencyData.setValue(currency));
    }

    /**
     * Holds the FeedbackVo that the server returns for submitFeedback, rather than a bare status.
     */
    public MutableLiveData<FeedbackVo> feedbackData = new MutableLiveData<>();

    public void submitFeedback(FeedbackSubmitParam param) {
        RetrofitUtils.enqueue(api.submitFeedback(param)
                , (call, feedbackVo) -> feedbackData.setValue(feedbackVo));
    }

    public void queryWishLists() {
        RetrofitUtils.enqueue(api.queryWishLists()
                , (call, wishLists) -> wishListsData.setValue(wishLists));
    }

    /**
     * The holder does not record which wishListId its entries belong to. A view that fires several
     * of these queries must therefore tell replies apart itself.
     */
    public void queryWishListDetail(Integer wishListId) {
        RetrofitUtils.enqueue(api.queryWishListDetail(wishListId)
                , (call, wishListDetails) -> wishListsDetailData.setValue(wishListDetails));
    }

    /**
     * The name is set on a fresh CreateWishListParam. This method does no trimming or empty check
     * on it.
     */
    public void createWishList(String listName) {
        CreateWishListParam param = new CreateWishListParam();
        param.setListName(listName);
        RetrofitUtils.enqueue(api.createWishList(param)
                , (call, statusOnly) -> createWishListResp.setValue(statusOnly));
    }

    /**
     * Only the id is taken from wishList. A null wishList throws before the request is sent.
     */
    public void deleteWishList(WishList wishList) {
        DeleteWishListParam deleteWishListParam = new DeleteWishListParam();
        deleteWishListParam.setWishListId(wishList.getWishListId());
        RetrofitUtils.enqueue(api.deleteWishList(deleteWishListParam)
                , (call, statusOnly) -> deleteWishListResp.setValue(statusOnly));
    }

    /**
     * Builds one DeleteWishListParam per list, in input order, and sends them together. A single
     * status then reports on the whole batch.
     */
    public void deleteMultiWishList(List<WishList> wishLists) {
        List<DeleteWishListParam> deleteWishListParamList = new ArrayList<>();
        for (WishList wishList : wishLists) {
            DeleteWishListParam deleteWishListParam = new DeleteWishListParam();
            deleteWishListParam.setWishListId(wishList.getWishListId());
            deleteWishListParamList.add(deleteWishListParam);
        }
        RetrofitUtils.enqueue(api.deleteMultiWishList(deleteWishListParamList)
                , (call, statusOnly) -> deleteMultiWishListResp.setValue(statusOnly));
    }

    /**
     * The new name comes first and the id of the list being renamed second, matching the order of
     * the ChangeWishListNameParam constructor.
     */
    public void changeWishListName(String newListName, Integer oldListId) {
        ChangeWishListNameParam param = new ChangeWishListNameParam(newListName, oldListId);
        RetrofitUtils.enqueue(api.changeWishListName(param)
                , (call, statusOnly) -> changeWishListNameResp.setValue(statusOnly));
    }

    /**
     * The entry's wishId and productId come from wishListDetail, but the list id is not read from
     * the entry. The caller must pass the id of the list the entry was loaded from.
     */
    public void deleteWishListDetail(WishListDetail wishListDetail, Integer listId) {
        DeleteWishListDetailParam param = new DeleteWishListDetailParam(wishListDetail.getWishId()
                , wishListDetail.getProductId(), listId);
        RetrofitUtils.enqueue(api.deleteWishListDetail(param)
                , (call, statusOnly) -> deleteWishListDetailResp.setValue(statusOnly));
    }

    /**
     * Every entry is paired with the same listId, so all entries in one call must belong to that
     * list. An empty input still sends a request.
     */
    public void deleteMultiWishListDetail(List<WishListDetail> wishListDetails, Integer listId) {
        List<DeleteWishListDetailParam> paramList = new ArrayList<>();
        for (WishListDetail wishListDetail : wishListDetails) {
            DeleteWishListDetailParam deleteWishListDetailParam = new DeleteWishListDetailParam(wishListDetail.getWishId()
                    , wishListDetail.getProductId(), listId);
            paramList.add(deleteWishListDetailParam);
        }
        RetrofitUtils.enqueue(api.deleteMultiWishListDetail(paramList)
                , (call, statusOnly) -> deleteMultiWishListDetailResp.setValue(statusOnly));
    }

    /**
     * Unlike the delete methods, the entries go whole into setUserWishes, with the source and
     * target list ids set alongside them. One status covers the whole move.
     */
    public void moveWishListDetail(Integer originalListId, Integer targetListId, List<WishListDetail> wishListDetails) {
        MoveWishListDetailParam moveWishListDetailParam = new MoveWishListDetailParam();
        moveWishListDetailParam.setOriginalListId(originalListId);
        moveWishListDetailParam.setTargetListId(targetListId);
        moveWishListDetailParam.setUserWishes(wishListDetails);
        RetrofitUtils.enqueue(api.moveWishListDetail(moveWishListDetailParam)
                , (call, statusOnly) -> moveWishListDetailResp.setValue(statusOnly));
    }
}
