/*
 * Shows an article feed split by article type. When the view model returns the type list, one tab
 * is added per type and the first type is queried; later tab selections and pull-to-refresh query
 * again for the current type. Each query asks ArticleVm for a banner set and an article list, and
 * LiveData observers copy the results into local lists that back the banner and the RecyclerView.
 * currArticleType is the state shared by tabs, refresh and queries, and a scroll listener shows a
 * back-to-top button past a fixed scroll offset.
 */
package com.r2224779752.jbe.view.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.tabs.TabLayout;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.adapter.ArticleAdapter;
import com.r2224779752.jbe.base.BaseFragment;
import com.r2224779752.jbe.base.JbeApp;
import com.r2224779752.jbe.bean.CollectionArticle;
import com.r2224779752.jbe.bean.ArticleType;
import com.r2224779752.jbe.bean.BannerContent;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.util.RoundImvLoader;
import com.r2224779752.jbe.view.activity.ArticleDetailActivity;
import com.r2224779752.jbe.view.widget.Banner;
import com.r2224779752.jbe.vm.ArticleVm;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment {

    @BindView(R.id.scrollView)      NestedScrollView scrollView;
    @BindView(R.id.newsTabLay)      TabLayout newsTabLay;
    @BindView(R.id.newsBanner)      Banner newsBanner;
    @BindView(R.id.newsRcv)         RecyclerView newsRcv;
    @BindView(R.id.newsRefreshLay)  SwipeRefreshLayout newsRefreshLay;
    @BindView(R.id.toTopImv)        ImageView toTopImv;

    private ArticleVm articleVm;
    /**
     * Stays null until the first non-empty type list arrives; selecting a tab replaces it with the
     * ArticleType stored in that tab's tag.
     */
    private ArticleType currArticleType;    //当前文章分类

    @Override
    protected int getLayout() {
        return R.layout.fragment_news;
    }

    @Override
    protected void init() {
        // ViewModelProviders.of(this) scopes the ArticleVm to this fragment; it has to be created
        // before initArticleAndBanner, which observes its LiveData and starts the first query.
        articleVm = ViewModelProviders.of(this).get(ArticleVm.class);
        initArticleAndBanner();
        initScrollview();
    }

    @Override
    protected void onShow() {
    }

    private void initScrollview(){
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The threshold is in pixels: scrollY 501 shows the button, while 500 or less
                // hides it, so it toggles each time the page crosses that offset in either
                // direction.
                if(scrollY > 500){
                    toTopImv.setVisibility(View.VISIBLE);
                }else{
                    toTopImv.setVisibility(View.GONE);
                }
            }
        });

        toTopImv.setOnClickListener(view -> {
            scrollView.smoothScrollTo(0, 0);//平滑滚动到顶部
        });
    }

    private void initArticleAndBanner(){
        // bannerContents and bannerUrls are filled in step, so a banner click position i maps back
        // to the BannerContent at index i in bannerContents.
        List<BannerContent> bannerContents = new ArrayList<>();
        List<String> bannerUrls = new ArrayList<>();

        newsBanner.setBannerStyle(4);
        newsBanner.setImageLoader(new RoundImvLoader());
        newsBanner.setBannerStyle(1);
        newsBanner.setIndicatorGravity(6);
        // Sizes the banner once from its first measured width: height is width/2 plus 20dp, so a
        // width of 1080 px on a density-3 screen gives 540 + 60 = 600 px.
        newsBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //注销监听否则滑动首页会重复调用
                newsBanner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //动态设置banner的布局
                int h = newsBanner.getMeasuredWidth()/2 + SizeUtils.dp2px(20);
                ViewGroup.LayoutParams params = newsBanner.getLayoutParams();
                params.height = h;
                newsBanner.setLayoutParams(params);
            }
        });
        // position indexes bannerContents, which the bannerData observer refills in place, so a
        // click always maps to the current banner set.
        newsBanner.setOnBannerListener(position -> {
            CommUtil.bannerPress(bannerContents.get(position));
        });

        articleVm.bannerData.observe(this, new Observer<List<BannerContent>>() {
            @Override
            public void onChanged(List<BannerContent> newBanners) {
                // Both lists are cleared even when no banners arrive, so an empty or null result
                // hides the banner and hands it an empty image list instead of leaving the
                // previous type's images.
                bannerUrls.clear();
                bannerContents.clear();
                if(CommUtil.isListNotEmpty(newBanners)){
                    newsBanner.setVisibility(View.VISIBLE);
                    bannerContents.addAll(newBanners);
                    for (BannerContent content : newBanners) {
                        // Each contentUrl is used as a path appended to the fixed image storage
                        // prefix.
                        String url = "https://storage.example/images-container/" + content.getContentUrl();
                        bannerUrls.add(url);
                    }
                }else{
                    newsBanner.setVisibility(View.GONE);
                }

                newsBanner.setImages(bannerUrls);
                // With no images, start is skipped and the banner stays hidden.
                if(bannerUrls.size()>0){
                    newsBanner.start();
                }
            }
        });

        articleVm.articleTypeListData.observe(this, new Observer<List<ArticleType>>() {
            @Override
            public void onChanged(List<ArticleType> articleTypes) {
                // With no types there are no tabs and nothing to query.
                if (CommUtil.isListEmpty(articleTypes)) {
                    return;
                }
                for(ArticleType item : articleTypes){
                    TabLayout.Tab newTab = newsTabLay.newTab();
                    newTab.setText(item.getArticleTypeName());
                    // The ArticleType is kept as the tab's tag so onTabSelected can recover it
                    // with a cast.
                    newTab.setTag(item);
                    newsTabLay.addTab(newTab);
                }
                // The first type becomes the current one and its data is queried without waiting
                // for a tab selection.
                currArticleType = articleTypes.get(0);
                queryAllData();
            }
        });

        newsTabLay.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currArticleType = (ArticleType) tab.getTag();
                queryAllData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        newsRcv.setLayoutManager(new LinearLayoutManager(mContext));
        List<CollectionArticle> listArticle = new ArrayList<>();
        ArticleAdapter articleAdapter = new ArticleAdapter(mContext, R.layout.item_news_article, listArticle);
        // Uses the application context for the Intent and passes only the article id, under the
        // key article_id.
        articleAdapter.setOnItemClickListener((article, position) -> {
            Intent intent = new Intent(JbeApp.getInstence(), ArticleDetailActivity.class);
            intent.putExtra("article_id", article.getArticleId());
            startActivity(intent);
        });
        newsRcv.setAdapter(articleAdapter);

        articleVm.articleListData.observe(this,new Observer<List<CollectionArticle>>() {
            @Override
            public void onChanged(List<CollectionArticle> newArticles) {
                // listArticle is the list handed to the adapter, so it is refilled in place and
                // notifyDataSetChanged redraws every row; an empty or null result leaves the feed
                // empty.
                listArticle.clear();
                if(CommUtil.isListNotEmpty(newArticles)){
                    listArticle.addAll(newArticles);
                }
                articleAdapter.notifyDataSetChanged();
            }
        });

        newsRefreshLay.setOnRefreshListener(() -> {
            // Before the type list has arrived there is no type to query.
            if (currArticleType != null) {
                queryAllData();
            }
            // The spinner is hidden after a fixed 800 ms whether or not the queries have returned,
            // and also when nothing was queried.
            newsRefreshLay.postDelayed(() -> newsRefreshLay.setRefreshing(false), 800);
        });
        // Called last, so every observer and listener above is in place before the first result
        // can arrive.
        articleVm.queryArticleTypeList();
    }

    /**
     * Requires currArticleType to be set, which first happens when a non-empty type list arrives.
     */
    private void queryAllData(){
        // The banner is keyed by the type code and the article list by the type id; the two
        // results come back separately through bannerData and articleListData.
        articleVm.queryArticleBanner(currArticleType.getTypeCode());
        articleVm.queryArticleList(currArticleType.getArticleTypeId());
    }

}
