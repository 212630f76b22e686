/*
 * Loads home-screen content for the views. Each query method starts one asynchronous request
 * through RetrofitUtils.enqueue on the shared JiangApi instance. In the response callback it
 * stores the decoded body in its own public MutableLiveData, which the views observe. The methods
 * share no state beyond the api field and these holders, so they can be called in any order and
 * independently of one another. Each holder keeps only its most recent value, and an observer that
 * subscribes later still receives it. The first eight queries use anonymous VmCallback subclasses
 * and the rest pass lambdas to enqueue.
 */
package com.r2224779752.jbe.vm;

import androidx.lifecycle.MutableLiveData;

import com.r2224779752.jbe.api.JiangApi;
import com.r2224779752.jbe.base.BaseViewModel;
import com.r2224779752.jbe.bean.BannerContent;
import com.r2224779752.jbe.bean.BrandsVo;
import com.r2224779752.jbe.bean.HomeOthers;
import com.r2224779752.jbe.bean.HotRankingVo;
import com.r2224779752.jbe.bean.Product;
import com.r2224779752.jbe.bean.ProductGroupVo;
import com.r2224779752.jbe.bean.ProductsVo;
import com.r2224779752.jbe.bean.SbqRankDetailParams;
import com.r2224779752.jbe.bean.SbqRankVo;
import com.r2224779752.jbe.http.RetrofitUtils;
import com.r2224779752.jbe.http.VmCallback;

import java.util.List;

import retrofit2.Call;

public class JiangVm extends BaseViewModel {
    /**
     * ViewModel的数据 决定了View的如何展示
     */

    public MutableLiveData<List<BannerContent>> bannerContentData = new MutableLiveData<List<BannerContent>>();
    /**
     * Each holder has no value until the first response for its query is set, so observers see
     * nothing before then.
     */
    public MutableLiveData<HomeOthers> homeOthersData = new MutableLiveData<>();
    public MutableLiveData<ProductGroupVo> categoryData = new MutableLiveData<>();
    public MutableLiveData<ProductGroupVo> themeData = new MutableLiveData<>();
    public MutableLiveData<ProductGroupVo> seasonData = new MutableLiveData<>();
    public MutableLiveData<ProductGroupVo> newProductsData = new MutableLiveData<>();
    public MutableLiveData<ProductsVo> hotProductsData = new MutableLiveData<>();
    public MutableLiveData<BrandsVo> recentUpdatesData = new MutableLiveData<>();
    /**
     * Set locally through postAlphaValue and not by any request, unlike every other holder here.
     */
    public MutableLiveData<Float> alphaData = new MutableLiveData<>();

    /**
     * Built once per ViewModel instance and shared by every query method below.
     */
    private JiangApi api = RetrofitUtils.api(JiangApi.class);

    /**
     * It calls setValue, not postValue, so the caller must be on the main thread, which LiveData's
     * setValue asserts.
     */
    public void postAlphaValue(float alpha) {
        alphaData.setValue(alpha);
    }

    public void queryBanner() {
        // setValue in onSuccess needs the main thread, so this relies on enqueue delivering the
        // callback there. A reply that never reaches onSuccess leaves bannerContentData as it was.
        RetrofitUtils.enqueue(api.queryBanners(), new VmCallback<List<BannerContent>>() {
            @Override
            public void onSuccess(Call call, List<BannerContent> bean) {
                bannerContentData.setValue(bean);
            }
        });
    }

    /**
     * The result is a single HomeOthers object stored in homeOthersData, not a banner list.
     */
    public void queryTop2Banner() {
        RetrofitUtils.enqueue(api.queryTop2Banners(), new VmCallback<HomeOthers>() {
            @Override
            public void onSuccess(Call call, HomeOthers bean) {
                homeOthersData.setValue(bean);
            }
        });
    }

    public void queryRecommendCategory() {
        RetrofitUtils.enqueue(api.queryCategory(), new VmCallback<ProductGroupVo>() {
            @Override
            public void onSuccess(Call call, ProductGroupVo bean) {
                categoryData.setValue(bean);
            }
        });
    }

    public void queryRecommendTheme() {
        RetrofitUtils.enqueue(api.queryTheme(), new VmCallback<ProductGroupVo>() {
            @Override
            public void onSuccess(Call call, ProductGroupVo bean) {
                themeData.setValue(bean);
            }
        });
    }

    public void queryRecommendSeason() {
        RetrofitUtils.enqueue(api.querySeason(), new VmCallback<ProductGroupVo>() {
            @Override
            public void onSuccess(Call call, ProductGroupVo bean) {
                seasonData.setValue(bean);
            }
        });
    }

    public void queryRecommendNewProducts() {
        RetrofitUtils.enqueue(api.queryNewProducts(), new VmCallback<ProductGroupVo>() {
            @Override
            public void onSuccess(Call call, ProductGroupVo bean) {
                newProductsData.setValue(bean);
            }
        });
    }

    /**
     * Unlike the recommend queries, this result is a ProductsVo, not a ProductGroupVo.
     */
    public void queryHotProducts() {
        RetrofitUtils.enqueue(api.queryHotProducts(), new VmCallback<ProductsVo>() {
            @Override
            public void onSuccess(Call call, ProductsVo bean) {
                hotProductsData.setValue(bean);
            }
        });
    }

    public void queryRecentUpdates() {
        RetrofitUtils.enqueue(api.queryRecentUpdates(), new VmCallback<BrandsVo>() {
            @Override
            public void onSuccess(Call call, BrandsVo bean) {
                recentUpdatesData.setValue(bean);
            }
        });
    }

    /**
     * Ranking lists and their per-ranking product lists are kept in separate holders, so loading a
     * detail does not disturb the list an observer already shows.
     */
    public MutableLiveData<HotRankingVo> hotRankingListData = new MutableLiveData<>();
    public MutableLiveData<List<Product>> hotRankingDetailData = new MutableLiveData<>();

    public MutableLiveData<SbqRankVo> sbqRankListData = new MutableLiveData<>();
    public MutableLiveData<List<Product>> sbqRankDetailData = new MutableLiveData<>();

    public MutableLiveData<List<BannerContent>> top3BannerData = new MutableLiveData<>();
    public MutableLiveData<List<BannerContent>> top4BannerData = new MutableLiveData<>();


    /**
     * Calling again before the first reply arrives issues a second request, and whichever reply is
     * set last stays in hotRankingListData.
     */
    public void queryHotRankingList() {
        RetrofitUtils.enqueue(api.queryHotRankingList()
                , (call, hotRankingVo) -> hotRankingListData.setValue(
                        hotRankingVo));
    }

    /**
     * The detail list replaces the previous ranking's list rather than merging with it. With two ids
     * in flight, the later response wins whichever id it was for.
     */
    public void queryHotRankingDetail(Integer productRankId) {
        RetrofitUtils.enqueue(api.queryHotRankingDetail(productRankId)
                , (call, list) -> hotRankingDetailData.setValue(list));
    }

    public void querySbqRankList() {
        RetrofitUtils.enqueue(api.querySbqRankList()
                , (call, sbqRankVo) -> sbqRankListData.setValue(sbqRankVo));
    }

    /**
     * params is sent as the caller built it, and the returned product list replaces any earlier
     * value in sbqRankDetailData.
     */
    public void querySbqRankDetail(SbqRankDetailParams params) {
        RetrofitUtils.enqueue(api.querySbqRankDetail(params), (call, souBeiQianRanks) -> sbqRankDetailData
                .setValue(souBeiQianRanks));
    }

    /**
     * Top3 and top4 banners are held apart from bannerContentData, so the three banner areas
     * update independently of each other.
     */
    public void queryTop3Banners() {
        RetrofitUtils.enqueue(api.queryTop3Banners(), (call, bannerContents) -> top3BannerData.setValue(bannerContents));
    }

    public void queryTop4Banners() {
        RetrofitUtils.enqueue(api.queryTop4Banners(), (call, bannerContents) -> top4BannerData.setValue(bannerContents));
    }
}
