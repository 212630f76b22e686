/*
 * Loads category data: the top level, second and third levels for a given id, a named category
 * banner and paged products in a category. Each method enqueues a CategoryApi call through
 * RetrofitUtils, and its VmCallback's onSuccess sets one LiveData field with the body unchanged.
 * The three levels publish to separate fields, so loading a deeper level never overwrites a
 * shallower one.
 */
package com.r2224779752.jbe.vm;

import androidx.lifecycle.MutableLiveData;

import com.r2224779752.jbe.api.CategoryApi;
import com.r2224779752.jbe.base.BaseViewModel;
import com.r2224779752.jbe.bean.BannerContent;
import com.r2224779752.jbe.bean.Category;
import com.r2224779752.jbe.bean.Product;
import com.r2224779752.jbe.http.RetrofitUtils;
import com.r2224779752.jbe.http.VmCallback;

import java.util.List;

import retrofit2.Call;

public class CategoryVm extends BaseViewModel {
    public MutableLiveData<List<Category>> topCategoryData = new MutableLiveData<>();
    /**
     * Holds only the latest second-level response; a new querySecondCategory call replaces the
     * list for the previous id.
     */
    public MutableLiveData<List<Category>> secondCategoryData = new MutableLiveData<>();
    public MutableLiveData<List<Category>> thirdCategoryData = new MutableLiveData<>();
    public MutableLiveData<List<BannerContent>> categoryBannerData = new MutableLiveData<>();
    public MutableLiveData<List<Product>> productsInCategoryData = new MutableLiveData<>();
    private CategoryApi api = RetrofitUtils.api(CategoryApi.class);

    public void queryTopCategory() {
        RetrofitUtils.enqueue(api.queryTop(), new VmCallback<List<Category>>() {
            @Override
            public void onSuccess(Call call, List<Category> body) {
                topCategoryData.setValue(body);
            }
        });
    }

    /**
     * The id is passed as is to querySecond, and the result goes only to secondCategoryData.
     */
    public void querySecondCategory(int id) {
        RetrofitUtils.enqueue(api.querySecond(id), new VmCallback<List<Category>>() {
            @Override
            public void onSuccess(Call call, List<Category> body) {
                secondCategoryData.setValue(body);
            }
        });
    }

    /**
     * Same pattern as the second level, writing only thirdCategoryData.
     */
    public void queryThirdCategory(int id) {
        RetrofitUtils.enqueue(api.queryThird(id), new VmCallback<List<Category>>() {
            @Override
            public void onSuccess(Call call, List<Category> body) {
                thirdCategoryData.setValue(body);
            }
        });
    }

    /**
     * The banner is chosen on the server by name, which is sent unchanged.
     */
    public void queryCategoryBanner(String name) {
        RetrofitUtils.enqueue(api.queryCategoryBanner(name), new VmCallback<List<BannerContent>>() {
            @Override
            public void onSuccess(Call call, List<BannerContent> body) {
                categoryBannerData.setValue(body);
            }
        });
    }

    /**
     * Each page replaces the previous value, so an observer that shows a growing list has to
     * append pages itself.
     */
    public void queryProductsInCategory(int categoryId, int pageNum, int pageSize) {
        RetrofitUtils.enqueue(api.queryProductsInCategory(categoryId, pageNum, pageSize), new VmCallback<List<Product>>() {
            @Override
            public void onSuccess(Call call, List<Product> body) {
                productsInCategoryData.setValue(body);
            }
        });
    }
}
