/*
 * Shows a two-column grid of products for a special list named by the link_value extra, filtered
 * by a top-category tab and loaded page by page. init wires the views and two view models, then
 * requests top categories. When the categories arrive, the tabs are rebuilt with an All tab first
 * and page 1 is requested. Tab selection and pull-to-refresh reset paging to page 1, and scrolling
 * near the end requests the next page. initData merges every response into the list the adapter
 * shares. Without a link_value only a toast is shown.
 */
package com.r2224779752.jbe.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.adapter.ProductAdapter;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.bean.Category;
import com.r2224779752.jbe.bean.Product;
import com.r2224779752.jbe.bean.SpecialProdutsParams;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.util.Constants;
import com.r2224779752.jbe.vm.CategoryVm;
import com.r2224779752.jbe.vm.ProductVm;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @description：产品分流
 */
public class ProductFlowActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, OnRefreshListener {

    @BindView(R.id.goBackImv)
    ImageView goBackImv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.titleLay)
    LinearLayout titleLay;
    @BindView(R.id.tabLay)
    TabLayout tabLay;
    @BindView(R.id.dataRcv)
    RecyclerView dataRcv;
    @BindView(R.id.refreshLay)
    SmartRefreshLayout refreshLay;
    @BindView(R.id.toTopImv)
    ImageView toTopImv;

    private ProductVm vm;
    private CategoryVm categoryVm;
    /**
     * Special list name from the intent, sent with every product request.
     */
    private String mLinkVlaue;
    private int mRcvScrollY;
    /**
     * Page numbers start at 1. Tab change and refresh reset it to 1, which makes initData replace
     * the list instead of appending.
     */
    private int mPageIndex = 1;
    private int mPageSize = 40;
    /**
     * CATEGORY_ID_ALL is also the id given to the "All" tab inserted first, so the default and that
     * tab send the same top-category value.
     */
    private int mCategoryId = Constants.CATEGORY_ID_ALL;
    private List<Category> mCategoryList = new ArrayList<>();
    private ProductAdapter mAdapter;
    private List<Product> mDataList = new ArrayList<>();
    /**
     * Product ids kept in the same order as mDataList, so an adapter position is also an index
     * into this list.
     */
    private ArrayList<Integer> mProductIds = new ArrayList<>();
    /**
     * Item count at the last load-more request. A new request fires only once the count has
     * changed, so one page is not asked for twice while waiting.
     */
    private int mItemCount = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_product_flow;
    }

    @Override
    protected void init() {
        vm = ViewModelProviders.of(this).get(ProductVm.class);
        categoryVm = ViewModelProviders.of(this).get(CategoryVm.class);

        String bannerTitle = getIntent().getStringExtra("banner_title");
        mLinkVlaue = getIntent().getStringExtra("link_value");

        // Adapter, listeners and observers are set up only in this branch, so an empty link leaves
        // the screen without data.
        if (!StringUtils.isEmpty(mLinkVlaue)) {
            titleTv.setText(StringUtils.isEmpty(bannerTitle) ? "" : bannerTitle);
            initResponse();
            tabLay.addOnTabSelectedListener(this);
            refreshLay.setOnRefreshListener(this);
            // Categories come first; products are requested only after the category observer has
            // built the tabs.
            queryCategory();
        } else {
            showToast(R.string.data_error);
        }
    }

    /**
     * 请求分类数据
     */
    private void queryCategory() {
        categoryVm.queryTopCategory();
    }

    /**
     * 请求数据
     */
    private void queryData() {
        SpecialProdutsParams params = new SpecialProdutsParams();
        params.setPageIndex(mPageIndex);
        params.setPageSize(mPageSize);
        params.setSpecialName(mLinkVlaue);
        params.setTopCategoryId(mCategoryId);
        vm.querySpecialProducts(params);
    }

    /**
     * 处理返回的数据
     */
    private void initResponse() {
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        dataRcv.setLayoutManager(manager);
        mAdapter = new ProductAdapter(this, R.layout.item_product, mDataList);
        mAdapter.setOnItemClickListener((product, position) -> {
            Intent intent = new Intent(this, ProductDetailActivity.class);
            // The full id list plus the clicked position tell the detail screen which product in
            // this list was tapped.
            intent.putIntegerArrayListExtra("product_ids", mProductIds);
            intent.putExtra("product_ids_curr_position", position);
            startActivity(intent);
        });
        dataRcv.setAdapter(mAdapter);
        dataRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Sums scroll deltas into an approximate vertical offset in pixels; past 500 the
                // back-to-top image is shown.
                mRcvScrollY += dy;
                if (mRcvScrollY > 500) {
                    toTopImv.setVisibility(View.VISIBLE);
                } else {
                    toTopImv.setVisibility(View.GONE);
                }

                int lastVisiblePos = manager.findLastVisibleItemPosition();
                int itemCount = manager.getItemCount();
                // With a page size of 40, loading triggers once the last visible position reaches
                // itemCount - 20. For 40 items, scrolling down to position 20 sets mItemCount to
                // 40 and requests page 2. If that page adds nothing, the count stays 40, equal to
                // mItemCount, so no further request fires until a reset.
                if (lastVisiblePos >= itemCount - mPageSize / 2 && dy > 0 && mItemCount != itemCount) {
                    mItemCount = itemCount;
                    onLoadMore();
                }
            }
        });

        toTopImv.setOnClickListener(view -> dataRcv.smoothScrollToPosition(0));

        vm.specialProductsData.observe(this, list -> {
            if (list != null) {
                initData(list);
            } else {
                // A null response only shows a toast and leaves the displayed list unchanged.
                showToast(R.string.data_error);
            }
        });

        categoryVm.topCategoryData.observe(this, list -> {
            // Both are cleared before rebuilding, so a repeated delivery does not duplicate tabs.
            // An empty or null list leaves no tabs and requests no products.
            mCategoryList.clear();
            tabLay.removeAllTabs();

            if (CommUtil.isListNotEmpty(list)) {
                // The observed list itself stays as delivered. mCategoryList is filled before any
                // tab is added, so onTabSelected can index it by tab position.
                mCategoryList.add(new Category(Constants.CATEGORY_ID_ALL, "0", getString(R.string.all), false));
                mCategoryList.addAll(list);

                for (Category category : mCategoryList) {
                    TabLayout.Tab tab = tabLay.newTab();
                    tab.setText(category.getCategoryName());
                    tab.setTag(category);
                    tabLay.addTab(tab);
                }

                queryData();
            }
        });
    }

    private void initData(List<Product> list) {
        // Page 1 replaces the products and ids; later pages append to them.
        if (mPageIndex == 1) {
            mDataList.clear();
            mProductIds.clear();
        }

        if (CommUtil.isListNotEmpty(list)) {
            for (Product product : list) {
                mProductIds.add(product.getProductId());
            }

            mDataList.addAll(list);
        }

        // Runs even for an empty page, so an empty first page shows an empty grid.
        mAdapter.notifyDataSetChanged();
    }

    public void onViewClick(View view) {
        // Only the back image is handled; other ids are ignored.
        if(view.getId() == R.id.goBackImv) {
            finish();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions match mCategoryList indexes because tabs were added in list order, with
        // the All tab at position 0.
        mCategoryId = mCategoryList.get(tab.getPosition()).getCategoryId();
        mPageIndex = 1;
        // Resetting mItemCount lets load-more fire again for the new category.
        mItemCount = 0;
        queryData();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public void onLoadMore() {
        mPageIndex ++;
        queryData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPageIndex = 1;
        mItemCount = 0;
        queryData();
        // The refresh indicator closes right after the request is issued, not when the data
        // arrives.
        refreshLay.finishRefresh();
    }
}
