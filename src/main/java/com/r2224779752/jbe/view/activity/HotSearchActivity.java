/*
 * Shows hot-search products in a two-column grid with one tab per category, and pages through
 * ProductVm.hotSearch, adding each page as it arrives on hotSearchData. init creates the view
 * model and then, in initResponse, sets up the grid, scrolling, item clicks and the observer. Only
 * after that does it register the tab and pull-to-refresh listeners and request page 1 of the
 * current category. Selecting a tab or refreshing resets mPageIndex and mItemCount to start again
 * at page 1, while scrolling near the end increments mPageIndex. initData reads mPageIndex to
 * decide whether to replace the list or append to it, and keeps mDataList and mProductIds aligned
 * by position.
 */
package com.r2224779752.jbe.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.adapter.ProductAdapter;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.bean.Category;
import com.r2224779752.jbe.bean.HotSearchVo;
import com.r2224779752.jbe.bean.Product;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.util.Constants;
import com.r2224779752.jbe.vm.ProductVm;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 热搜榜
 */
public class HotSearchActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, OnRefreshListener {

  @BindView(R.id.titleLay) LinearLayout titleLay;
  @BindView(R.id.goBackImv) ImageView goBackImv;
  @BindView(R.id.tabLay) TabLayout tabLay;
  @BindView(R.id.dataRcv) RecyclerView dataRcv;
  @BindView(R.id.refreshLay) SmartRefreshLayout refreshLay;
  @BindView(R.id.toTopImv) ImageView toTopImv;
  private ProductVm vm;
  private List<Category> mCategories = new ArrayList<>();
  private int mRcvScrollY;
  /**
   * The page size of 40 also sets the load-more trigger: the next page is requested once the last
   * visible item is within 20 items (half a page) of the end.
   */
  private int mPageIndex = 1, mPageSize = 40;
  /**
   * Queries start with the all-categories id and keep it until a tab is selected.
   */
  private int mCategoryId = Constants.CATEGORY_ID_ALL;
  private List<Product> mDataList = new ArrayList<>();
  private ProductAdapter mAdapter;
  /**
   * Holds product ids in the same order as mDataList, so the tapped grid position is also the
   * index of that product's id in the list passed to the detail screen.
   */
  private ArrayList<Integer> mProductIds = new ArrayList<>();

  @Override
  protected void init() {
    vm = ViewModelProviders.of(this).get(ProductVm.class);
    initResponse();
    tabLay.addOnTabSelectedListener(this);
    refreshLay.setOnRefreshListener(this);
    queryData();
  }

  private void queryData() {
    vm.hotSearch(mCategoryId, mPageIndex, mPageSize);
  }

  /**
   * Holds the adapter item count at which the last load-more fired. A further page is requested
   * only after the count differs from this value, and it is reset to 0 whenever paging restarts at
   * page 1.
   */
  private int mItemCount = 0;

  /**
   * 响应流程
   */
  private void initResponse() {
    GridLayoutManager manager = new GridLayoutManager(this, 2);
    dataRcv.setLayoutManager(manager);
    mAdapter = new ProductAdapter(this, R.layout.item_product, mDataList);
    mAdapter.setOnItemClickListener((product, position) -> {
      //跳到单个商品详情页
      Intent intent = new Intent(this, ProductDetailActivity.class);
      intent.putIntegerArrayListExtra("product_ids", mProductIds);
      intent.putExtra("product_ids_curr_position", position);
      startActivity(intent);
    });
    dataRcv.setAdapter(mAdapter);
    dataRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        //距离顶部多远
        mRcvScrollY += dy;
        //超过多少距离就可以回到顶部了
        if (mRcvScrollY > 500) {
          toTopImv.setVisibility(View.VISIBLE);
        } else {
          toTopImv.setVisibility(View.GONE);
        }
        //已经滑到最后半页了，则加载下一页
        int lastPos = manager.findLastVisibleItemPosition();
        int count = manager.getItemCount();
        // Example: after page 1 the count is 40 and the threshold is 40 - 40/2 = 20. Scrolling
        // down to item 20 with mItemCount at 0 records 40 and loads page 2. Further scrolling
        // before that page arrives sees 40 == mItemCount and requests nothing more. Once the count
        // reaches 80, the threshold becomes 60.
        if (lastPos >= count - mPageSize / 2) {
          if (dy > 0) {
            // If a page comes back empty, the count does not change, so no further page is
            // requested until a tab change or refresh resets mItemCount.
            if (mItemCount != count) {
              mItemCount = count;
              onLoadMore();
            }
          }
        }
      }
    });
    //点击回到顶部
    toTopImv.setOnClickListener(v -> {
      dataRcv.smoothScrollToPosition(0);
    });
    // A null result shows the data-error toast and leaves the current list unchanged.
    vm.hotSearchData.observe(this, vo -> {
      if (vo != null) {
        initData(vo);
      } else {
        showToast(R.string.data_error);
      }
    });
  }

  private void initData(HotSearchVo vo) {
    // Tabs are built only from the first response that carries categories; categories in later
    // responses are ignored.
    if (CommUtil.isListEmpty(mCategories)) {
      List<Category> categories = vo.getCategories();
      if (CommUtil.isListNotEmpty(categories)) {
        tabLay.removeAllTabs();
        mCategories.clear();
        // mCategories is filled before any tab is added, so onTabSelected, which indexes it by tab
        // position, finds the matching category even if a selection fires while tabs are being
        // added.
        mCategories.addAll(categories);
        for (Category category : mCategories) {
          TabLayout.Tab tab = tabLay.newTab();
          tab.setText(category.getCategoryName());
          tabLay.addTab(tab);
        }
      }
    }
    //数据填充
    if (mPageIndex == 1) {//如果是第一页则先清空本地数据
      // Clearing both lists together on page 1 keeps grid positions and id indexes matched.
      mDataList.clear();
      mProductIds.clear();
    }
    List<Product> dataList = vo.getData();
    if (CommUtil.isListNotEmpty(dataList)) {
      for (Product item : dataList) {
        mProductIds.add(item.getProductId());
      }
      mDataList.addAll(dataList);
    }
    mAdapter.notifyDataSetChanged();
  }

  public void onViewClick(View v) {
    switch (v.getId()) {
      case R.id.goBackImv:
        finish();
        break;
    }
  }

  @Override
  protected int getLayout() {
    return R.layout.activity_hot_search;
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    // Tab positions equal mCategories indexes because the tabs were added in list order.
    mCategoryId = mCategories.get(tab.getPosition()).getCategoryId();
    mPageIndex = 1;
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
    mPageIndex++;
    queryData();
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    mPageIndex = 1;
    mItemCount = 0;
    queryData();
    // The refresh indicator is ended as soon as the request is sent; the list itself updates later
    // through the hotSearchData observer.
    refreshLay.finishRefresh();
  }
}
