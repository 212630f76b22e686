/*
 * Builds a scrolling, pull-to-refresh home screen from a JiangVm: an image carousel, a single
 * banner image, two banner rows that switch between a one-image and a two-image layout, and seven
 * titled lists. init wires each section the same way: it creates an adapter over a local list and
 * observes one LiveData from the view model. Each emission clears that list, refills it and
 * notifies the adapter. queryData then asks the view model to load every section, and onRefresh
 * repeats that request. Scrolling publishes a top-bar opacity through DataSharing and toggles a
 * back-to-top button. Taps open detail activities with ids in intent extras, pass stored banner
 * entries to CommUtil.bannerPress, or hand a section name to a callback set by the host.
 */
package com.r2224779752.jbe.view.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.adapter.HomeCategoryAdapter;
import com.r2224779752.jbe.adapter.HomeHotProductsAdapter;
import com.r2224779752.jbe.adapter.HomeHotRankingAdapter;
import com.r2224779752.jbe.adapter.HomeNewProductAdapter;
import com.r2224779752.jbe.adapter.HomeRecentUpdatesAdapter;
import com.r2224779752.jbe.adapter.HomeSeasonAdapter;
import com.r2224779752.jbe.adapter.HomeThemeAdapter;
import com.r2224779752.jbe.base.BaseFragment;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.JbeApp;
import com.r2224779752.jbe.bean.BannerContent;
import com.r2224779752.jbe.bean.Brand;
import com.r2224779752.jbe.bean.HomeOthers;
import com.r2224779752.jbe.bean.HotRankingCategory;
import com.r2224779752.jbe.bean.Product;
import com.r2224779752.jbe.bean.ProductGroup;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.util.DataSharing;
import com.r2224779752.jbe.util.RoundImvLoader;
import com.r2224779752.jbe.view.activity.BrandDetailActivity;
import com.r2224779752.jbe.view.activity.CombinationDetailActivity;
import com.r2224779752.jbe.view.activity.HotRankingDetailActivity;
import com.r2224779752.jbe.view.activity.HotSearchActivity;
import com.r2224779752.jbe.view.activity.ProductDetailActivity;
import com.r2224779752.jbe.view.activity.SearchActivity;
import com.r2224779752.jbe.view.widget.Banner;
import com.r2224779752.jbe.vm.JiangVm;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own scroll listener, which computes the top bar fade, and its own refresh
 * listener, which reloads every section.
 */
public class JiangFragment extends BaseFragment implements NestedScrollView.OnScrollChangeListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * ButterKnife fills each annotated field with the view of the matching id from fragment_jiang,
     * so the ids must exist in that layout.
     */
    @BindView(R.id.refreshLay)
    SwipeRefreshLayout refreshLay;
    @BindView(R.id.toTopImv)
    ImageView toTopImv;
    @BindView(R.id.scrollNsv)
    NestedScrollView scrollNsv;
    @BindView(R.id.searchLay)
    LinearLayout searchLay;
    @BindView(R.id.searchHintTv)
    TextView searchHintTv;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.top2BannerImv)
    ImageView top2BannerImv;
    @BindView(R.id.top3BannerOneLay)
    LinearLayout top3BannerOneLay;
    @BindView(R.id.top3BannerOneImv)
    ImageView top3BannerOneImv;
    @BindView(R.id.top3BannerTitleLay)
    LinearLayout top3BannerTitleLay;
    @BindView(R.id.top3BannerTitle)
    TextView top3BannerTitle;
    @BindView(R.id.top3BannerTwoLay)
    LinearLayout top3BannerTwoLay;
    @BindView(R.id.top3BannerTwoTitleLay)
    LinearLayout top3BannerTwoTitleLay;
    @BindView(R.id.top3BannerTwoTitle)
    TextView top3BannerTwoTitle;
    @BindView(R.id.top3BannerTwoLeftImv)
    ImageView top3BannerTwoLeftImv;
    @BindView(R.id.top3BannerTwoRightImv)
    ImageView top3BannerTwoRightImv;
    @BindView(R.id.top4BannerOneLay)
    LinearLayout top4BannerOneLay;
    @BindView(R.id.top4BannerOneImv)
    ImageView top4BannerOneImv;
    @BindView(R.id.top4BannerTitleLay)
    LinearLayout top4BannerTitleLay;
    @BindView(R.id.top4BannerTitle)
    TextView top4BannerTitle;
    @BindView(R.id.top4BannerTwoLay)
    LinearLayout top4BannerTwoLay;
    @BindView(R.id.top4BannerTwoTitleLay)
    LinearLayout top4BannerTwoTitleLay;
    @BindView(R.id.top4BannerTwoTitle)
    TextView top4BannerTwoTitle;
    @BindView(R.id.top4BannerTwoLeftImv)
    ImageView top4BannerTwoLeftImv;
    @BindView(R.id.top4BannerTwoRightImv)
    ImageView top4BannerTwoRightImv;
    @BindView(R.id.hotRankingLay)
    LinearLayout hotRankingLay;
    @BindView(R.id.hotRankingTitleTv)
    TextView hotRankingTitleTv;
    @BindView(R.id.hotRankingRcv)
    RecyclerView hotRankingRcv;
    @BindView(R.id.categoryLay)
    LinearLayout categoryLay;
    @BindView(R.id.categoryTitleTv)
    TextView categoryTitleTv;
    @BindView(R.id.categoryRcv)
    RecyclerView categoryRcv;
    @BindView(R.id.themeLay)
    LinearLayout themeLay;
    @BindView(R.id.themeTitleTv)
    TextView themeTitleTv;
    @BindView(R.id.themeRcv)
    RecyclerView themeRcv;
    @BindView(R.id.seasonLay)
    LinearLayout seasonLay;
    @BindView(R.id.seasonTitleTv)
    TextView seasonTitleTv;
    @BindView(R.id.seasonRcv)
    RecyclerView seasonRcv;
    @BindView(R.id.newProductLay)
    LinearLayout newProductLay;
    @BindView(R.id.newProductTitleTv)
    TextView newProductTitleTv;
    @BindView(R.id.newProductRcv)
    RecyclerView newProductRcv;
    @BindView(R.id.hotProductLay)
    LinearLayout hotProductLay;
    @BindView(R.id.hotProductTitleTv)
    TextView hotProductTitleTv;
    @BindView(R.id.hotProductsRcv)
    RecyclerView hotProductsRcv;
    @BindView(R.id.recentUpdatesLay)
    LinearLayout recentUpdatesLay;
    @BindView(R.id.recentUpdatesTitleTv)
    TextView recentUpdatesTitleTv;
    @BindView(R.id.recentUpdatesRcv)
    RecyclerView recentUpdatesRcv;
    /**
     * Scoped to this fragment through ViewModelProviders.of(this). Every init method below calls
     * observe on one of its LiveData fields, so it has to be assigned before they run.
     */
    private JiangVm mJiangVm;
    /**
     * Stays null until the host calls setCallback. While it is null, the category, theme, season
     * and new-product headers do nothing when tapped.
     */
    private OnRecommendEnterCallback callback;
    /**
     * Holds the last non-null HomeOthers emission. The search click reads its hint words from it,
     * and the top2 banner click reads its entry from it. Before the first emission it is null, so
     * the search hints fall back to empty strings and the banner click shows an error toast.
     */
    private HomeOthers mHomeOthersData;
    /**
     * These six fields keep entries from the latest top3 and top4 emissions so that onViewClick
     * can pass them on. Each field is written only in the size branch that uses it, so an entry
     * from an earlier emission stays until the same branch runs again.
     */
    private BannerContent mTop3BannerOneData;
    private BannerContent mTop3BannerTwoLeftData;
    private BannerContent mTop3BannerTwoRightData;
    private BannerContent mTop4BannerOneData;
    private BannerContent mTop4BannerTwoLeftData;
    private BannerContent mTop4BannerTwoRightData;

    @Override
    protected int getLayout() {
        return R.layout.fragment_jiang;
    }

    /**
     * Sets up the refresh spinner and scroll handling, gets the view model, attaches one observer
     * per section, and only then issues the data requests.
     */
    @Override
    protected void init() {
        // Tints the pull-to-refresh spinner with the app's theme color resource.
        refreshLay.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.theme));
        refreshLay.setOnRefreshListener(this);
        scrollNsv.setOnScrollChangeListener(this);
        // This must come before the init* calls, because each of them dereferences mJiangVm to
        // observe its data.
        mJiangVm = ViewModelProviders.of(this)
                .get(JiangVm.class);
        initScrollview();
        initBanner();
        initTop2Banner();
        initTop3Banner();
        initTop4Banner();
        initHotRanking();
        initRecommendCategory();
        initRecommendTheme();
        initSeasonRecommend();
        initNewProductsRecommend();
        initHotProducts();
        initRecentUpdates();
        // The requests go out only after every section's observer has been attached.
        queryData();
    }

    /**
     * Combines the top bar fade with the back-to-top button. The button becomes visible once
     * scrollY passes 500 px, and at 500 or less it is hidden again.
     */
    private void initScrollview() {
        scrollNsv.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY,
                                                                                       oldScrollX, oldScrollY) -> {
            // This listener replaces the one set in init, so it hands the scroll on to the top bar fade.
            onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
            if (scrollY > 500) {
                toTopImv.setVisibility(View.VISIBLE);
            } else {
                toTopImv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fires eleven view model requests, one for each section. Nothing is returned here: results
     * arrive asynchronously through the LiveData observers set up in the init* methods. This
     * method is shared by init and onRefresh.
     */
    private void queryData() {
        mJiangVm.queryBanner();
        mJiangVm.queryTop2Banner();
        mJiangVm.queryTop3Banners();
        mJiangVm.queryTop4Banners();
        mJiangVm.queryHotRankingList();
        mJiangVm.queryRecommendCategory();
        mJiangVm.queryRecommendTheme();
        mJiangVm.queryRecommendSeason();
        mJiangVm.queryRecommendNewProducts();
        mJiangVm.queryHotProducts();
        mJiangVm.queryRecentUpdates();
    }

    /**
     * bannerContents and imageUrls are captured by the lambdas below. They are refilled together
     * and in the same order, so a clicked carousel position indexes the matching BannerContent.
     */
    private void initBanner() {
        //加载banner
        List<BannerContent> bannerContents = new ArrayList<>();
        List<String> imageUrls = new ArrayList<>();
        // The height depends on the measured width, which is only known after layout. The listener
        // removes itself on its first call, so the height is set once and the setLayoutParams call
        // does not trigger it again.
        banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                banner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Makes the height half the width plus 20 dp. For example, at a density of 3 a
                // 1080 px wide banner gets 540 + 60 = 600 px.
                int height = banner.getMeasuredWidth() / 2 + SizeUtils.dp2px(20);
                ViewGroup.LayoutParams params = banner.getLayoutParams();
                params.height = height;
                banner.setLayoutParams(params);
            }
        });
        banner.setBannerStyle(4);
        banner.setImageLoader(new RoundImvLoader());
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        // The click position indexes bannerContents, which stays parallel to the image list handed
        // to the banner.
        banner.setOnBannerListener(position -> CommUtil.bannerPress(bannerContents.get(position)));
        // Each emission empties both lists first. A null or empty result therefore restarts the
        // carousel with no images rather than keeping the old ones.
        mJiangVm.bannerContentData.observe(this, bannerVo -> {
            imageUrls.clear();
            bannerContents.clear();
            if (CommUtil.isListNotEmpty(bannerVo)) {
                bannerContents.addAll(bannerVo);
                for (BannerContent content : bannerVo) {
                    // Only the image list receives the prefixed URL. bannerContents keeps each
                    // entry unchanged so that bannerPress gets the original data.
                    String url = "https://storage.example/images-container/" + content.getContentUrl();
                    imageUrls.add(url);
                }
            }
            banner.setImages(imageUrls);
            banner.start();
        });
    }

    /**
     * A null emission is ignored entirely, which leaves the previous image, the search hint and
     * mHomeOthersData in place.
     */
    private void initTop2Banner() {
        mJiangVm.homeOthersData.observe(this, homeOthersBean -> {
            if (homeOthersBean != null) {
                mHomeOthersData = homeOthersBean;
                BannerContent top2Banner = homeOthersBean.getTop2Banner();
                boolean isNotNull = top2Banner != null;
                // urlEmpty is also true when the banner is null. The condition below therefore
                // shows the image only when an entry exists and its content URL is non-empty;
                // otherwise the image is hidden.
                boolean urlEmpty = !isNotNull || StringUtils.isEmpty(top2Banner.getContentUrl());
                if (isNotNull & !urlEmpty) {
                    top2BannerImv.setVisibility(View.VISIBLE);
                    CommUtil.loadImage(mContext, top2Banner.getContentUrl(), top2BannerImv);
                } else {
                    top2BannerImv.setVisibility(View.GONE);
                }
                //search hint  搜索栏提示文字
                searchHintTv.setText(homeOthersBean.getHomeSearchWord());
                // Captures this emission's banner entry, so each new emission replaces the click
                // target along with the image.
                top2BannerImv.setOnClickListener(v -> CommUtil.bannerPress(top2Banner));
            }
        });
    }

    /**
     * A list of one entry shows the single wide layout. A list of two shows the left/right pair,
     * using the first entry's big title as the pair's title. A null or empty list hides both
     * layouts. Any other size matches no case and leaves the layouts as they were.
     */
    private void initTop3Banner() {
        mJiangVm.top3BannerData.observe(this, bannerContents -> {
            if (CommUtil.isListNotEmpty(bannerContents)) {
                final int size = bannerContents.size();
                switch (size) {
                    case 1:
                        top3BannerOneLay.setVisibility(View.VISIBLE);
                        top3BannerTwoLay.setVisibility(View.GONE);
                        mTop3BannerOneData = bannerContents.get(0);
                        // The title row is hidden when the big title is null or empty, but the
                        // text is still set.
                        top3BannerTitleLay.setVisibility(StringUtils.isEmpty(mTop3BannerOneData.getBigTitle()) ?
                                View.GONE : View.VISIBLE);
                        top3BannerTitle.setText(mTop3BannerOneData.getBigTitle());
                        CommUtil.loadImage(mContext, mTop3BannerOneData.getContentUrl(), top3BannerOneImv);
                        break;
                    case 2:
                        top3BannerOneLay.setVisibility(View.GONE);
                        top3BannerTwoLay.setVisibility(View.VISIBLE);
                        mTop3BannerTwoLeftData = bannerContents.get(0);
                        top3BannerTwoTitleLay.setVisibility(StringUtils.isEmpty(mTop3BannerTwoLeftData.getBigTitle()) ?
                                View.GONE : View.VISIBLE);
                        top3BannerTwoTitle.setText(mTop3BannerTwoLeftData.getBigTitle());
                        // The right-hand entry contributes only its image; its title is not read.
                        mTop3BannerTwoRightData = bannerContents.get(1);
                        CommUtil.loadImage(mContext, mTop3BannerTwoLeftData.getContentUrl(), top3BannerTwoLeftImv);
                        CommUtil.loadImage(mContext, mTop3BannerTwoRightData.getContentUrl(), top3BannerTwoRightImv);
                        break;
                }
            } else {
                top3BannerOneLay.setVisibility(View.GONE);
                top3BannerTwoLay.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Follows the same size rules as initTop3Banner, applied to the top4 views and fields.
     */
    private void initTop4Banner() {
        mJiangVm.top4BannerData.observe(this, bannerContents -> {
            if (CommUtil.isListNotEmpty(bannerContents)) {
                final int size = bannerContents.size();
                switch (size) {
                    case 1:
                        top4BannerOneLay.setVisibility(View.VISIBLE);
                        top4BannerTwoLay.setVisibility(View.GONE);
                        mTop4BannerOneData = bannerContents.get(0);
                        top4BannerTitleLay.setVisibility(StringUtils.isEmpty(mTop4BannerOneData.getBigTitle()) ?
                                View.GONE : View.VISIBLE);
                        top4BannerTitle.setText(mTop4BannerOneData.getBigTitle());
                        CommUtil.loadImage(mContext, mTop4BannerOneData.getContentUrl(), top4BannerOneImv);
                        break;
                    case 2:
                        top4BannerOneLay.setVisibility(View.GONE);
                        top4BannerTwoLay.setVisibility(View.VISIBLE);
                        mTop4BannerTwoLeftData = bannerContents.get(0);
                        top4BannerTwoTitleLay.setVisibility(StringUtils.isEmpty(mTop4BannerTwoLeftData.getBigTitle()) ?
                                View.GONE : View.VISIBLE);
                        top4BannerTwoTitle.setText(mTop4BannerTwoLeftData.getBigTitle());
                        mTop4BannerTwoRightData = bannerContents.get(1);
                        CommUtil.loadImage(mContext, mTop4BannerTwoLeftData.getContentUrl(), top4BannerTwoLeftImv);
                        CommUtil.loadImage(mContext, mTop4BannerTwoRightData.getContentUrl(), top4BannerTwoRightImv);
                        break;
                }
            } else {
                top4BannerOneLay.setVisibility(View.GONE);
                top4BannerTwoLay.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows ranking categories in a horizontal strip. A null emission empties the list but leaves
     * the previous title text.
     */
    private void initHotRanking() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        hotRankingRcv.setLayoutManager(layoutManager);
        List<HotRankingCategory> dataList = new ArrayList<>();
        final HomeHotRankingAdapter rankingAdapter = new HomeHotRankingAdapter(mContext, R.layout
                .item_home_hot_ranking, dataList);
        // The detail screen receives both the ranking id and its display name as extras.
        rankingAdapter.setOnItemClickListener((data, position) -> {
            //进热销排行榜详情页
            Intent intent = new Intent(mContext, HotRankingDetailActivity.class);
            intent.putExtra("product_rank_id", data.getProductRankId());
            intent.putExtra("rank_name", data.getRankName());
            startActivity(intent);
        });
        hotRankingRcv.setAdapter(rankingAdapter);
        mJiangVm.hotRankingListData.observe(this, vo -> {
            dataList.clear();
            if (vo != null) {
                hotRankingTitleTv.setText(vo.getTitle());
                final List<HotRankingCategory> data = vo.getData();
                if (CommUtil.isListNotEmpty(data)) {
                    dataList.addAll(data);
                }
            }
            rankingAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Shows product groups as a vertical list. A tap opens CombinationDetailActivity for the
     * tapped group's id.
     */
    private void initRecommendCategory() {
        categoryRcv.setLayoutManager(new LinearLayoutManager(mContext));
        List<ProductGroup> dataList = new ArrayList<>();
        final HomeCategoryAdapter categoryAdapter = new HomeCategoryAdapter(mContext, R.layout.item_home_category, dataList);
        categoryAdapter.setOnItemClickListener((data, position) -> {
            Intent intent = new Intent(mContext, CombinationDetailActivity.class);
            intent.putExtra("product_group_id", data.getProductGroupId());
            startActivity(intent);
        });
        categoryRcv.setAdapter(categoryAdapter);
        mJiangVm.categoryData.observe(this, vo -> {
            dataList.clear();
            if (vo != null) {
                categoryTitleTv.setText(vo.getTitle());
                List<ProductGroup> homeProductGroupList = vo.getData();
                if (CommUtil.isListNotEmpty(homeProductGroupList)) {
                    dataList.addAll(homeProductGroupList);
                }
            }
            categoryAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Shows themes as a vertical list. No item click listener is set here, and this adapter's
     * constructor takes no item layout id.
     */
    private void initRecommendTheme() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        themeRcv.setLayoutManager(layoutManager);
        List<ProductGroup> dataList = new ArrayList<>();
        final HomeThemeAdapter themeAdapter = new HomeThemeAdapter(mContext, dataList);
        themeRcv.setAdapter(themeAdapter);
        mJiangVm.themeData.observe(this, vo -> {
            dataList.clear();
            if (vo != null) {
                themeTitleTv.setText(vo.getTitle());
                List<ProductGroup> homeProductGroupList = vo.getData();
                if (CommUtil.isListNotEmpty(homeProductGroupList)) {
                    dataList.addAll(homeProductGroupList);
                }
            }
            themeAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Lays the season groups out in two columns.
     */
    private void initSeasonRecommend() {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        seasonRcv.setLayoutManager(layoutManager);
        List<ProductGroup> dataList = new ArrayList<>();
        final HomeSeasonAdapter seasonAdapter = new HomeSeasonAdapter(mContext, R.layout.item_home_season, dataList);
        seasonAdapter.setOnItemClickListener(new BaseRcAdapter.OnItemClickListener<ProductGroup>() {
            @Override
            public void onItemClick(ProductGroup data, int position) {
                // The intent is built from the application instance, but startActivity runs on the
                // fragment, so the fragment's activity launches it.
                Intent intent = new Intent(JbeApp.getInstence(),
                        CombinationDetailActivity.class);
                intent.putExtra("product_group_id", data.getProductGroupId());
                startActivity(intent);
            }
        });
        seasonRcv.setAdapter(seasonAdapter);
        mJiangVm.seasonData.observe(this, vo -> {
            dataList.clear();
            if (vo != null) {
                seasonTitleTv.setText(vo.getTitle());
                List<ProductGroup> homeProductGroupList = vo.getData();
                if (CommUtil.isListNotEmpty(homeProductGroupList)) {
                    dataList.addAll(homeProductGroupList);
                }
            }
            seasonAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Shows new-product groups in a horizontal strip, with the same open-by-group-id tap behavior
     * as the category list.
     */
    private void initNewProductsRecommend() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL,
                false);
        newProductRcv.setLayoutManager(layoutManager);
        List<ProductGroup> dataList = new ArrayList<>();
        final HomeNewProductAdapter newProductAdapter = new HomeNewProductAdapter(mContext, R.layout
                .item_home_new_products, dataList);
        newProductAdapter.setOnItemClickListener(new BaseRcAdapter.OnItemClickListener<ProductGroup>() {
            @Override
            public void onItemClick(ProductGroup data, int position) {
                Intent intent = new Intent(JbeApp.getInstence(), CombinationDetailActivity.class);
                intent.putExtra("product_group_id", data.getProductGroupId());
                startActivity(intent);
            }
        });
        newProductRcv.setAdapter(newProductAdapter);
        mJiangVm.newProductsData.observe(this, vo -> {
            dataList.clear();
            if (vo != null) {
                newProductTitleTv.setText(vo.getTitle());
                List<ProductGroup> homeProductGroupList = vo.getData();
                if (CommUtil.isListNotEmpty(homeProductGroupList)) {
                    dataList.addAll(homeProductGroupList);
                }
            }
            newProductAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Alongside the products, keeps productIdsList in the same order, so the detail screen
     * receives every id plus the tapped index. For example, products with ids 7, 3 and 9 and a tap
     * on the second send [7, 3, 9] and position 1.
     */
    private void initHotProducts() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
                RecyclerView.HORIZONTAL, false);
        hotProductsRcv.setLayoutManager(layoutManager);
        List<Product> dataList = new ArrayList<>();
        final ArrayList<Integer> productIdsList = new ArrayList<>();
        final HomeHotProductsAdapter hotProductsAdapter = new HomeHotProductsAdapter(mContext, R.layout
                .item_home_hot_products, dataList);
        hotProductsAdapter.setOnItemClickListener((data, position) -> {
            Intent intent = new Intent(mContext, ProductDetailActivity.class);
            intent.putIntegerArrayListExtra("product_ids", productIdsList);
            intent.putExtra("product_ids_curr_position", position);
            startActivity(intent);
        });
        hotProductsRcv.setAdapter(hotProductsAdapter);
        mJiangVm.hotProductsData.observe(this, vo -> {
            dataList.clear();
            // Both lists are cleared together so the id list stays aligned with the adapter's
            // items.
            productIdsList.clear();
            if (vo != null) {
                hotProductTitleTv.setText(vo.getTitle());
                final List<Product> homeProductList = vo.getData();
                if (CommUtil.isListNotEmpty(homeProductList)) {
                    dataList.addAll(homeProductList);
                    for (Product product : homeProductList) {
                        productIdsList.add(product.getProductId());
                    }
                }
            }
            hotProductsAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Shows brands in a four-column grid. A tap opens BrandDetailActivity with that brand's id.
     */
    private void initRecentUpdates() {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        recentUpdatesRcv.setLayoutManager(layoutManager);
        List<Brand> dataList = new ArrayList<>();
        final HomeRecentUpdatesAdapter updatesAdapter = new HomeRecentUpdatesAdapter(mContext,
                R.layout.item_home_recent_updates, dataList);
        updatesAdapter.setOnItemClickListener(new BaseRcAdapter.OnItemClickListener<Brand>() {
            @Override
            public void onItemClick(Brand data, int position) {
                Intent intent = new Intent(mContext, BrandDetailActivity.class);
                intent.putExtra("brand_id", data.getBrandId());
                startActivity(intent);
            }
        });
        recentUpdatesRcv.setAdapter(updatesAdapter);
        mJiangVm.recentUpdatesData.observe(this, vo -> {
            dataList.clear();
            if (vo != null) {
                recentUpdatesTitleTv.setText(vo.getTitle());
                List<Brand> homeRecentUpdatesList = vo.getData();
                if (CommUtil.isListNotEmpty(homeRecentUpdatesList)) {
                    dataList.addAll(homeRecentUpdatesList);
                }
            }
            updatesAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Ramps the opacity linearly over the first 200 px of scroll and holds it at 1.0 beyond that.
     * For example, a scrollY of 50 gives 0.25, and 200 or more gives 1.0.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        float alphaProportion;
        if (scrollY < 200) {
            alphaProportion = ((float) scrollY) / 200;
        } else {
            alphaProportion = 1.0f;
        }
        // Published through shared LiveData so that a component outside this fragment can fade its
        // background. setValue must run on the main thread, which is where scroll callbacks
        // arrive.
        DataSharing.getInstence().homeTopBgAlphaData.setValue(alphaProportion);
    }

    /**
     * Re-issues every section request. The spinner is stopped after a fixed 800 ms, whether or not
     * the results have come back by then.
     */
    @Override
    public void onRefresh() {
        queryData();
        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // here, so setRefreshing runs on the UI thread.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                refreshLay.setRefreshing(false);
            }
        }.sendEmptyMessageDelayed(0, 800);
    }

    /**
     * Intentionally empty: showing this fragment triggers no reload.
     */
    @Override
    protected void onShow() {

    }

    /**
     * One handler covers every id in the annotation, and each case is chosen by the tapped view's
     * id.
     */
    @OnClick({R.id.searchLay, R.id.hotProductLay, R.id.toTopImv, R.id.top2BannerImv, R.id.top3BannerOneLay, R.id
            .top3BannerTwoLeftImv, R.id.top3BannerTwoRightImv, R.id.categoryLay, R.id.themeLay, R.id.seasonLay,
            R.id.newProductLay, R.id.recentUpdatesLay, R.id.top4BannerOneLay, R.id.top4BannerTwoLeftImv,
            R.id.top4BannerTwoRightImv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.searchLay:
                //search activity
                Intent intent = new Intent(mContext, SearchActivity.class);
                // Both search hints fall back to empty strings until the first HomeOthers emission
                // arrives.
                intent.putExtra("search_hint_products", mHomeOthersData == null ? "" : mHomeOthersData
                        .getProductSearchWord());
                intent.putExtra("search_hint_brands", mHomeOthersData == null ? "" : mHomeOthersData
                        .getBrandSearchWord());
                startActivity(intent);
                break;
            case R.id.toTopImv:
                scrollNsv.smoothScrollTo(0, 0);
                break;
            case R.id.top2BannerImv:
                // Returns instead of breaking so the toast is the only effect when there is no
                // data yet.
                if (mHomeOthersData == null || mHomeOthersData.getTop2Banner() == null) {
                    showToast(getString(R.string.data_error));
                    return;
                }
                CommUtil.bannerPress(mHomeOthersData.getTop2Banner());
                break;
            // Passes the entry stored by initTop3Banner's one-entry branch. The same applies to
            // the other five banner cases below, each with its own branch.
            case R.id.top3BannerOneLay:
                CommUtil.bannerPress(mTop3BannerOneData);
                break;
            case R.id.top3BannerTwoLeftImv:
                CommUtil.bannerPress(mTop3BannerTwoLeftData);
                break;
            case R.id.top3BannerTwoRightImv:
                CommUtil.bannerPress(mTop3BannerTwoRightData);
                break;
            case R.id.top4BannerOneLay:
                CommUtil.bannerPress(mTop4BannerOneData);
                break;
            case R.id.top4BannerTwoLeftImv:
                CommUtil.bannerPress(mTop4BannerTwoLeftData);
                break;
            case R.id.top4BannerTwoRightImv:
                CommUtil.bannerPress(mTop4BannerTwoRightData);
                break;
            case R.id.hotProductLay:
                startActivity(new Intent(mContext, HotSearchActivity.class));
                break;
            // These four section headers do not navigate on their own. They pass the section's
            // localized name from string resources to the host callback, if one is set.
            case R.id.categoryLay:
                if (callback != null) {
                    callback.onRecommendEnter(getString(R.string.category));
                }
                break;
            case R.id.themeLay:
                if (callback != null) {
                    callback.onRecommendEnter(getString(R.string.theme));
                }
                break;
            case R.id.seasonLay:
                if (callback != null) {
                    callback.onRecommendEnter(getString(R.string.season));
                }
                break;
            case R.id.newProductLay:
                if (callback != null) {
                    callback.onRecommendEnter(getString(R.string.new_product));
                }
                break;
        }
    }

    /**
     * Replaces any earlier callback, and passing null turns the four section-header taps back into
     * no-ops.
     */
    public void setCallback(OnRecommendEnterCallback callback) {
        this.callback = callback;
    }

    /**
     * Implemented by the host. It receives the display name of the tapped recommendation section.
     */
    public interface OnRecommendEnterCallback {
        void onRecommendEnter(String enterText);
    }
}
