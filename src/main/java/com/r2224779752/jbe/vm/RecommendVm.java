/*
 * Loads the content of the recommendation screens from the server and keeps each result in its own
 * LiveData for views to observe. Every query method enqueues one call on the shared api proxy. In
 * its onSuccess override it replaces one holder's value with the returned list. No method reads
 * any holder, so the methods can run in any order, and each holder shows the last response
 * delivered to it. Banner lists, product-group lists and the top category list are kept apart.
 */
package com.r2224779752.jbe.vm;

import androidx.lifecycle.MutableLiveData;

import com.r2224779752.jbe.api.RecommendApi;
import com.r2224779752.jbe.base.BaseViewModel;
import com.r2224779752.jbe.bean.BannerContent;
import com.r2224779752.jbe.bean.Category;
import com.r2224779752.jbe.bean.ProductGroup;
import com.r2224779752.jbe.http.RetrofitUtils;
import com.r2224779752.jbe.http.VmCallback;
import com.r2224779752.jbe.util.Constants;

import java.util.List;

import retrofit2.Call;

public class RecommendVm extends BaseViewModel {

    /**
     * Banner lists, one per page section; each holder is written by exactly one query...Banner
     * method below.
     */
    public MutableLiveData<List<BannerContent>> categoryBannerData = new MutableLiveData<>();
    public MutableLiveData<List<BannerContent>> themeBannerData = new MutableLiveData<>();
    public MutableLiveData<List<BannerContent>> seasonBannerData = new MutableLiveData<>();
    public MutableLiveData<List<BannerContent>> newProductsBannerData = new MutableLiveData<>();
    public MutableLiveData<List<BannerContent>> brandSpecialBannerData = new MutableLiveData<>();

    /**
     * Product-group lists, each filled by one method that calls querRecommend with a different
     * group type.
     */
    public MutableLiveData<List<ProductGroup>> themeData = new MutableLiveData<>();
    public MutableLiveData<List<ProductGroup>> seasonData = new MutableLiveData<>();
    public MutableLiveData<List<ProductGroup>> categoryData = new MutableLiveData<>();
    public MutableLiveData<List<ProductGroup>> newProductsData = new MutableLiveData<>();
    public MutableLiveData<List<ProductGroup>> brandSpecialData = new MutableLiveData<>();

    // 一级品类分类列表
    public MutableLiveData<List<Category>> topCategoryData = new MutableLiveData<>();

    /**
     * Built once per view model and shared by every query method.
     */
    private RecommendApi api = RetrofitUtils.api(RecommendApi.class);


    public void queryThemeBanner() {
        // setValue replaces the previous list and must run on the main thread, so the callback has
        // to be delivered there. Only onSuccess is overridden, so the holder keeps its old value
        // whenever that method is not called.
        RetrofitUtils.enqueue(api.queryThemeBanner(), new VmCallback<List<BannerContent>>() {
            @Override
            public void onSuccess(Call call, List<BannerContent> vo) {
                themeBannerData.setValue(vo);
            }
        });

    }

    public void querySeasonBanner() {
        RetrofitUtils.enqueue(api.querySeasonBanner(), new VmCallback<List<BannerContent>>() {
            @Override
            public void onSuccess(Call call, List<BannerContent> vo) {
                seasonBannerData.setValue(vo);
            }
        });
    }

    public void queryCategoryBanner() {
        RetrofitUtils.enqueue(api.queryCategoryBanner(), new VmCallback<List<BannerContent>>() {
            @Override
            public void onSuccess(Call call, List<BannerContent> vo) {
                categoryBannerData.setValue(vo);
            }
        });
    }

    public void queryNewProductBanner() {
        RetrofitUtils.enqueue(api.queryNewProductsBanner(), new VmCallback<List<BannerContent>>() {
            @Override
            public void onSuccess(Call call, List<BannerContent> vo) {
                newProductsBannerData.setValue(vo);
            }
        });
    }

    public void queryBrandSpecialBanner() {
        RetrofitUtils.enqueue(api.queryBrandSpecialBanner(), new VmCallback<List<BannerContent>>() {
            @Override
            public void onSuccess(Call call, List<BannerContent> vo) {
                brandSpecialBannerData.setValue(vo);
            }
        });
    }

    public void queryRecommendCategory() {
        // Asking for page 1 with a page size of Integer.MAX_VALUE requests every CATEGORY group in
        // one call, so the caller does no paging. New products and brand specials use the same
        // pattern.
        RetrofitUtils.enqueue(api.querRecommend(Constants.RECOMMEND_GROUP_TYPE.CATEGORY, 1, Integer.MAX_VALUE), new VmCallback<List<ProductGroup>>() {
            @Override
            public void onSuccess(Call call, List<ProductGroup> vo) {
                categoryData.setValue(vo);
            }
        });
    }

    /**
     * Here paging comes from the caller, and each response replaces themeData. Loading page 2
     * therefore delivers only page 2's groups, and any merging of pages must be done by the
     * observer.
     */
    public void queryRecommendTheme(int pageNum, int pageSize) {
        RetrofitUtils.enqueue(api.querRecommend(Constants.RECOMMEND_GROUP_TYPE.THEME, pageNum, pageSize), new VmCallback<List<ProductGroup>>() {
            @Override
            public void onSuccess(Call call, List<ProductGroup> vo) {
                themeData.setValue(vo);
            }
        });
    }

    public void queryRecommendSeason(int seasonType) {
        // seasonType is sent as the group type itself, so the caller picks which seasonal set to
        // load. Every type lands in the single seasonData holder, so after two calls it shows
        // whichever response arrived last.
        RetrofitUtils.enqueue(api.querRecommend(seasonType, 1, Integer.MAX_VALUE), new VmCallback<List<ProductGroup>>() {
            @Override
            public void onSuccess(Call call, List<ProductGroup> vo) {
                seasonData.setValue(vo);
            }
        });
    }

    public void queryRecommendNewProducts() {
        RetrofitUtils.enqueue(api.querRecommend(Constants.RECOMMEND_GROUP_TYPE.NEW_PRODUCT, 1, Integer.MAX_VALUE), new VmCallback<List<ProductGroup>>() {
            @Override
            public void onSuccess(Call call, List<ProductGroup> vo) {
                newProductsData.setValue(vo);
            }
        });
    }

    public void queryRecommendBrandSpecial() {
        RetrofitUtils.enqueue(api.querRecommend(Constants.RECOMMEND_GROUP_TYPE.BRAND_SPECIAL, 1, Integer.MAX_VALUE), new VmCallback<List<ProductGroup>>() {
            @Override
            public void onSuccess(Call call, List<ProductGroup> vo) {
                brandSpecialData.setValue(vo);
            }
        });
    }

    public void queryCategoryTabData() {
        RetrofitUtils.enqueue(api.queryTop(), new VmCallback<List<Category>>() {
            @Override
            public void onSuccess(Call call, List<Category> vo) {
                topCategoryData.setValue(vo);
            }
        });
    }


}
