/*
 * Keeps two local search histories, for products and for brands, in ACache under fixed keys, and
 * runs remote product and brand searches. Each history method reads or rewrites the whole cached
 * list and then pushes that same list to the matching LiveData, so observers see exactly what was
 * stored. The search methods only publish the server response and do not touch the histories.
 */
package com.r2224779752.jbe.vm;

import androidx.lifecycle.MutableLiveData;

import com.r2224779752.jbe.api.SearchApi;
import com.r2224779752.jbe.base.BaseViewModel;
import com.r2224779752.jbe.base.JbeApp;
import com.r2224779752.jbe.bean.BrandSearchParam;
import com.r2224779752.jbe.bean.BrandSearchVo;
import com.r2224779752.jbe.bean.ProductSearchParam;
import com.r2224779752.jbe.bean.ProductSearchVo;
import com.r2224779752.jbe.http.RetrofitUtils;
import com.r2224779752.jbe.http.VmCallback;
import com.r2224779752.jbe.util.ACache;
import com.r2224779752.jbe.util.CommUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 搜索
 */
public class SearchVm extends BaseViewModel {

    private SearchApi api = RetrofitUtils.api(SearchApi.class);

    public MutableLiveData<List<String>> productsHisData = new MutableLiveData<>();
    public MutableLiveData<List<String>> brandsHisData = new MutableLiveData<>();
    public MutableLiveData<ProductSearchVo> productsData = new MutableLiveData<>();
    public MutableLiveData<BrandSearchVo> brandsData = new MutableLiveData<>();

    public void queryProductsHis() {
        // Whatever getAsList returns is published unchanged, including an empty result when
        // nothing is cached yet.
        List<String> list = ACache.get(JbeApp.getInstence()).getAsList("search_history_products", String.class);
        productsHisData.setValue(list);
    }

    public void addProductsHis(String keyword) {
        List<String> list = ACache.get(JbeApp.getInstence()).getAsList("search_history_products", String.class);
        // When the cached list counts as empty, a fresh ArrayList takes its place so there is a
        // list to append to.
        if (CommUtil.isListEmpty(list)) {
            list = new ArrayList<>();
        }
        // There is no duplicate or size check: searching the same keyword twice stores it twice,
        // newest last.
        list.add(keyword);
        // The whole list is written back under the same key, replacing what was stored.
        ACache.get(JbeApp.getInstence()).put("search_history_products", list);
        productsHisData.setValue(list);
    }

    public void clearProductsHis() {
        // After the key is removed, an empty list rather than null is published, so observers can
        // clear their view without a null check.
        ACache.get(JbeApp.getInstence()).remove("search_history_products");
        productsHisData.setValue(new ArrayList<>());
    }

    public void queryBrandsHis() {
        List<String> list = ACache.get(JbeApp.getInstence()).getAsList("search_history_brands", String.class);
        brandsHisData.setValue(list);
    }

    public void addBrandsHis(String keyword) {
        // Same read, append, write and publish cycle as addProductsHis, under the brand key.
        List<String> list = ACache.get(JbeApp.getInstence()).getAsList("search_history_brands", String.class);
        if (CommUtil.isListEmpty(list)) {
            list = new ArrayList<>();
        }
        list.add(keyword);
        ACache.get(JbeApp.getInstence()).put("search_history_brands", list);
        brandsHisData.setValue(list);
    }

    public void clearBrandsHis() {
        ACache.get(JbeApp.getInstence()).remove("search_history_brands");
        brandsHisData.setValue(new ArrayList<>());
    }

    public void searchProduct(ProductSearchParam param) {
        // Each response replaces productsData, so observers see the newest delivered search
        // result.
        RetrofitUtils.enqueue(api.searchProduct(param), new VmCallback<ProductSearchVo>() {
            @Override
            public void onSuccess(Call call, ProductSearchVo vo) {
                productsData.setValue(vo);
            }
        });
    }

    public void searchBrand(BrandSearchParam param) {
        RetrofitUtils.enqueue(api.searchBrand(param), new VmCallback<BrandSearchVo>() {
            @Override
            public void onSuccess(Call call, BrandSearchVo vo) {
                brandsData.setValue(vo);
            }
        });
    }
}
