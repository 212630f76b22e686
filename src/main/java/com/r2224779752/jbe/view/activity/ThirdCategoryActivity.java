/*
 * Shows one third-level category, using the name and id passed in the intent: a banner of the
 * category's images and a two-column grid of its products. Products come from CategoryVm in pages
 * of mPageSize. Pull to refresh restarts at page 1, scrolling near the end requests the next page,
 * and the observer clears the list only for page 1 answers. Tapping a product opens
 * ProductDetailActivity with every loaded product id and the tapped position. Collection toggles
 * on items go to PersonalVm, and successful answers are shown as toasts.
 */
package com.r2224779752.jbe.view.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.adapter.ProductAdapter;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.bean.BannerContent;
import com.r2224779752.jbe.bean.Product;
import com.r2224779752.jbe.bean.StatusOnlyResp;
import com.r2224779752.jbe.listener.OnHandleProductListItemCollectionListener;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.util.RoundImvLoader;
import com.r2224779752.jbe.vm.CategoryVm;
import com.r2224779752.jbe.vm.PersonalVm;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class ThirdCategoryActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLay)
    AppBarLayout appBarLay;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.productsRcv)
    RecyclerView productsRcv;
    @BindView(R.id.refreshLay)
    SmartRefreshLayout refreshLay;
    @BindView(R.id.toTopImv)
    ImageView toTopImv;

    private CategoryVm mCategoryVm;
    private String mCategoryName;
    /**
     * Holds -1 when the intent carries no id, in which case init loads nothing.
     */
    private Integer mCategoryId;
    private PersonalVm personalVm;
    /**
     * Page of the latest request. It is raised as each next page is asked for, so the observer
     * reads the page that was requested.
     */
    private int mPageIndex = 1;
    private int mPageSize = 50;
    /**
     * Sum of vertical scroll deltas, giving roughly how far in pixels the grid is from the top.
     */
    private int mRcvScrollY = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_third_category;
    }

    @Override
    protected void init() {
        mCategoryName = getIntent().getStringExtra("third_category_name");
        mCategoryId = getIntent().getIntExtra("third_category_id", -1);
        mCategoryVm = ViewModelProviders.of(this).get(CategoryVm.class);
        personalVm = ViewModelProviders.of(this).get(PersonalVm.class);
        toolbar.setNavigationOnClickListener(v -> finish());
        // Both extras are needed; otherwise only a data error toast appears, and no banner or
        // products are queried.
        if (!StringUtils.isEmpty(mCategoryName) && mCategoryId != -1) {
            toolbar.setTitle(mCategoryName);
            initCategoryBanner();
            initProductsInCategory();
        } else {
            showToast(getString(R.string.data_error));
        }
    }

    private void initCategoryBanner() {
        List<String> images = new ArrayList<>();
        // Runs once after the first layout and then removes itself. It sets the banner height to
        // half the measured width, so a banner 1080 px wide becomes 540 px tall.
        banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                banner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = banner.getMeasuredWidth();
                int height = width / 2;
                ViewGroup.LayoutParams params = banner.getLayoutParams();
                params.height = height;
                banner.setLayoutParams(params);
            }
        });
        banner.setBannerStyle(4);
        banner.setImageLoader(new RoundImvLoader());
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        // images is reused across answers. Each non-empty answer replaces its contents with full
        // URLs built by prefixing each content URL with a fixed base, while a null or empty answer
        // hides the banner.
        mCategoryVm.categoryBannerData.observe(this, (List<BannerContent> bannerContentList) -> {
            List<String> urls = new ArrayList<>();
            if (CommUtil.isListNotEmpty(bannerContentList)) {
                banner.setVisibility(View.VISIBLE);
                images.clear();
                for (BannerContent bean : bannerContentList) {
                    urls.add("https://media-storage.example/images-container/" + bean.getContentUrl());
                }
                images.addAll(urls);
                banner.setImages(images);
                // A click reaches the BannerContent at the same index, because urls keep the order
                // of the answer.
                banner.setOnBannerListener(position -> CommUtil.bannerPress(bannerContentList.get(position)));
                banner.start();
            } else {
                banner.setVisibility(View.GONE);
            }
        });
        personalVm.addProductResp.observe(this, new Observer<StatusOnlyResp>() {
            @Override
            public void onChanged(StatusOnlyResp statusOnlyResp) {
                // Only a successful answer gives a toast and refreshes the locally stored
                // collection; a failed one shows nothing.
                if (statusOnlyResp.isStatus()) {
                    showToast(getString(R.string.collecte_succeed));
                    personalVm.updateLocalProductCollection();
                }
            }
        });
        personalVm.removeProductResp.observe(this, new Observer<StatusOnlyResp>() {
            @Override
            public void onChanged(StatusOnlyResp statusOnlyResp) {
                if (statusOnlyResp.isStatus()) {
                    showToast(getString(R.string.canceled));
                    personalVm.updateLocalProductCollection();
                }
            }
        });
        // The banner query takes the id as a string.
        mCategoryVm.queryCategoryBanner(String.valueOf(mCategoryId));
    }

    /**
     * Item count at the time the last next page was requested. onScrolled compares against it so
     * the same count cannot trigger a second request, and a refresh resets it to 0.
     */
    private int mItemCount = 0;

    private void initProductsInCategory() {
        // The refresh layout's load-more is turned off because paging is driven by the scroll
        // listener below.
        refreshLay.setEnableLoadMore(false);
        refreshLay.setOnRefreshListener(refreshLayout -> {
            mPageIndex = 1;
            mItemCount = 0;
            mCategoryVm.queryProductsInCategory(mCategoryId, mPageIndex, mPageSize);
            // Closes the refresh indicator after 800 ms without waiting for the answer.
            refreshLay.finishRefresh(800);
        });
        final GridLayoutManager manager = new GridLayoutManager(this, 2);
        productsRcv.setLayoutManager(manager);
        List<Product> products = new ArrayList<>();
        // Kept parallel to products, so one position indexes both lists.
        List<Integer> productIds = new ArrayList<>();
        final ProductAdapter adapter = new ProductAdapter(this, R.layout.item_product, products);
        adapter.setOnItemClickListener((product, position) -> {
            Intent intent = new Intent(this, ProductDetailActivity.class);
            intent.putIntegerArrayListExtra("product_ids", (ArrayList<Integer>) productIds);
            intent.putExtra("product_ids_curr_position", position);
            startActivity(intent);
        });
        adapter.setOnHandleCollection(listItemCollectionListener);
        productsRcv.setAdapter(adapter);
        productsRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mRcvScrollY += dy;
                // The back-to-top button shows once the grid has scrolled more than 500 px down.
                if (mRcvScrollY > 500) {
                    toTopImv.setVisibility(View.VISIBLE);
                } else {
                    toTopImv.setVisibility(View.GONE);
                }
                int lastPosition = manager.findLastVisibleItemPosition();
                int curItemCount = manager.getItemCount();
                // The next page is requested when the last visible item is within half a page of
                // the end, the user is scrolling down, and the count has changed since the
                // previous request. With 50 items, seeing item 25 passes because 25 >= 50 - 25, so
                // page 2 is requested and mItemCount becomes 50. Further scrolling requests
                // nothing until the count grows, so an empty page ends paging.
                if (lastPosition >= (curItemCount - mPageSize / 2) && dy > 0 && mItemCount != curItemCount) {
                    mItemCount = curItemCount;
                    mPageIndex++;
                    mCategoryVm.queryProductsInCategory(mCategoryId, mPageIndex, mPageSize);
                }
            }
        });
        toTopImv.setOnClickListener(v -> productsRcv.smoothScrollToPosition(0));
        mCategoryVm.productsInCategoryData.observe(this, new Observer<List<Product>>() {
            @Override
            public void onChanged(List<Product> curProducts) {
                // A page 1 answer, from the first load or a refresh, replaces both lists, while
                // later pages append. A null or empty page adds nothing but still refreshes the
                // grid.
                if (mPageIndex == 1) {
                    products.clear();
                    productIds.clear();
                }
                if (CommUtil.isListNotEmpty(curProducts)) {
                    products.addAll(curProducts);
                    for (Product product : curProducts) {
                        productIds.add(product.getProductId());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        // First load of the grid, starting from page 1.
        mPageIndex = 1;
        mCategoryVm.queryProductsInCategory(mCategoryId, mPageIndex, mPageSize);
    }

    /**
     * Forwards collection taps from the adapter to PersonalVm; the results arrive in the observers
     * set up in initCategoryBanner.
     */
    private OnHandleProductListItemCollectionListener listItemCollectionListener = new OnHandleProductListItemCollectionListener() {
        @Override
        public void onAdd(Integer productId) {
            personalVm.addProduct(productId);
        }

        @Override
        public void onRemove(Integer productId) {
            personalVm.removeProduct(productId);
        }
    };

}
