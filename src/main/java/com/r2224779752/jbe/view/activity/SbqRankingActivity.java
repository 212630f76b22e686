/*
 * Shows a paged ranking of products. init asks the view model for the ranking summary, and that
 * observer stores the rank id and requests the first detail page. The detail observer then fills
 * the shared list that the adapter draws. Scrolling near the end, pull-to-refresh and a category
 * picked in the filter screen all call queryDetail again. queryDetail reads mRankId, mCategoryId,
 * mPageIndex and mPageSize at call time, so each caller sets those fields before calling it.
 */
package com.r2224779752.jbe.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.adapter.RankProductAdapter;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.bean.Product;
import com.r2224779752.jbe.bean.SbqCategory;
import com.r2224779752.jbe.bean.SbqRankDetailParams;
import com.r2224779752.jbe.bean.SbqRankVo;
import com.r2224779752.jbe.util.ACache;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.vm.JiangVm;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SbqRankingActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.goBackImv)
    ImageView goBackImv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.titleLay)
    LinearLayout titleLay;
    @BindView(R.id.rankNameTv)
    TextView rankNameTv;
    @BindView(R.id.dataRcv)
    RecyclerView dataRcv;
    @BindView(R.id.refreshLay)
    SmartRefreshLayout refreshLay;
    @BindView(R.id.toTopImv)
    ImageView toTopImv;
    @BindView(R.id.filterTv)
    TextView filterTv;

    private JiangVm vm;
    private List<Product> mDataList = new ArrayList<>();
    private RankProductAdapter mAdapter;
    /**
     * Product ids kept in the same order as mDataList, so an adapter position also indexes this
     * list when it is passed to the detail screen.
     */
    private ArrayList<Integer> mProductIds = new ArrayList<>();
    /**
     * 1-based page number sent with each detail query; the detail observer treats page 1 as a
     * replacement rather than an append.
     */
    private int mPageIndex = 1;
    private int mPageSize = 40;
    /**
     * Null until the ranking summary arrives; queryDetail sends whatever value it holds at that
     * moment.
     */
    private Integer mRankId;
    private String mBannerTitle;
    private Integer mCategoryId = 0;
    private SbqRankVo mSbqRankVo;

    @Override
    protected int getLayout() {
        return R.layout.activity_sbq_ranking;
    }

    @Override
    protected void init() {
        vm = ViewModelProviders.of(this).get(JiangVm.class);
        mBannerTitle = getIntent().getStringExtra("banner_title");
        refreshLay.setOnRefreshListener(this);

        initData();
        queryList();
    }

    private void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        dataRcv.setLayoutManager(manager);
        mAdapter = new RankProductAdapter(this, R.layout.item_sbq_rank_product, mDataList);
        // The click hands over the whole id list and the tapped position, which relies on
        // mProductIds matching mDataList index by index.
        mAdapter.setOnItemClickListener((product, position) -> {
            Intent intent = new Intent(this, ProductDetailActivity.class);
            intent.putIntegerArrayListExtra("product_ids", mProductIds);
            intent.putExtra("product_ids_curr_position", position);
            startActivity(intent);
        });
        dataRcv.setAdapter(mAdapter);
        dataRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int findLastVisibleItemPosition = manager.findLastVisibleItemPosition();
                int itemCount = manager.getItemCount();
                // Loads the next page once the last visible row is within half a page of the end
                // while scrolling down. With 40 items and a page size of 40, row 20 triggers it,
                // since 20 >= 40 - 20.
                if (findLastVisibleItemPosition >= itemCount - mPageSize / 2 && dy > 0) {
                    // mItemCount remembers the count that last fired a load, so further scroll
                    // events do nothing until new rows change the count. If a page comes back
                    // empty the count stays the same, and no more pages are requested until
                    // refresh or a new category resets it.
                    if (mItemCount != itemCount) {
                        mItemCount = itemCount;
                        onLoadMore();
                    }
                }
            }
        });

        // A null summary is ignored; otherwise it supplies the rank id and starts the detail query
        // with the current page index.
        vm.sbqRankListData.observe(this, sbqRankVo -> {
            mSbqRankVo = sbqRankVo;
            if (sbqRankVo != null) {
                mRankId = sbqRankVo.getProductRankId();

                titleTv.setText(mBannerTitle);
                rankNameTv.setText(R.string.comprehensive_ranking);
                queryDetail();
            }
        });

        vm.sbqRankDetailData.observe(this, products -> {
            // Page 1 replaces both lists and later pages append. The adapter is notified even when
            // the page is empty, so a cleared list is redrawn.
            if (mPageIndex == 1) {
                mDataList.clear();
                mProductIds.clear();
            }
            if (CommUtil.isListNotEmpty(products)) {
                for (Product product : products) {
                    mProductIds.add(product.getProductId());
                }
                mDataList.addAll(products);
            }
            mAdapter.notifyDataSetChanged();
        });
    }

    private void queryList() {
        vm.querySbqRankList();
    }

    private void queryDetail() {
        SbqRankDetailParams params = new SbqRankDetailParams();
        params.setProductRankId(mRankId);
        params.setCategoryId(mCategoryId);
        params.setPageIndex(mPageIndex);
        params.setPageSize(mPageSize);
        vm.querySbqRankDetail(params);
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.goBackImv:
                finish();
                break;
            case R.id.filterTv:
                // The filter screen receives the stored summary as an extra, so it only opens
                // after the summary has arrived.
                if (mSbqRankVo != null) {
                    Intent cateIntent = new Intent(this, SbqCategoryLevel1Activity.class);
                    cateIntent.putExtra("sbq_ranking_data", mSbqRankVo);
                    startActivityForResult(cateIntent, 0);
                } else {
                    showToast(R.string.data_error);
                }
                break;
        }
    }

    /**
     * Item count seen at the last automatic load; 0 lets the next threshold crossing fire.
     */
    private int mItemCount = 0;

    public void onLoadMore() {
        mPageIndex++;
        queryDetail();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // finishRefresh is called right after the request is sent, so the spinner closes before
        // the data arrives.
        mPageIndex = 1;
        mItemCount = 0;
        queryDetail();
        refreshLayout.finishRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted, and the picked category is read back from the ACache entry
        // rather than from the result intent. Page and item count are reset so the new category
        // starts from page 1.
        if (resultCode == RESULT_OK) {
            SbqCategory sbqCategory = (SbqCategory) ACache.get(this).getAsObject("sbq_rank_category_checked");
            if (sbqCategory != null) {
                rankNameTv.setText(sbqCategory.getCategoryTitle());
                mCategoryId = sbqCategory.getCategoryId();
                mPageIndex = 1;
                mItemCount = 0;
                queryDetail();
            }
        }
    }
}
