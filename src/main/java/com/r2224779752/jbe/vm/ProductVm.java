/*
 * Fetches product data for views: a product's detail, hot searches, and special and label product
 * lists. Each method makes one asynchronous RetrofitUtils.enqueue call on the shared ProductApi,
 * and its result replaces the value in that method's own MutableLiveData.
 */
package com.r2224779752.jbe.vm;

import androidx.lifecycle.MutableLiveData;

import com.r2224779752.jbe.api.ProductApi;
import com.r2224779752.jbe.base.BaseViewModel;
import com.r2224779752.jbe.bean.HotSearchVo;
import com.r2224779752.jbe.bean.Product;
import com.r2224779752.jbe.bean.ProductDetail;
import com.r2224779752.jbe.bean.SpecialProdutsParams;
import com.r2224779752.jbe.http.RetrofitUtils;

import java.util.List;

public class ProductVm extends BaseViewModel {

    private ProductApi api = RetrofitUtils.api(ProductApi.class);

    public MutableLiveData<ProductDetail> productDetailData = new MutableLiveData<>();
    public MutableLiveData<HotSearchVo> hotSearchData = new MutableLiveData<>();
    public MutableLiveData<List<Product>> specialProductsData = new MutableLiveData<>();
    public MutableLiveData<List<Product>> labelProductsData = new MutableLiveData<>();


    /**
     * productId is a primitive int, so no null can reach the request. The latest detail reply
     * replaces the previous one.
     */
    public void queryProducDetail(int productId) {
        RetrofitUtils.enqueue(api.queryProductDetail(productId),
                (call, prouctDetail) -> productDetailData.setValue(prouctDetail));
    }

    /**
     * categoryId, pageIndex and pageSize are passed through unchanged. A newer page's result
     * replaces the older one in hotSearchData.
     */
    public void hotSearch(int categoryId, int pageIndex, int pageSize) {
        RetrofitUtils.enqueue(api.queryHotProducts(categoryId, pageIndex, pageSize),
                (call, products) -> hotSearchData.setValue(products));
    }

    /**
     * The caller builds params, and the returned list replaces, rather than extends, the value in
     * specialProductsData.
     */
    public void querySpecialProducts(SpecialProdutsParams params) {
        RetrofitUtils.enqueue(api.querySpecialProducts(params)
                , (call, products) -> specialProductsData.setValue(products));
    }

    /**
     * Paging values pass through unchanged. Each page's list replaces the one before, so a view
     * that shows several pages must keep earlier pages itself.
     */
    public void queryLabelProducts(int labelId, int pageNum, int pageSize) {
        RetrofitUtils.enqueue(api.queryLabelProducts(labelId, pageNum, pageSize)
                , (call, labelProducts) -> labelProductsData.setValue(labelProducts));
    }
}
