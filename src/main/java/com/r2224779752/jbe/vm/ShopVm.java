/*
 * Loads shop data from the server and publishes each result through its own LiveData. The data
 * covers filtered shops, retailers, the cities of a province, shop and retailer details, and shop
 * states. The class extends ViewModel directly instead of BaseViewModel. Each query method
 * enqueues one call on the shared api proxy and, in onSuccess, replaces its holder's value.
 */
package com.r2224779752.jbe.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.r2224779752.jbe.api.ShopApi;
import com.r2224779752.jbe.bean.City;
import com.r2224779752.jbe.bean.FilterShop;
import com.r2224779752.jbe.bean.FilterShopParam;
import com.r2224779752.jbe.bean.Retailer;
import com.r2224779752.jbe.bean.ShopDetail;
import com.r2224779752.jbe.bean.ShopState;
import com.r2224779752.jbe.http.RetrofitUtils;
import com.r2224779752.jbe.http.VmCallback;

import java.util.List;

import retrofit2.Call;

public class ShopVm extends ViewModel {

    public MutableLiveData<List<FilterShop>> filterShopsData = new MutableLiveData<>();
    public MutableLiveData<List<Retailer>> retailerListData = new MutableLiveData<>();

    public MutableLiveData<List<City>> citiesData = new MutableLiveData<>();

    public MutableLiveData<List<FilterShop>> defaultOrderData = new MutableLiveData<>();
    public MutableLiveData<ShopDetail> shopDetailData = new MutableLiveData<>();
    public MutableLiveData<Retailer> retailerData = new MutableLiveData<>();
    public MutableLiveData<List<ShopState>> shopStateData = new MutableLiveData<>();

    /**
     * Built once per view model and shared by all query methods.
     */
    private ShopApi api = RetrofitUtils.api(ShopApi.class);


    public void queryFilterShops(FilterShopParam param) {
        // The filter param is sent as given. Each response replaces filterShopsData, so after
        // several filter changes the holder shows whichever response arrived last.
        RetrofitUtils.enqueue(api.fileterShop(param), new VmCallback<List<FilterShop>>() {
            @Override
            public void onSuccess(Call call, List<FilterShop> vo) {
                filterShopsData.setValue(vo);
            }
        });

    }

    public void queryRetailerList() {
        RetrofitUtils.enqueue(api.queryRetailerList(), new VmCallback<List<Retailer>>() {
            @Override
            public void onSuccess(Call call, List<Retailer> vo) {
                retailerListData.setValue(vo);
            }
        });
    }

    public void queryCities(int provinceId) {
        // Cities for every province go into the single citiesData holder, so choosing another
        // province replaces the previous list once its response arrives.
        RetrofitUtils.enqueue(api.queryCities(provinceId), new VmCallback<List<City>>() {
            @Override
            public void onSuccess(Call call, List<City> vo) {
                citiesData.setValue(vo);
            }
        });
    }

    public void queryDefaultOrder() {

    }

    public void queryShopDetail(int id) {
        // shopDetailData holds one shop at a time; asking for another id replaces it when that
        // response is delivered.
        RetrofitUtils.enqueue(api.queryShopDetail(id), new VmCallback<ShopDetail>() {
            @Override
            public void onSuccess(Call call, ShopDetail vo) {
                shopDetailData.setValue(vo);
            }
        });
    }

    public void queryRetailerDetail(int id) {
        // The same one-at-a-time rule applies to retailerData.
        RetrofitUtils.enqueue(api.queryRetailerDetail(id), new VmCallback<Retailer>() {
            @Override
            public void onSuccess(Call call, Retailer vo) {
                retailerData.setValue(vo);
            }
        });
    }

    public void queryShopStates() {
        RetrofitUtils.enqueue(api.queryStates(), new VmCallback<List<ShopState>>() {
            @Override
            public void onSuccess(Call call, List<ShopState> vo) {
                shopStateData.setValue(vo);
            }
        });
    }
}
