/*
 * Lists the products that carry one label in a two-column grid, using the label id and name passed
 * in the launching intent. When the id is present, init sets the title, the grid and observer, the
 * back-to-top button and the refresh/load-more listener, then requests page 1 through
 * ProductVm.queryLabelProducts. Results arrive on labelProductsData and go through initData.
 * Refresh sets mPageIndex to 1 and load-more increments it; initData reads that value to replace
 * or append, keeping mDataList and mProductIds aligned by position.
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
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.adapter.ProductAdapter;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.bean.Product;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.vm.ProductVm;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品标签详情页
 */
public class LabelDetailActivity extends BaseActivity implements OnRefreshLoadMoreListener {

  @BindView(R.id.titleLay) LinearLayout titleLay;
  @BindView(R.id.goBackImv) ImageView goBackImv;
  @BindView(R.id.titleTv) TextView titleTv;
  @BindView(R.id.dataRcv) RecyclerView dataRcv;
  @BindView(R.id.refreshLay) SmartRefreshLayout refreshLay;
  @BindView(R.id.toTopImv) ImageView toTopImv;
  private ProductVm vm;
  /**
   * Holds -1 when the intent carries no label id; the int extra is autoboxed into this Integer.
   */
  private Integer mLabelId;
  private String mLabelName;
  /**
   * mRcvScrollY is the running sum of vertical scroll deltas. Each page holds 20 products.
   */
  private int mRcvScrollY, mPageIndex = 1, mPageSize = 20;
  private List<Product> mDataList = new ArrayList<>();
  private ProductAdapter mAdapter;
  private ArrayList<Integer> mProductIds = new ArrayList<>();

  @Override
  protected void init() {
    vm = ViewModelProviders.of(this).get(ProductVm.class);
    mLabelId = getIntent().getIntExtra("label_id", -1);
    mLabelName = getIntent().getStringExtra("label_name");
    // Without a label id nothing is set up and nothing is requested; only the error toast appears.
    if (mLabelId != -1) {
      // A null or empty label name leaves the title blank.
      titleTv.setText(StringUtils.isEmpty(mLabelName) ? "" : mLabelName);
      initResponse();
      initScrollview();
      refreshLay.setOnRefreshLoadMoreListener(this);
      queryData();//获取商品信息
    } else {
      showToast(R.string.data_error);
    }
  }

  /**
   * 初始化scrollview
   */
  private void initScrollview() {
    // The back-to-top button shows once the summed scroll passes 500 px and hides again when the
    // list is scrolled back within that distance.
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
      }
    });
    //点击回到顶部
    toTopImv.setOnClickListener(v -> {
      dataRcv.smoothScrollToPosition(0);
    });
  }

  private void queryData() {
    vm.queryLabelProducts(mLabelId, mPageIndex, mPageSize);
  }

  private void initResponse() {
    GridLayoutManager manager = new GridLayoutManager(this, 2);
    dataRcv.setLayoutManager(manager);
    mAdapter = new ProductAdapter(this, R.layout.item_product, mDataList);
    mAdapter.setOnItemClickListener((product, position) -> {
      //跳到单个商品详情页
      Intent intent = new Intent(this, ProductDetailActivity.class);
      // The detail screen receives every loaded id plus the tapped position, which indexes into
      // that id list.
      intent.putIntegerArrayListExtra("product_ids", mProductIds);
      intent.putExtra("product_ids_curr_position", position);
      startActivity(intent);
    });
    dataRcv.setAdapter(mAdapter);
    // A null list shows the data-error toast and leaves the grid unchanged.
    vm.labelProductsData.observe(this, list -> {
      if (list != null) {
        initData(list);
      } else {
        showToast(R.string.data_error);
      }
    });
  }

  private void initData(List<Product> list) {
    //数据填充
    if (mPageIndex == 1) {//如果是第一页则先清空本地数据
      // Clearing both lists together on page 1 keeps positions and ids matched.
      mDataList.clear();
      mProductIds.clear();
    }
    if (CommUtil.isListNotEmpty(list)) {
      for (Product item : list) {
        mProductIds.add(item.getProductId());
      }
      mDataList.addAll(list);
    }
    mAdapter.notifyDataSetChanged();
  }

  /**
   * 事件处理
   */
  public void onViewClick(View v) {
    switch (v.getId()) {
      case R.id.goBackImv: {
        finish();
        break;
      }
    }
  }

  @Override
  protected int getLayout() {
    return R.layout.activity_label_detail;
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    mPageIndex++;
    queryData();
    // The footer's loading state ends as soon as the request is sent; new items appear later
    // through the observer.
    refreshLay.finishLoadMore();
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // Refreshing restarts at page 1, so the next result replaces the current list instead of
    // extending it.
    mPageIndex = 1;
    queryData();
    refreshLay.finishRefresh();
  }
}
