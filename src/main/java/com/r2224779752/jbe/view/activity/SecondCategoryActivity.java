/*
 * Shows one second-level category: a banner, a grid of its third-level categories used as filters,
 * and a two-column product grid loaded in pages. init reads the Category from the
 * "second_category" extra and gets CategoryVm and PersonalVm. When the extra is present, it runs
 * three setup methods, and each one registers LiveData observers and then issues a query. Every
 * product query shares mCurrThirdCategoryId, mPageIndex and mPageSize. The filter and
 * pull-to-refresh reset to page 1, the scroll listener advances the page, and the products
 * observer replaces the list on page 1 and appends otherwise. Collection toggles go to PersonalVm,
 * whose replies show toasts and refresh the local collection.
 */
package com.r2224779752.jbe.view.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.adapter.FilterAdapter;
import com.r2224779752.jbe.adapter.ProductAdapter;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.bean.BannerContent;
import com.r2224779752.jbe.bean.Category;
import com.r2224779752.jbe.bean.Product;
import com.r2224779752.jbe.listener.OnHandleProductListItemCollectionListener;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.util.RoundImvLoader;
import com.r2224779752.jbe.vm.CategoryVm;
import com.r2224779752.jbe.vm.PersonalVm;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class SecondCategoryActivity extends BaseActivity {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.appBarLay)
  AppBarLayout appBarLay;
  @BindView(R.id.banner)
  Banner banner;
  @BindView(R.id.thirdCategoryNameTv)
  TextView thirdCategoryNameTv;
  @BindView(R.id.thirdCategoryLay)
  LinearLayout thirdCategoryLay;
  @BindView(R.id.productsRcv)
  RecyclerView productsRcv;
  @BindView(R.id.coordinatorLayout)
  CoordinatorLayout coordinatorLayout;
  @BindView(R.id.filterRcv)
  RecyclerView filterRcv;
  @BindView(R.id.coverView)
  View coverView;
  @BindView(R.id.filterLay)
  LinearLayout filterLay;
  @BindView(R.id.refreshLay)
  SmartRefreshLayout refreshLay;
  @BindView(R.id.bannerLay)
  FrameLayout bannerLay;
  @BindView(R.id.toTopImv)
  ImageView toTopImv;

  /**
   * Category passed in by the caller. Every setup method reads its id, so none of them runs when
   * it is null.
   */
  private Category mSecondCategory;
  /**
   * Page numbers start at 1. The page size of 50 also sets the prefetch threshold in the scroll
   * listener, which is half a page.
   */
  private int mPageIndex = 1, mPageSize = 50;
  /**
   * Running sum of vertical scroll deltas in pixels. It is used only to show the back-to-top
   * button once it passes 500.
   */
  private int mRcvScrollY = 0;
  /**
   * Adapter item count at the moment the last next-page request was sent. While the count stays
   * equal, no further request is made. It is reset to 0 together with page 1.
   */
  private int mItemCount = 0;
  /**
   * Id passed to every product query. It is first set to the second category's own id through the
   * synthetic "All" filter entry.
   */
  private int mCurrThirdCategoryId;

  private CategoryVm mCategoryVm;
  private PersonalVm personalVm;

  @Override
  protected int getLayout() {
    return R.layout.activity_second_category;
  }

  @Override
  protected void init() {
    // This is null when the extra is absent, which leads to the error toast below instead of
    // setup.
    mSecondCategory = (Category) getIntent().getSerializableExtra("second_category");

    mCategoryVm = ViewModelProviders.of(this).get(CategoryVm.class);
    personalVm = ViewModelProviders.of(this).get(PersonalVm.class);

    toolbar.setNavigationOnClickListener(view -> finish());

    if (mSecondCategory != null) {
      toolbar.setTitle(mSecondCategory.getCategoryName());

      initCategoryBanner();
      initFilter();
      initProductsInCategory();

    } else {
      showToast(getString(R.string.data_error));
    }
  }

  private void initCategoryBanner() {
    List<String> bannerContents = new ArrayList<>();
    // Banner height is half of its measured width
    ViewTreeObserver vto = banner.getViewTreeObserver();
    // The measured width is only known after layout, so the height is set here. The listener
    // removes itself so it runs once. For example, a 1080px-wide banner gets a height of 540.
    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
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
    // Each non-empty emission rebuilds the image list by prefixing every content url with the
    // storage path, then restarts the banner. An empty list hides the banner instead.
    mCategoryVm.categoryBannerData.observe(this, bannerContentList -> {
      List<String> urls = new ArrayList<>();
      if (CommUtil.isListNotEmpty(bannerContentList)) {
        banner.setVisibility(View.VISIBLE);
        bannerContents.clear();
        for (BannerContent bannerContent : bannerContentList) {
          urls.add("https://storage.example/images-container/" + bannerContent.getContentUrl());
        }

        bannerContents.addAll(urls);
        banner.setImages(bannerContents);
        // Captures this emission's list, whose order matches the image urls, so a tapped index
        // resolves to its own content.
        banner.setOnBannerListener(index -> {
          CommUtil.bannerPress(bannerContentList.get(index));
        });
        banner.start();
      } else {
        banner.setVisibility(View.GONE);
      }
    });

    // After a successful collect, the banner is requested again and the local collection is
    // refreshed. A false status is ignored.
    personalVm.addProductResp.observe(this, statusOnlyResp -> {
      if (statusOnlyResp.isStatus()) {
        showToast(getString(R.string.collecte_succeed));
        mCategoryVm.queryCategoryBanner(String.valueOf(mSecondCategory.getCategoryId()));
        personalVm.updateLocalProductCollection();
      }
    });
    personalVm.removeProductResp.observe(this, statusOnlyResp -> {
      if (statusOnlyResp.isStatus()) {
        showToast(getString(R.string.canceled));
        mCategoryVm.queryCategoryBanner(String.valueOf(mSecondCategory.getCategoryId()));
        personalVm.updateLocalProductCollection();
      }
    });

    mCategoryVm.queryCategoryBanner(String.valueOf(mSecondCategory.getCategoryId()));
  }

  private void initFilter() {
    filterRcv.setLayoutManager(new GridLayoutManager(this, 3));
    List<Category> filterData = new ArrayList<>();
    FilterAdapter filterAdapter = new FilterAdapter(this, R.layout.item_filter, filterData);
    // Keeps exactly one entry checked, then restarts paging for the chosen category. For example,
    // tapping position 2 of [All, A, B] checks only B and queries B's id with page 1 and size 50.
    // Page 1 makes the products observer replace the list.
    filterAdapter.setOnItemClickListener((item, position) -> {
      int len = filterData.size();
      for (int i = 0; i < len; i++) {
        Category category = filterData.get(i);
        if (i == position) {
          category.setCheck(true);
        } else {
          category.setCheck(false);
        }
      }
      filterAdapter.notifyDataSetChanged();
      thirdCategoryNameTv.setText(item.getCategoryName());
      mCurrThirdCategoryId = item.getCategoryId();
      mPageIndex = 1;
      mItemCount = 0;
      mCategoryVm.queryProductsInCategory(mCurrThirdCategoryId, mPageIndex, mPageSize);
      filterLay.setVisibility(View.GONE);
    });
    filterRcv.setAdapter(filterAdapter);


    // Rebuilds the filter list with a synthetic, pre-checked "All" entry carrying the second
    // category's id, placed in front of the children. It then loads products for it with the
    // current page index, which is 1 on the first load.
    mCategoryVm.secondCategoryData.observe(this, categoryList -> {
      filterData.clear();
      Category category = new Category();
      category.setCategoryId(mSecondCategory.getCategoryId());
      category.setCategoryName(getString(R.string.all));
      category.setCheck(true);
      filterData.add(category);

      if (CommUtil.isListNotEmpty(categoryList)) {
        filterData.addAll(categoryList);
      }

      filterAdapter.notifyDataSetChanged();
      thirdCategoryNameTv.setText(category.getCategoryName());
      mCurrThirdCategoryId = category.getCategoryId();
      mCategoryVm.queryProductsInCategory(mCurrThirdCategoryId, mPageIndex, mPageSize);
    });

    personalVm.addProductResp.observe(this, statusOnlyResp -> {
      if (statusOnlyResp.isStatus()) {
        showToast(getString(R.string.collecte_succeed));
        personalVm.updateLocalProductCollection();
      }
    });
    personalVm.removeProductResp.observe(this, statusOnlyResp -> {
      if (statusOnlyResp.isStatus()) {
        showToast(getString(R.string.canceled));
        personalVm.updateLocalProductCollection();
      }
    });
    // The reply to this query is what triggers the first product query, through the
    // secondCategoryData observer above.
    mCategoryVm.querySecondCategory(mSecondCategory.getCategoryId());
  }

  private void initProductsInCategory() {
    // Built-in load-more is off. The next page is requested from the scroll listener instead.
    refreshLay.setEnableLoadMore(false);
    // Pull-to-refresh reloads page 1, and the refresh indicator is finished after an 800 ms delay.
    refreshLay.setOnRefreshListener(refreshlayout -> {
      mPageIndex = 1;
      mItemCount = 0;
      mCategoryVm.queryProductsInCategory(mCurrThirdCategoryId, mPageIndex, mPageSize);
      refreshLay.finishRefresh(800);
    });

    GridLayoutManager manager = new GridLayoutManager(this, 2);
    productsRcv.setLayoutManager(manager);
    List<Product> products = new ArrayList<>();
    // Ids are kept in the same order as products, so an adapter position indexes both lists. The
    // whole id list is handed to the detail screen together with the tapped position.
    ArrayList<Integer> productIds = new ArrayList<>();
    ProductAdapter productAdapter = new ProductAdapter(this, R.layout.item_product, products);
    productAdapter.setOnItemClickListener((item, position) -> {
      Intent productDetail = new Intent(this, ProductDetailActivity.class);
      productDetail.putIntegerArrayListExtra("product_ids", productIds);
      productDetail.putExtra("product_ids_curr_position", position);
      startActivity(productDetail);
    });
    productAdapter.setOnHandleCollection(listItemCollectionListener);
    productsRcv.setAdapter(productAdapter);
    productsRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Scrolling up gives a negative dy, so the sum falls again and the button hides at 500 or
        // below.
        mRcvScrollY += dy;
        if (mRcvScrollY > 500) {
          toTopImv.setVisibility(View.VISIBLE);
        } else {
          toTopImv.setVisibility(View.GONE);
        }
        // Load the next page once the user scrolls down near the end of the loaded items
        int lastVisiblePosition = manager.findLastVisibleItemPosition();
        int totalItemCount = manager.getItemCount();
        // Suppose 50 items are loaded. A downward scroll that shows position 25 or later requests
        // page 2 and records 50. Until new items raise the count, later scrolls see mItemCount
        // equal to the total and send nothing. An empty page leaves the count unchanged, so paging
        // stops there until a reset sets mItemCount to 0.
        if (lastVisiblePosition >= totalItemCount - mPageSize / 2 && dy > 0 && mItemCount != totalItemCount) {
          mItemCount = totalItemCount;
          mPageIndex += 1;
          mCategoryVm.queryProductsInCategory(mCurrThirdCategoryId, mPageIndex, mPageSize);
        }
      }
    });
    toTopImv.setOnClickListener(view -> {
      productsRcv.smoothScrollToPosition(0);
    });
    mCategoryVm.productsInCategoryData.observe(this, productList -> {
      // Page 1 replaces both lists, and later pages append to them.
      if (mPageIndex == 1) {
        products.clear();
        productIds.clear();
      }
      if (CommUtil.isListNotEmpty(productList)) {
        products.addAll(productList);
        for (Product product : productList) {
          productIds.add(product.getProductId());
        }
      } else {
        // A page with no products is reported with a centred toast. On page 1, the cleared list
        // stays empty.
        Toast toast = Toast.makeText(SecondCategoryActivity.this, null, Toast.LENGTH_SHORT);
        toast.setText(R.string.no_more_products);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
      }
      productAdapter.notifyDataSetChanged();
    });
  }

  /**
   * Forwards collection toggles from product items to PersonalVm. The outcome comes back through
   * the addProductResp and removeProductResp observers.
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

  /**
   * Toggles the filter panel when thirdCategoryLay is clicked. isShown also checks ancestors, so a
   * panel inside a hidden parent is set visible. Other ids are ignored.
   */
  public void onViewClick(View v) {
    switch (v.getId()) {
      case R.id.thirdCategoryLay:
        filterLay.setVisibility(filterLay.isShown() ? View.GONE : View.VISIBLE);
        break;

    }
  }
}
