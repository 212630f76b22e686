/*
 * Loads one product combination by id, reorders its entries by ascending order value inside the
 * Retrofit success callback, and publishes the result on combinationDetailData. The reordering
 * works in place on the list the response returned.
 */
package com.r2224779752.jbe.vm;

import androidx.lifecycle.MutableLiveData;

import com.r2224779752.jbe.api.CombinationApi;
import com.r2224779752.jbe.base.BaseViewModel;
import com.r2224779752.jbe.bean.ProductCombination;
import com.r2224779752.jbe.bean.ProductCombinationVo;
import com.r2224779752.jbe.http.RetrofitUtils;

import java.util.List;

public class CombinationVm extends BaseViewModel {
    public MutableLiveData<ProductCombinationVo> combinationDetailData = new MutableLiveData<>();
    private CombinationApi api = RetrofitUtils.api(CombinationApi.class);

    public void queryCombinationDetail(int combinationId) {
        RetrofitUtils.enqueue(api.queryCombinationDetail(combinationId), (call, data) -> {
            List<ProductCombination> dataList = data.getData();
            // sort the combinations by their order value
            for (int i = 0; i < dataList.size(); i++) {
                // Only a strictly greater order causes a swap, yet equal values can still change
                // places: orders [2a,2b,1] become [1,2b,2a] once i=0 swaps positions 0 and 2.
                for (int j = i + 1; j < dataList.size(); j++) {
                    if (dataList.get(i).getOrder() > dataList.get(j).getOrder()) {
                        ProductCombination temp = dataList.get(i);
                        dataList.set(i, dataList.get(j));
                        dataList.set(j, temp);
                    }
                }
            }
            // The sort worked in place, so this sets the same list back on data.
            data.setData(dataList);
            combinationDetailData.setValue(data);
        });
    }
}
