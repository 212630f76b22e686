/*
 * Builds the recommendation screen. A top TabLayout switches among five panes: theme, season,
 * category, new products and brand special. Each pane has an image banner, a RecyclerView and a
 * pull-to-refresh control. init sets up every pane, and each pane registers LiveData observers on
 * a fragment-scoped RecommendVm and fires its first queries; the observers clear and refill
 * pane-local lists and then notify their adapter. The category and new-product panes are built
 * only once top-category data arrives, because their sub-tabs and filtering index into the shared
 * mTabDataList. On first resume, and each time the fragment is unhidden, it asks for fine location
 * permission; once that is held, it posts an app-download report through AuthVm and starts
 * BDLocationManager.
 */
package com.r2224779752.jbe.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.adapter.HomeSeasonAdapter;
import com.r2224779752.jbe.adapter.HomeThemeAdapter;
import com.r2224779752.jbe.adapter.RecommendBrandSpecialAdapter;
import com.r2224779752.jbe.adapter.RecommendCategoryAdapter;
import com.r2224779752.jbe.adapter.RecommendNewProductAdapter;
import com.r2224779752.jbe.base.BDLocationManager;
import com.r2224779752.jbe.base.BaseFragment;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.JbeApp;
import com.r2224779752.jbe.bean.BannerContent;
import com.r2224779752.jbe.bean.Category;
import com.r2224779752.jbe.bean.ProductGroup;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.util.Constants;
import com.r2224779752.jbe.util.DataUtils;
import com.r2224779752.jbe.util.RoundImvLoader;
import com.r2224779752.jbe.view.activity.CombinationDetailActivity;
import com.r2224779752.jbe.view.widget.Banner;
import com.r2224779752.jbe.view.widget.PermissDialog;
import com.r2224779752.jbe.vm.AuthVm;
import com.r2224779752.jbe.vm.RecommendVm;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/*
* 推荐
* */
public class RecommendFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks{

    /**
     * Top-level pane switcher. Its tab index follows the order of titles, and its selection
     * listener maps each index to one of the five pane layouts.
     */
    @BindView(R.id.tabLay)
    TabLayout tabLay;

    /**
     * Pane containers. The top tab listener makes one of them visible and sets the others to GONE.
     */
    @BindView(R.id.categoryLay)
    LinearLayout categoryLay;
    @BindView(R.id.newProductsLay)
    LinearLayout newProductsLay;
    @BindView(R.id.counterLay)
    LinearLayout counterLay;
    @BindView(R.id.themeLay)
    LinearLayout themeLay;
    @BindView(R.id.seasonLay)
    LinearLayout seasonLay;
    /**
     * Banners, one per pane. Each is sized at layout time to half its measured width plus 20 dp
     * and is fed image URLs built from banner content paths.
     */
    @BindView(R.id.newProductBanner)
    Banner newProductBanner;
    @BindView(R.id.counterBanner)
    Banner counterBanner;
    @BindView(R.id.categoryBanner)
    Banner categoryBanner;
    @BindView(R.id.themeBanner)
    Banner themeBanner;
    @BindView(R.id.seasonBanner)
    Banner seasonBanner;
    /**
     * Sub-tabs for the new-products and category panes. Both are filled from mTabDataList, so a
     * tab's position is also an index into that list.
     */
    @BindView(R.id.newProductsTabLay)
    TabLayout newProductsTabLay;
    @BindView(R.id.categoryTabLay)
    TabLayout categoryTabLay;
    /**
     * Product lists. counterRcv and seasonRcv use two-column grids; the theme, category and
     * new-products lists are single-column linear lists.
     */
    @BindView(R.id.counterRcv)
    RecyclerView counterRcv;
    @BindView(R.id.newProductsRcv)
    RecyclerView newProductsRcv;
    @BindView(R.id.categoryRcv)
    RecyclerView categoryRcv;
    @BindView(R.id.themeRcv)
    RecyclerView themeRcv;
    @BindView(R.id.seasonRcv)
    RecyclerView seasonRcv;
    @BindView(R.id.seasonTabLay)
    TabLayout seasonTabLay;
    /**
     * Pull-to-refresh controls. Each one re-queries its pane and turns its own spinner off after a
     * fixed 800 ms, not when data arrives.
     */
    @BindView(R.id.counterRefreshLay)
    SwipeRefreshLayout counterRefreshLay;
    @BindView(R.id.newProductsRefreshLay)
    SwipeRefreshLayout newProductsRefreshLay;
    @BindView(R.id.categoryRefreshLay)
    SwipeRefreshLayout categoryRefreshLay;
    @BindView(R.id.themeRefreshLay)
    SwipeRefreshLayout themeRefreshLay;
    @BindView(R.id.seasonRefreshLay)
    SwipeRefreshLayout seasonRefreshLay;
    /**
     * Back-to-top buttons for the theme, new-products, season and category panes; each is toggled
     * by its own scroll view's offset.
     */
    @BindView(R.id.themeToTopImv)
    ImageView themeToTopImv;
    @BindView(R.id.newProductsToTopImv)
    ImageView newProductsToTopImv;
    @BindView(R.id.seasonToTopImv)
    ImageView seasonToTopImv;
    @BindView(R.id.categoryToTopImv)
    ImageView categoryToTopImv;
    /**
     * Load-more paging for the theme list only. It is disabled once a short page, or an empty page
     * past the first, shows the end of data.
     */
    @BindView(R.id.themeSmartRefreshLay)
    SmartRefreshLayout themeSmartRefreshLay;
    @BindView(R.id.themeScrollView)
    NestedScrollView themeScrollView;
    @BindView(R.id.seasonScrollView)
    NestedScrollView seasonScrollView;
    @BindView(R.id.categoryScrollView)
    NestedScrollView categoryScrollView;
    @BindView(R.id.newProductsScrollView)
    NestedScrollView newProductsScrollView;
    /**
     * Footer shown when the theme list has no more pages to load.
     */
    @BindView(R.id.themeEndlay)
    LinearLayout themeEndlay;

    /**
     * Scoped to this fragment, so its LiveData observers and queries are tied to this fragment
     * rather than the activity.
     */
    private RecommendVm recommendVm;
    /**
     * Top tab titles in display order. Index 0 to 4 must match the switch in initTab's listener,
     * and onShow compares currRecommentTab against these exact strings.
     */
    private String[] titles;

    /**
     * 1-based page number for theme paging. It is reset to 1 on refresh, and a value of 1 tells
     * the theme observer to replace the list rather than append to it.
     */
    private int themeDataPageIndex=1;
    /**
     * A theme page with fewer items than this is taken as the last page.
     */
    private int themeDataPageSize=5;
    private AuthVm authVm;

    /**
     * Sub-tab source for the category and new-product panes. Once the top-category observer fills
     * it, index 0 is the synthetic all entry with id 0, followed by the top categories in response
     * order.
     */
    private List<Category> mTabDataList=new ArrayList<>();
    /**
     * Title of a top tab to select the next time tabs are chosen. It is cleared after it matches,
     * so it applies once.
     */
    private String currRecommentTab;
    /**
     * Set to true after the first onResume, so the permission request there runs only once.
     */
    private boolean isFirstVisbile=false;
    /**
     * Explanatory dialog created on the first ask for location permission. It is kept so the grant
     * and deny callbacks can dismiss it.
     */
    private PermissDialog permissDialog;

    @Override
    protected int getLayout() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void init() {

        // The strings come from resources, so their order, not their text, ties each tab to its
        // pane.
        titles=new String[]{
                getString(R.string.theme),
                getString(R.string.season),
                getString(R.string.category),
                getString(R.string.new_product),
                getString(R.string.brand_speical),

        };

        recommendVm= ViewModelProviders.of(this).get(RecommendVm.class);

        // initTheme runs before initTab, so the theme pane's observers and first queries are in
        // place before any top tab is selected.
        initTheme();
        initTab();
        initSeason();
        // Activity-scoped, so HomeActivity's appDownloadData observer receives the report.
        authVm=ViewModelProviders.of(mContext).get(AuthVm.class);
        // Each emission rebuilds mTabDataList and then builds the category and new-product panes
        // from it; this is why those two panes are not set up directly in init.
        recommendVm.topCategoryData.observe(this, new Observer<List<Category>>() {
            @Override
            public void onChanged(List<Category> categories) {

                mTabDataList.clear();
                // Synthetic all entry with id 0. It lines up with key 0 of the category and
                // new-product maps, which hold the whole response list.
                Category allCategory=new Category();
                allCategory.setCategoryName(getString(R.string.all));
                allCategory.setCategoryId(0);
                mTabDataList.add(allCategory);
                // With no top categories only the all entry remains, so both sub-tab rows are
                // hidden.
                if(CommUtil.isListNotEmpty(categories)){
                    categoryTabLay.setVisibility(View.VISIBLE);
                    newProductsTabLay.setVisibility(View.VISIBLE);
                    mTabDataList.addAll(categories);
                }else{
                    categoryTabLay.setVisibility(View.GONE);
                    newProductsTabLay.setVisibility(View.GONE);
                }

                initCategory();
                initNewProduct();
            }
        });
        // Triggers the fetch that feeds the observer above; the category and new-product panes are
        // set up only after it answers.
        recommendVm.queryCategoryTabData();

        initBrandSpecial();

        // Scroll handling is attached last. The brand-special pane has no scroll view or
        // back-to-top button here.
        initScrollview();


    }



    /**
     * Wires the four scrollable panes alike. A listener toggles each back-to-top button on the
     * vertical offset, and a click on the button smooth-scrolls its view to the top.
     */
    private void initScrollview(){
        themeScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // scrollY is the vertical scroll offset in pixels. The back-to-top button appears once
                // the content has scrolled more than 500 px and hides again below that.
                if(scrollY>500){
                    themeToTopImv.setVisibility(View.VISIBLE);
                }else{
                    themeToTopImv.setVisibility(View.GONE);
                }
            }
        });

        // smoothScrollTo(0,0) animates back to the top; as the offset falls to 500 or below, the
        // scroll listener hides the button again.
        themeToTopImv.setOnClickListener(view -> themeScrollView.smoothScrollTo(0,0));

        // Season pane, same rule. For example, a scrollY of 501 shows seasonToTopImv and 500 hides
        // it, because the test is strictly greater than.
        seasonScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if(scrollY>500){
                    seasonToTopImv.setVisibility(View.VISIBLE);
                }else{
                    seasonToTopImv.setVisibility(View.GONE);
                }
            }
        });

        seasonToTopImv.setOnClickListener(view -> seasonScrollView.smoothScrollTo(0,0));

        categoryScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if(scrollY>500){
                    categoryToTopImv.setVisibility(View.VISIBLE);
                }else{
                    categoryToTopImv.setVisibility(View.GONE);
                }
            }
        });

        categoryToTopImv.setOnClickListener(view -> categoryScrollView.smoothScrollTo(0,0));


        newProductsScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if(scrollY>500){
                    newProductsToTopImv.setVisibility(View.VISIBLE);
                }else{
                    newProductsToTopImv.setVisibility(View.GONE);
                }
            }
        });

        newProductsToTopImv.setOnClickListener(view -> newProductsScrollView.smoothScrollTo(0,0));
    }

    /**
     * Runs when the fragment is shown. If setCurrRecommentTab left a title, the first top tab with
     * that exact text is selected and the request is consumed. With no request, the theme tab at
     * index 0 is selected. A title that matches no tab changes nothing and stays pending.
     */
    @Override
    protected void onShow() {
        if(!StringUtils.isEmpty(currRecommentTab)){
            for (int i = 0; i < titles.length; i++) {
                if(titles[i].equals(currRecommentTab)){
                    tabLay.getTabAt(i).select();
                    currRecommentTab=null;
                    break;
                }
            }
        }else{
            tabLay.getTabAt(0).select();
        }
    }

    //顶部TAB切换
    private void initTab() {
        // One tab per title, in titles order, so tab position i stands for titles[i].
        for (String title : titles) {
            TabLayout.Tab tab = tabLay.newTab();
            tab.setText(title);
            tabLay.addTab(tab);
        }

        tabLay.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // All five panes are hidden first so that exactly one is visible after the switch.
                // For example, position 2 leaves only categoryLay showing, and position 4 shows
                // the brand-special counterLay.
                themeLay.setVisibility(View.GONE);
                seasonLay.setVisibility(View.GONE);
                categoryLay.setVisibility(View.GONE);
                newProductsLay.setVisibility(View.GONE);
                counterLay.setVisibility(View.GONE);
                int position = tab.getPosition();
                switch (position){
                    case 0:
                        themeLay.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        seasonLay.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        categoryLay.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        newProductsLay.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        counterLay.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Initial selection, with the same rules as onShow: a pending title wins once, otherwise
        // the first tab is selected.
        if(!StringUtils.isEmpty(currRecommentTab)){
            for (int i = 0; i < titles.length; i++) {
                if(titles[i].equals(currRecommentTab)){
                    tabLay.getTabAt(i).select();
                    currRecommentTab=null;
                    break;
                }
            }
        }else{
            tabLay.getTabAt(0).select();
        }
    }


    /**
     * Sets up the theme pane: banner, paged list, pull-to-refresh, and the first banner and page-1
     * queries. The local lists are captured by the listeners and observers below, so they are
     * cleared and refilled in place rather than replaced.
     */
    private void initTheme() {
        List<BannerContent> bannerContentList = new ArrayList<>();
        List<String> imageUrls = new ArrayList<>();
        themeBanner.setBannerStyle(4);
        themeBanner.setImageLoader(new RoundImvLoader());
        themeBanner.setBannerStyle(1);
        themeBanner.setIndicatorGravity(6);
        // The banner's width is known only after layout, so its height is set in a one-shot global
        // layout listener.
        themeBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so that the setLayoutParams below, which requests
                // another layout pass, does not run it again.
                themeBanner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Height is 20 dp plus half the measured width, using integer division. On a 1080
                // px wide banner at density 3 that is 60 + 540 = 600 px; a 1081 px width still
                // gives 540 for the half.
                int height=SizeUtils.dp2px(20)+themeBanner.getMeasuredWidth()/2;
                ViewGroup.LayoutParams layoutParams = themeBanner.getLayoutParams();
                layoutParams.height=height;
                themeBanner.setLayoutParams(layoutParams);

            }
        });
        // The click position indexes bannerContentList, which is filled in the same order as
        // imageUrls, so the tapped image maps to its own content entry.
        themeBanner.setOnBannerListener(position -> CommUtil.bannerPress(bannerContentList.get(position)));
        // Each emission replaces both lists. An empty response, as judged by
        // CommUtil.isListNotEmpty, hides the banner, but setImages and start still run with the
        // now-empty URL list.
        recommendVm.themeBannerData.observe(this, bannerContents -> {
            imageUrls.clear();
            bannerContentList.clear();
            if(CommUtil.isListNotEmpty(bannerContents)){
                themeBanner.setVisibility(View.VISIBLE);
                bannerContentList.addAll(bannerContents);
                for (BannerContent bannerContent : bannerContents) {
                    // Each image URL is a fixed storage prefix joined to the entry's content path,
                    // giving one URL per entry in response order.
                    imageUrls.add("https://storage.example/images-container/"+bannerContent.getContentUrl());
                }
            }else{
                themeBanner.setVisibility(View.GONE);
            }
            themeBanner.setImages(imageUrls);
            themeBanner.start();
        });

        // Load more ends the loading indicator at once, before any data comes back, then advances
        // the page and queries it; the observer appends the result.
        themeSmartRefreshLay.setOnLoadMoreListener(refreshLayout -> {
            themeSmartRefreshLay.finishLoadMore();
            themeDataPageIndex=themeDataPageIndex+1;
            recommendVm.queryRecommendTheme(themeDataPageIndex,themeDataPageSize);

        });

        themeRcv.setLayoutManager(new LinearLayoutManager(mContext));
        List<ProductGroup> themeList = new ArrayList<>();
        HomeThemeAdapter themeAdapter = new HomeThemeAdapter(mContext, themeList);
        themeRcv.setAdapter(themeAdapter);
        // Paging rules: null is ignored and page 1 replaces the list. A non-empty page is
        // appended; if it has fewer than 5 items, the end footer is shown and load more is
        // disabled. For example, pages of 5 then 3 give 8 items and stop paging. An empty page
        // past page 1 also ends paging, while an empty page 1 just clears the list.
        recommendVm.themeData.observe(this, new Observer<List<ProductGroup>>() {
            @Override
            public void onChanged(List<ProductGroup> productGroups) {
                if(productGroups!=null){
                    if(themeDataPageIndex==1){
                        themeList.clear();
                    }

                    if(CommUtil.isListNotEmpty(productGroups)){
                        themeList.addAll(productGroups);
                        if(productGroups.size()<themeDataPageSize){
                            themeEndlay.setVisibility(View.VISIBLE);
                            themeSmartRefreshLay.setEnableLoadMore(false);
                        }else{
                            // A full page hides the footer again, for example after a refresh has
                            // reset paging while the footer was showing.
                            themeEndlay.setVisibility(View.GONE);
                        }
                    }else{
                        if(themeDataPageIndex!=1){
                            themeEndlay.setVisibility(View.VISIBLE);
                            themeSmartRefreshLay.setEnableLoadMore(false);
                        }
                    }

                    themeAdapter.notifyDataSetChanged();
                }

            }
        });

        // Refresh re-enables load more, reloads the banner and restarts from page 1, so the
        // observer clears the list before adding the new page.
        themeRefreshLay.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                themeSmartRefreshLay.setEnableLoadMore(true);
                recommendVm.queryThemeBanner();
                themeDataPageIndex=1;
                recommendVm.queryRecommendTheme(themeDataPageIndex,themeDataPageSize);


                // The spinner stops after 800 ms regardless of whether the queries have answered.
                themeRefreshLay.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        themeRefreshLay.setRefreshing(false);
                    }
                },800);


            }
        });
        // First load: the banner, then page 1 using the initial page index and size.
        recommendVm.queryThemeBanner();
        recommendVm.queryRecommendTheme(themeDataPageIndex,themeDataPageSize);


    }


    /**
     * 初始化季节模块
     */

    private void initSeason() {
        // Season pane setup. The banner handling mirrors the theme pane; the pane then adds four
        // season sub-tabs and a two-column grid that opens a detail screen on tap.
        List<BannerContent> bannerContentList = new ArrayList<>();
        List<String> imageUrls = new ArrayList<>();
        seasonBanner.setBannerStyle(4);
        seasonBanner.setImageLoader(new RoundImvLoader());
        seasonBanner.setBannerStyle(1);
        seasonBanner.setIndicatorGravity(6);
        seasonBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                seasonBanner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height=SizeUtils.dp2px(20)+seasonBanner.getMeasuredWidth()/2;
                ViewGroup.LayoutParams layoutParams = seasonBanner.getLayoutParams();
                layoutParams.height=height;
                seasonBanner.setLayoutParams(layoutParams);

            }
        });
        seasonBanner.setOnBannerListener(position -> CommUtil.bannerPress(bannerContentList.get(position)));
        recommendVm.seasonBannerData.observe(this, new Observer<List<BannerContent>>() {
            @Override
            public void onChanged(List<BannerContent> bannerContents) {
                imageUrls.clear();
                bannerContentList.clear();
                if(CommUtil.isListNotEmpty(bannerContents)){
                    seasonBanner.setVisibility(View.VISIBLE);
                    bannerContentList.addAll(bannerContents);
                    for (BannerContent bannerContent : bannerContents) {
                        imageUrls.add("https://storage.example/images-container/"+bannerContent.getContentUrl());
                    }
                }else{
                    seasonBanner.setVisibility(View.GONE);
                }
                seasonBanner.setImages(imageUrls);
                seasonBanner.start();
            }
        });

        // Tab order is spring, summer, autumn, winter; positions 0 to 3 must match the cases in
        // querySeasonData.
        String[] seasonTab = {
                getString(R.string.spring),
                getString(R.string.summer),
                getString(R.string.autumn),
                getString(R.string.winter),

        };
        for (String s : seasonTab) {
            TabLayout.Tab tab = seasonTabLay.newTab();
            tab.setText(s);
            seasonTabLay.addTab(tab);
        }
        // Selecting a different season tab queries that season's groups; reselecting the current
        // tab does nothing.
        seasonTabLay.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                querySeasonData(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Preselects the current season. The value from DataUtils.getSeason() is used directly as
        // a tab index into these four tabs.
        seasonTabLay.getTabAt(DataUtils.getSeason()).select();


        seasonRcv.setLayoutManager(new GridLayoutManager(mContext,2));
        List<ProductGroup> seasonList = new ArrayList<>();
        HomeSeasonAdapter seasonAdapter = new HomeSeasonAdapter(mContext, R.layout.item_home_season, seasonList);
        // Tapping a group opens CombinationDetailActivity with the group's id under the
        // product_group_id extra.
        seasonAdapter.setOnItemClickListener(new BaseRcAdapter.OnItemClickListener<ProductGroup>() {
            @Override
            public void onItemClick(ProductGroup productGroup, int position) {
                // The intent is built with the application instance as its context and launched
                // through the fragment's own startActivity.
                Intent intent = new Intent(JbeApp.getInstence(), CombinationDetailActivity.class);
                intent.putExtra("product_group_id", productGroup.getProductGroupId());
                startActivity(intent);
            }
        });
        seasonRcv.setAdapter(seasonAdapter);
        // Replaces the grid contents on each emission; an empty response leaves an empty grid.
        recommendVm.seasonData.observe(this, new Observer<List<ProductGroup>>() {
            @Override
            public void onChanged(List<ProductGroup> productGroups) {
                seasonList.clear();
                if(CommUtil.isListNotEmpty(productGroups)){
                    seasonList.addAll(productGroups);
                }
                seasonAdapter.notifyDataSetChanged();
            }
        });

        // Refresh reloads the season banner and re-queries whichever season tab is currently
        // selected.
        seasonRefreshLay.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                recommendVm.querySeasonBanner();
                querySeasonData(seasonTabLay.getSelectedTabPosition());
                seasonRefreshLay.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        seasonRefreshLay.setRefreshing(false);
                    }
                },800);
            }
        });

        recommendVm.querySeasonBanner();

        // Explicit query for the selected tab, made in addition to the one the tab selection
        // listener issues.
        querySeasonData(seasonTabLay.getSelectedTabPosition());
    }

    /**
     * Maps a season tab position to its group type and queries it. Any other position, such as -1
     * when TabLayout has no selection, queries nothing.
     */
    private void querySeasonData(int position){
        switch (position){
            case 0:
               recommendVm.queryRecommendSeason(Constants.RECOMMEND_GROUP_TYPE.SEASON_SPRING);
                break;

            case 1:
                recommendVm.queryRecommendSeason(Constants.RECOMMEND_GROUP_TYPE.SEASON_SUMMER);
                break;

            case 2:
                recommendVm.queryRecommendSeason(Constants.RECOMMEND_GROUP_TYPE.SEASON_AUTUMN);
                break;
            case 3:
                recommendVm.queryRecommendSeason(Constants.RECOMMEND_GROUP_TYPE.SEASON_WINTER);
                break;

        }
    }

    /**
     * Category pane setup, called from the top-category observer after mTabDataList is rebuilt.
     * The banner part matches the theme pane; the list is filtered by the selected sub-tab.
     */
    private void initCategory() {
        List<BannerContent> bannerContentList = new ArrayList<>();
        List<String> imageUrls = new ArrayList<>();
        categoryBanner.setBannerStyle(4);
        categoryBanner.setImageLoader(new RoundImvLoader());
        categoryBanner.setBannerStyle(1);
        categoryBanner.setIndicatorGravity(6);
        categoryBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                categoryBanner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height=SizeUtils.dp2px(20)+categoryBanner.getMeasuredWidth()/2;
                ViewGroup.LayoutParams layoutParams = categoryBanner.getLayoutParams();
                layoutParams.height=height;
                categoryBanner.setLayoutParams(layoutParams);

            }
        });
        categoryBanner.setOnBannerListener(position -> CommUtil.bannerPress(bannerContentList.get(position)));
        recommendVm.categoryBannerData.observe(this, new Observer<List<BannerContent>>() {
            @Override
            public void onChanged(List<BannerContent> bannerContents) {
                imageUrls.clear();
                bannerContentList.clear();
                if(CommUtil.isListNotEmpty(bannerContents)){
                    categoryBanner.setVisibility(View.VISIBLE);
                    bannerContentList.addAll(bannerContents);
                    for (BannerContent bannerContent : bannerContents) {
                        imageUrls.add("https://storage.example/images-container/"+bannerContent.getContentUrl());
                    }
                }else{
                    categoryBanner.setVisibility(View.GONE);
                }
                categoryBanner.setImages(imageUrls);
                categoryBanner.start();
            }
        });


        categoryRcv.setLayoutManager(new LinearLayoutManager(mContext));
        List<ProductGroup> categoryList = new ArrayList<>();
        RecommendCategoryAdapter categoryAdapter = new RecommendCategoryAdapter(mContext,
                R.layout.item_recommend_category, categoryList);
        categoryRcv.setAdapter(categoryAdapter);
        // Groups the latest category response by category id, with key 0 holding the whole
        // response list for the all tab. It is shared by the data observer and the sub-tab
        // listener.
        Map<Integer,List<ProductGroup>> mCategoryMap=new HashMap<>();
        // Empty responses are ignored, leaving the previously shown list and map untouched.
        recommendVm.categoryData.observe(this, new Observer<List<ProductGroup>>() {
            @Override
            public void onChanged(List<ProductGroup> productGroups) {
                if(CommUtil.isListNotEmpty(productGroups)){
                    mCategoryMap.clear();
                    mCategoryMap.put(0,productGroups);
                    // Builds one list per category id. For groups with ids 3, 3 and 5, the map
                    // gains key 3 with two groups and key 5 with one, alongside key 0.
                    for (ProductGroup productGroup : productGroups) {
                        if(mCategoryMap.containsKey(productGroup.getCategoryId())){
                            mCategoryMap.get(productGroup.getCategoryId()).add(productGroup);
                        }else{
                            List<ProductGroup> categoryProductGroups = new ArrayList<>();
                            categoryProductGroups.add(productGroup);
                            mCategoryMap.put(productGroup.getCategoryId(),categoryProductGroups);
                        }
                    }
                    categoryList.clear();
                    // The selected sub-tab position indexes mTabDataList, since both were built in
                    // the same order, and that entry's category id picks the map list to show. An
                    // id with no groups shows an empty list.
                    if(CommUtil.isListNotEmpty(mTabDataList)){
                        int position = categoryTabLay.getSelectedTabPosition();
                        Category category = mTabDataList.get(position);
                        List<ProductGroup> productGroupList = mCategoryMap.get(category.getCategoryId());
                        if(CommUtil.isListNotEmpty(productGroupList)){
                            categoryList.addAll(productGroupList);
                        }
                    }else{
                        // Without tab data, the whole response is shown unfiltered.
                        categoryList.addAll(productGroups);
                    }

                    categoryAdapter.notifyDataSetChanged();
                }

            }
        });

        // Sub-tabs are added from mTabDataList in order, so each tab position matches its list
        // index.
        for (Category category : mTabDataList) {
            TabLayout.Tab tab = categoryTabLay.newTab();
            tab.setText(category.getCategoryName());
            categoryTabLay.addTab(tab);
        }


        // Switching sub-tabs refilters from the cached map without a new query. Before the first
        // response arrives, the map is empty and the list stays empty.
        categoryTabLay.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                Category category = mTabDataList.get(position);
                List<ProductGroup> productGroupList = mCategoryMap.get(category.getCategoryId());
                categoryList.clear();
                if(CommUtil.isListNotEmpty(productGroupList)){
                    categoryList.addAll(productGroupList);
                }
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Refresh reloads the category banner and the full category response; the observer then
        // filters again for the selected sub-tab.
        categoryRefreshLay.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                recommendVm.queryCategoryBanner();
                recommendVm.queryRecommendCategory();
                categoryRefreshLay.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        categoryRefreshLay.setRefreshing(false);
                    }
                },800);
            }
        });

        recommendVm.queryCategoryBanner();
        recommendVm.queryRecommendCategory();
    }


    /**
     * New-products pane setup, built the same way as the category pane but with its own banner,
     * map, sub-tabs and single-column list.
     */
    private void initNewProduct() {
        List<BannerContent> bannerContentList = new ArrayList<>();
        List<String> imageUrls = new ArrayList<>();
        newProductBanner.setBannerStyle(4);
        newProductBanner.setImageLoader(new RoundImvLoader());
        newProductBanner.setBannerStyle(1);
        newProductBanner.setIndicatorGravity(6);
        newProductBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                newProductBanner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height=SizeUtils.dp2px(20)+newProductBanner.getMeasuredWidth()/2;
                ViewGroup.LayoutParams layoutParams = newProductBanner.getLayoutParams();
                layoutParams.height=height;
                newProductBanner.setLayoutParams(layoutParams);

            }
        });
        newProductBanner.setOnBannerListener(position -> CommUtil.bannerPress(bannerContentList.get(position)));
        recommendVm.newProductsBannerData.observe(this, new Observer<List<BannerContent>>() {
            @Override
            public void onChanged(List<BannerContent> bannerContents) {
                imageUrls.clear();
                bannerContentList.clear();
                if(CommUtil.isListNotEmpty(bannerContents)){
                    newProductBanner.setVisibility(View.VISIBLE);
                    bannerContentList.addAll(bannerContents);
                    for (BannerContent bannerContent : bannerContents) {
                        imageUrls.add("https://storage.example/images-container/"+bannerContent.getContentUrl());
                    }
                }else{
                    newProductBanner.setVisibility(View.GONE);
                }
                newProductBanner.setImages(imageUrls);
                newProductBanner.start();
            }
        });

        newProductsRcv.setLayoutManager(new LinearLayoutManager(mContext));
        List<ProductGroup> newProductList = new ArrayList<>();
        RecommendNewProductAdapter newProductAdapter = new RecommendNewProductAdapter(mContext,
                R.layout.item_recommend_newproduct, newProductList);
        newProductsRcv.setAdapter(newProductAdapter);
        // Same grouping as the category map: key 0 holds the whole response, and other keys are
        // category ids.
        Map<Integer,List<ProductGroup>> mNewProductMap=new HashMap<>();
        recommendVm.newProductsData.observe(this, new Observer<List<ProductGroup>>() {
            @Override
            public void onChanged(List<ProductGroup> productGroups) {
                if(CommUtil.isListNotEmpty(productGroups)){
                    mNewProductMap.clear();
                    mNewProductMap.put(0,productGroups);
                    for (ProductGroup productGroup : productGroups) {
                        if(mNewProductMap.containsKey(productGroup.getCategoryId())){
                            mNewProductMap.get(productGroup.getCategoryId()).add(productGroup);
                        }else{
                            List<ProductGroup> categoryProductGroups = new ArrayList<>();
                            categoryProductGroups.add(productGroup);
                            mNewProductMap.put(productGroup.getCategoryId(),categoryProductGroups);
                        }
                    }
                    newProductList.clear();
                    // The selected new-product sub-tab position indexes mTabDataList to pick which
                    // cached group list to show.
                    if(CommUtil.isListNotEmpty(mTabDataList)){
                        int position = newProductsTabLay.getSelectedTabPosition();
                        Category category = mTabDataList.get(position);
                        List<ProductGroup> productGroupList = mNewProductMap.get(category.getCategoryId());
                        if(CommUtil.isListNotEmpty(productGroupList)){
                            newProductList.addAll(productGroupList);
                        }
                    }else{
                        newProductList.addAll(productGroups);
                    }

                    newProductAdapter.notifyDataSetChanged();
                }

            }
        });

        for (Category category : mTabDataList) {
            TabLayout.Tab tab = newProductsTabLay.newTab();
            tab.setText(category.getCategoryName());
            newProductsTabLay.addTab(tab);
        }

        // Refilters from mNewProductMap on each sub-tab change; no query is issued.
        newProductsTabLay.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                Category category = mTabDataList.get(position);
                List<ProductGroup> productGroupList = mNewProductMap.get(category.getCategoryId());
                newProductList.clear();
                if(CommUtil.isListNotEmpty(productGroupList)){
                    newProductList.addAll(productGroupList);
                }
                newProductAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Refresh reloads the new-products banner and list; the observer refilters for the current
        // sub-tab, and the spinner clears after 800 ms.
        newProductsRefreshLay.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                recommendVm.queryNewProductBanner();
                recommendVm.queryRecommendNewProducts();
                newProductsRefreshLay.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        newProductsRefreshLay.setRefreshing(false);
                    }
                },800);
            }
        });

        recommendVm.queryNewProductBanner();
        recommendVm.queryRecommendNewProducts();
    }

    /**
     * Brand-special pane: a banner, a two-column grid that opens a detail screen on tap,
     * pull-to-refresh and the first queries. It has no sub-tabs or paging.
     */
    private void initBrandSpecial() {
        List<BannerContent> bannerContentList = new ArrayList<>();
        List<String> imageUrls = new ArrayList<>();
        counterBanner.setBannerStyle(4);
        counterBanner.setImageLoader(new RoundImvLoader());
        counterBanner.setBannerStyle(1);
        counterBanner.setIndicatorGravity(6);
        counterBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                counterBanner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height=SizeUtils.dp2px(20)+counterBanner.getMeasuredWidth()/2;
                ViewGroup.LayoutParams layoutParams = counterBanner.getLayoutParams();
                layoutParams.height=height;
                counterBanner.setLayoutParams(layoutParams);

            }
        });
        counterBanner.setOnBannerListener(position -> CommUtil.bannerPress(bannerContentList.get(position)));
        recommendVm.brandSpecialBannerData.observe(this, new Observer<List<BannerContent>>() {
            @Override
            public void onChanged(List<BannerContent> bannerContents) {
                imageUrls.clear();
                bannerContentList.clear();
                if(CommUtil.isListNotEmpty(bannerContents)){
                    counterBanner.setVisibility(View.VISIBLE);
                    bannerContentList.addAll(bannerContents);
                    for (BannerContent bannerContent : bannerContents) {
                        imageUrls.add("https://storage.example/images-container/"+bannerContent.getContentUrl());
                    }
                }else{
                    counterBanner.setVisibility(View.GONE);
                }
                counterBanner.setImages(imageUrls);
                counterBanner.start();
            }
        });

        counterRcv.setLayoutManager(new GridLayoutManager(mContext, 2));
        List<ProductGroup> brandSpecialList = new ArrayList<>();
        RecommendBrandSpecialAdapter brandSpecialAdapter = new RecommendBrandSpecialAdapter(mContext,
                R.layout.item_recommend_brand_special, brandSpecialList);
        // A tap opens CombinationDetailActivity with the group's id; unlike the season grid, it
        // launches through mContext.
        brandSpecialAdapter.setOnItemClickListener(new BaseRcAdapter.OnItemClickListener<ProductGroup>() {
            @Override
            public void onItemClick(ProductGroup productGroup, int position) {
                Intent intent = new Intent(JbeApp.getInstence(), CombinationDetailActivity.class);
                intent.putExtra("product_group_id", productGroup.getProductGroupId());
                mContext.startActivity(intent);
            }
        });
        counterRcv.setAdapter(brandSpecialAdapter);
        // Replaces the grid contents on each emission; an empty response leaves the grid empty.
        recommendVm.brandSpecialData.observe(this, new Observer<List<ProductGroup>>() {
            @Override
            public void onChanged(List<ProductGroup> productGroups) {
                brandSpecialList.clear();
                if(CommUtil.isListNotEmpty(productGroups)){
                    brandSpecialList.addAll(productGroups);
                }
                brandSpecialAdapter.notifyDataSetChanged();
            }
        });

        counterRefreshLay.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                recommendVm.queryBrandSpecialBanner();
                recommendVm.queryRecommendBrandSpecial();
                counterRefreshLay.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        counterRefreshLay.setRefreshing(false);
                    }
                },800);
            }
        });

        recommendVm.queryBrandSpecialBanner();
        recommendVm.queryRecommendBrandSpecial();
    }

    /**
     * Stores a top tab title to select on the next initTab or onShow. It takes effect only if it
     * equals one of the strings in titles.
     */
    public void setCurrRecommentTab(String currRecommentTab) {
        this.currRecommentTab = currRecommentTab;
    }


    /**
     * When fine location is not held, EasyPermissions shows the system request with code 98 and a
     * rationale. On the first ask, an explanatory PermissDialog is also shown; it is created once
     * and reused. When the permission is already held, the method posts the app-download report
     * and starts the location options instead.
     */
    private void requestPermissions(){
        String[] permissions={
                Manifest.permission.ACCESS_FINE_LOCATION,
        };
        if(!EasyPermissions.hasPermissions( JbeApp.getInstence(),permissions)){
            EasyPermissions.requestPermissions(this,"推荐商品需要打开定位权限", 98,permissions);

            //首次请求权限提示
            if(CommUtil.isFirstTimeRequestingPermission(Manifest.permission.ACCESS_FINE_LOCATION)){
                if(permissDialog==null){
                    permissDialog=new PermissDialog().createDialog(requireContext(),Manifest.permission.ACCESS_FINE_LOCATION).show();
                }
            }

        }else{
            authVm.postAppDownload();
            BDLocationManager.Companion.getInstance().initLocationOption();
        }
    }

    /**
     * Called by EasyPermissions after a grant. It dismisses the helper dialog and clears the
     * first-time flag. The report and location setup run only if fine location is now actually
     * held.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        String[] permissions={
                Manifest.permission.ACCESS_FINE_LOCATION,
        };
        if(permissDialog!=null){
            permissDialog.dismiss();
        }
        CommUtil.setFirstTimeRequestingPermission(Manifest.permission.ACCESS_FINE_LOCATION,false);
        if(EasyPermissions.hasPermissions( JbeApp.getInstence(),permissions)){
            authVm.postAppDownload();
            BDLocationManager.Companion.getInstance().initLocationOption();
        }
    }

    /**
     * Called after a denial. If the system will no longer ask, the first-time flag is cleared and
     * a dialog pointing to the app settings is shown. The helper dialog is dismissed either way.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if(EasyPermissions.somePermissionPermanentlyDenied(this,perms)){
            CommUtil.setFirstTimeRequestingPermission(Manifest.permission.ACCESS_FINE_LOCATION,false);
            new AppSettingsDialog.Builder(this)
                    .setTitle("需要手动设置权限")
                    .setRationale("推荐商品需要打开定位权限")
                    .setPositiveButton("前往设置界面")
                    .setNegativeButton("不使用该功能")
                    .build()
                    .show();
        }

        if(permissDialog!=null){
            permissDialog.dismiss();
        }
    }

    /**
     * Hands the system result to EasyPermissions, which in turn calls onPermissionsGranted or
     * onPermissionsDenied on this fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Each time the fragment becomes visible after being hidden, the permission check runs again,
     * so a held permission repeats the report and location setup.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            requestPermissions();
        }
    }

    /**
     * The permission check runs on the first resume only; later reappearances go through
     * onHiddenChanged.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(!isFirstVisbile){
            requestPermissions();
            isFirstVisbile=true;
        }
    }
}
