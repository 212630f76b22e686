/*
 * Looks up a shelf area's product combinations and a single product's details from the server,
 * publishing each through LiveData. Shelf results are sorted by their order value before
 * publishing; product details pass straight through.
 */
package com.r2224779752.jbe.vm;

import androidx.lifecycle.MutableLiveData;

import com.r2224779752.jbe.api.ScanApi;
import com.r2224779752.jbe.base.BaseViewModel;
import com.r2224779752.jbe.bean.ProductCombination;
import com.r2224779752.jbe.bean.ProductCombinationVo;
import com.r2224779752.jbe.bean.ProductDetail;
import com.r2224779752.jbe.http.RetrofitUtils;

import java.util.List;

public class ScanVm extends BaseViewModel {

    public MutableLiveData<ProductCombinationVo> combinationDetailData = new MutableLiveData<>();
    public MutableLiveData<ProductDetail> productDetailData = new MutableLiveData<>();

    private ScanApi api = RetrofitUtils.api(ScanApi.class);


    public void queryShelfDetail(String areaNumber) {
        RetrofitUtils.enqueue(api.queryShelfDetail(areaNumber), (call, vo) -> {
            // 返回后排序
            if (vo != null) {
                // A non-null vo must carry a non-null data list, since size() is called on it
                // directly; the list is sorted in place.
                List<ProductCombination> list = vo.getData();
                // Ascending swap sort on getOrder(): pass i leaves the smallest remaining order at
                // index i. Example [3,1,2]: i=0 swaps to [1,3,2], then i=1 swaps to [1,2,3]. The
                // strict > test means equal orders are never swapped.
                for (int i = 0; i < list.size(); i++) {
                    for (int j = i+1; j < list.size(); j++) {
                        if (list.get(i).getOrder() > list.get(j).getOrder()) {
                            ProductCombination tmp;
                            tmp = list.get(i);
                            list.set(i, list.get(j));
                            list.set(j, tmp);
                        }
                    }
                }
                vo.setData(list);
            }
            // Runs for a null vo too, so observers may receive null.
            combinationDetailData.setValue(vo);
        });
    }


    public void queryProductDetail(String barcode) {
        RetrofitUtils.enqueue(api.queryProductDetail(barcode), (call, vo) -> productDetailData.setValue(vo));

    }

}
