/*
 * Fetches article types, article lists, single article details and named banners through
 * ArticleApi, and publishes each response on its own LiveData field. Each query enqueues a
 * Retrofit call via RetrofitUtils, and its success lambda sets the matching field, so every new
 * response replaces the previous value. queryArticleDetail also reorders the article's sections by
 * ascending order before publishing them.
 */
package com.r2224779752.jbe.vm;

import androidx.lifecycle.MutableLiveData;

import com.r2224779752.jbe.api.ArticleApi;
import com.r2224779752.jbe.base.BaseViewModel;
import com.r2224779752.jbe.bean.Article;
import com.r2224779752.jbe.bean.ArticleData;
import com.r2224779752.jbe.bean.CollectionArticle;
import com.r2224779752.jbe.bean.ArticleType;
import com.r2224779752.jbe.bean.BannerContent;
import com.r2224779752.jbe.http.RetrofitUtils;

import java.util.List;

public class ArticleVm extends BaseViewModel {
    public MutableLiveData<List<ArticleType>> articleTypeListData = new MutableLiveData<>();
    public MutableLiveData<List<CollectionArticle>> articleListData = new MutableLiveData<>();
    public MutableLiveData<Article> articleData = new MutableLiveData<>();
    public MutableLiveData<List<BannerContent>> bannerData = new MutableLiveData<>();
    /**
     * Created once per view model and shared by all four queries.
     */
    private ArticleApi api = RetrofitUtils.api(ArticleApi.class);

    public void queryArticleTypeList() {
        RetrofitUtils.enqueue(api.queryArticleTypeList(), (call, data) -> articleTypeListData.setValue(data));
    }

    public void queryArticleList(int typeId) {
        RetrofitUtils.enqueue(api.queryArticleList(typeId), (call, data) -> articleListData.setValue(data));
    }

    public void queryArticleDetail(int articleId) {
        RetrofitUtils.enqueue(api.queryArticleDetail(articleId), (call, data) -> {
            List<ArticleData> dataList = data.getData();
            // sort the sections by their order value
            for (int i = 0; i < dataList.size(); i++) {
                // Each pass i swaps in any later section with a smaller order, so position i ends
                // up holding the smallest remaining value: orders [3,1,2] become [1,3,2] when i=0,
                // then [1,2,3] when i=1.
                for (int j = i + 1; j < dataList.size(); j++) {
                    if (dataList.get(i).getOrder() > dataList.get(j).getOrder()) {
                        ArticleData temp = dataList.get(i);
                        dataList.set(i, dataList.get(j));
                        dataList.set(j, temp);
                    }
                }
            }
            // The list was sorted in place, so this stores the same list object back.
            data.setData(dataList);
            articleData.setValue(data);
        });
    }



    /**
     * The name is passed unchanged to the API, and the returned banner list is published as is.
     */
    public void queryArticleBanner(String name) {
        RetrofitUtils.enqueue(api.queryArticleBanner(name), (call, data) -> {
            bannerData.setValue(data);
        });
    }
}
