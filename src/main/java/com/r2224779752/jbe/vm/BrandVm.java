/*
 * Loads data for the brand and brand-collection screens: brand and collection details, paged
 * products in a brand or collection, brand and collection lists grouped by letter, featured brands
 * and top categories. Each method enqueues a BrandApi call through RetrofitUtils with a VmCallback
 * whose onSuccess publishes the body to one LiveData field. queryGroupAlphaBetBrandColections is
 * the only method that reshapes its data. It fetches every collection and, for a nonzero category
 * id, filters them on the device by category code, dropping letter groups that end up empty.
 */
package com.r2224779752.jbe.vm;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.StringUtils;
import com.r2224779752.jbe.api.BrandApi;
import com.r2224779752.jbe.base.BaseViewModel;
import com.r2224779752.jbe.bean.BrandCollectionDetail;
import com.r2224779752.jbe.bean.BrandDetail;
import com.r2224779752.jbe.bean.BrandDetailCollection;
import com.r2224779752.jbe.bean.BrandsVo;
import com.r2224779752.jbe.bean.Category;
import com.r2224779752.jbe.bean.GroupAlphabetBrandCollectionsVo;
import com.r2224779752.jbe.bean.GroupAlphabetBrandsVo;
import com.r2224779752.jbe.bean.Product;
import com.r2224779752.jbe.http.RetrofitUtils;
import com.r2224779752.jbe.http.VmCallback;
import com.r2224779752.jbe.util.CommUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public class BrandVm extends BaseViewModel {
    public MutableLiveData<BrandDetail> brandDetailData = new MutableLiveData<>();
    public MutableLiveData<List<Product>> productInBrandData = new MutableLiveData<>();
    public MutableLiveData<BrandCollectionDetail> brandCollectionDetailData = new MutableLiveData<>();
    public MutableLiveData<List<Product>> productsInBrandCollectionData = new MutableLiveData<>();
    public MutableLiveData<List<GroupAlphabetBrandsVo>> groupAlphabetBrandsData = new MutableLiveData<>();
    public MutableLiveData<BrandsVo> featuredBrandsData = new MutableLiveData<>();
    /**
     * Loaded through BrandApi.queryTop and kept apart from the brand lists, so a screen can show
     * both.
     */
    public MutableLiveData<List<Category>> topCategoryData = new MutableLiveData<>();
    public MutableLiveData<List<GroupAlphabetBrandCollectionsVo>> groupAlphabetBrandCollectionsData = new MutableLiveData<>();
    private BrandApi api = RetrofitUtils.api(BrandApi.class);

    public void queryBrandDetail(int brandId) {
        RetrofitUtils.enqueue(api.queryBrandDetail(brandId), new VmCallback<BrandDetail>() {
            @Override
            public void onSuccess(Call call, BrandDetail body) {
                brandDetailData.setValue(body);
            }
        });
    }

    /**
     * pageNum and pageSize are passed straight to the API, and each page replaces the last value,
     * so any merging of pages is left to the observer.
     */
    public void queryProductsInBrand(int brandId, int pageNum, int pageSize) {
        RetrofitUtils.enqueue(api.queryProductInBrand(brandId, pageNum, pageSize), new VmCallback<List<Product>>() {
            @Override
            public void onSuccess(Call call, List<Product> body) {
                productInBrandData.setValue(body);
            }
        });
    }


    public void queryCollectionDetail(int collectionId) {
        RetrofitUtils.enqueue(api.queryCollectionDetail(collectionId), new VmCallback<BrandCollectionDetail>() {
            @Override
            public void onSuccess(Call call, BrandCollectionDetail body) {
                brandCollectionDetailData.setValue(body);
            }
        });
    }

    /**
     * Pages like queryProductsInBrand, keyed by collection id, and each page overwrites the
     * previous one.
     */
    public void queryProductsInBrandCollection(int collectionId, int pageNum, int pageSize) {
        RetrofitUtils.enqueue(api.queryProductsInBrandCollection(collectionId, pageNum, pageSize), new VmCallback<List<Product>>() {
            @Override
            public void onSuccess(Call call, List<Product> body) {
                productsInBrandCollectionData.setValue(body);
            }
        });
    }

    public void queryGroupAlphaBetBrands() {
        RetrofitUtils.enqueue(api.queryGroupAlphabetBrands(), new VmCallback<List<GroupAlphabetBrandsVo>>() {
            @Override
            public void onSuccess(Call call, List<GroupAlphabetBrandsVo> body) {
                groupAlphabetBrandsData.setValue(body);
            }
        });
    }

    public void queryFeaturedBrands() {
        RetrofitUtils.enqueue(api.queryFeaturedBrands(), new VmCallback<BrandsVo>() {
            @Override
            public void onSuccess(Call call, BrandsVo body) {
                featuredBrandsData.setValue(body);
            }
        });
    }

    public void queryTopCategory() {
        RetrofitUtils.enqueue(api.queryTop(), new VmCallback<List<Category>>() {
            @Override
            public void onSuccess(Call call, List<Category> body) {
                topCategoryData.setValue(body);
            }
        });
    }

    /**
     * categoryId is never sent to the server; the full list is fetched and any filtering happens
     * in onSuccess.
     */
    public void queryGroupAlphaBetBrandColections(int categoryId) {
        RetrofitUtils.enqueue(api.queryGroupAlphabetBrandCollections(), new VmCallback<List<GroupAlphabetBrandCollectionsVo>>() {
            @Override
            public void onSuccess(Call call, List<GroupAlphabetBrandCollectionsVo> body) {
                // 0 means no filter, and the server body is published unchanged, even if it is
                // null.
                if (categoryId == 0) {
                    groupAlphabetBrandCollectionsData.setValue(body);
                } else {
                    // A new list is always published on this branch, so a null body or no matches
                    // gives observers an empty list rather than null.
                    List<GroupAlphabetBrandCollectionsVo> bodys = new ArrayList<>();
                    if (CommUtil.isListNotEmpty(body)) {
                        for (GroupAlphabetBrandCollectionsVo letterGroup : body) {
                            // Filtered collections go into new group objects, so the fetched
                            // groups keep their full lists.
                            List<BrandDetailCollection> bodyList = letterGroup.getBrandCollections();
                            if (CommUtil.isListNotEmpty(bodyList)) {
                                List<BrandDetailCollection> newGroupList = new ArrayList<>();
                                for (BrandDetailCollection bCollect : bodyList) {
                                    String categoryCodes = bCollect.getCategoryCodes();
                                    // A collection with null or empty codes can never match a
                                    // nonzero id.
                                    if (StringUtils.isEmpty(categoryCodes)){
                                        continue;
                                    }
                                    // The codes are a comma-separated list matched code by code: for
                                    // id 5, "5" and "15,5" match but "15,25" does not.
                                    if (Arrays.asList(categoryCodes.split(",")).contains(String.valueOf(categoryId))) {
                                        // Codes are compared as exact strings, so a piece with
                                        // surrounding spaces, such as " 5" from "15, 5", does not
                                        // match id 5.
                                        newGroupList.add(bCollect);
                                    }
                                }
                                // A letter group is kept only if at least one collection matched;
                                // for id 5, a group whose only codes are "1" and "2" is dropped.
                                if (CommUtil.isListNotEmpty(newGroupList)){
                                    GroupAlphabetBrandCollectionsVo bCollectionsVo = new GroupAlphabetBrandCollectionsVo();
                                    // The new group keeps the original letter and holds only the
                                    // matched collections.
                                    bCollectionsVo.setAlphabet(letterGroup.getAlphabet());
                                    bCollectionsVo.setBrandCollections(newGroupList);
                                    bodys.add(bCollectionsVo);
                                }

                            }
                        }
                    }
                    groupAlphabetBrandCollectionsData.setValue(bodys);
                }

            }
        });
    }
}
