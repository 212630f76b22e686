/*
 * Sends share requests for the app, an article, a product or a group to the server. Every callback
 * body is empty, so responses are ignored, and the class keeps no state besides the api proxy.
 */
package com.r2224779752.jbe.vm;

import com.r2224779752.jbe.api.ShareApi;
import com.r2224779752.jbe.base.BaseViewModel;
import com.r2224779752.jbe.http.RetrofitUtils;

public class ShareVm extends BaseViewModel {

    private ShareApi api = RetrofitUtils.api(ShareApi.class);

    public void shareApp() {
        RetrofitUtils.enqueue(api.shareApp(), (call, vo) -> {

        });
    }

    public void shareArticle(Integer id) {
        RetrofitUtils.enqueue(api.shareArticle(id), (call, vo) -> {

        });
    }

    public void shareProduct(Integer id) {
        RetrofitUtils.enqueue(api.shareProduct(id), (call, vo) -> {

        });
    }

    public void shareGroup(Integer id) {
        RetrofitUtils.enqueue(api.shareGroup(id), (call, vo) -> {

        });
    }

}
