/*
 * Shows one hot ranking's product list. init reads the ranking id and name from the intent; with a
 * valid id it sets up the scroll-to-top button, the list and its observer, then asks JiangVm for
 * the ranking, and otherwise only shows a data error toast. Each result replaces both the shown
 * products and a parallel list of product ids. Tapping a row opens ProductDetailActivity with the
 * whole id list and the tapped position, so the detail screen can page through the ranking.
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
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.vm.JiangVm;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门排行详情
 */
public class HotRankingDetailActivity extends BaseActivity {
    @BindView(R.id.goBackImv)
    ImageView goBackImv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.titleLay)
    LinearLayout titleLay;
    @BindView(R.id.dataRcv)
    RecyclerView dataRcv;
    @BindView(R.id.toTopImv)
    ImageView toTopImv;

    private RankProductAdapter mAdapter;
    private List<Product> mDataList = new ArrayList<>();
    /**
     * -1 means the intent carried no product_rank_id.
     */
    private int mRankId;
    private String mRankName;
    /**
     * Running total of vertical scroll deltas, used as the list's offset from the top.
     */
    private int mRcvScrollY;

    /**
     * Kept in the same order as mDataList, so a row position indexes both lists.
     */
    private ArrayList<Integer> mProductIds = new ArrayList<>();

    private JiangVm vm;

    @Override
    protected int getLayout() {
        return R.layout.activity_hot_ranking_detail;
    }

    @Override
    protected void init() {
        vm = ViewModelProviders.of(this).get(JiangVm.class);
        mRankId = getIntent().getIntExtra("product_rank_id", -1);
        mRankName = getIntent().getStringExtra("rank_name");
        if (mRankId != -1) {
            initScrollview();
            initData();
            vm.queryHotRankingDetail(mRankId);
        } else {
            showToast(R.string.data_error);
        }
    }

    private void initData() {
        titleTv.setText(mRankName);

        dataRcv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RankProductAdapter(this, R.layout.item_sbq_rank_product, mDataList);
        // The position passed on is the row index, which matches the index in mProductIds.
        mAdapter.setOnItemClickListener((product, position) -> {
            Intent intent = new Intent(this, ProductDetailActivity.class);
            intent.putIntegerArrayListExtra("product_ids", mProductIds);
            intent.putExtra("product_ids_curr_position", position);
            startActivity(intent);
        });
        dataRcv.setAdapter(mAdapter);

        vm.hotRankingDetailData.observe(this, list -> {
            // Both lists are cleared first, so a null or empty result empties the screen instead
            // of keeping old rows.
            mDataList.clear();
            mProductIds.clear();
            if (CommUtil.isListNotEmpty(list)) {
                for (Product data : list) {
                    mProductIds.add(data.getProductId());
                }
                mDataList.addAll(list);
            }
            mAdapter.notifyDataSetChanged();
        });
    }

    private void initScrollview() {
        dataRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                mRcvScrollY += dy;
                // Example: scrolling down 300 then 250 pixels gives 550 and shows the button;
                // scrolling back up 100 leaves 450 and hides it.
                if (mRcvScrollY > 500) {
                    toTopImv.setVisibility(View.VISIBLE);
                } else {
                    toTopImv.setVisibility(View.GONE);
                }
            }
        });
        // Scrolling back to the top also lowers mRcvScrollY through the same listener, which hides
        // the button again.
        toTopImv.setOnClickListener(view -> dataRcv.smoothScrollToPosition(0));
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.goBackImv:
                finish();
                break;
            default:
                break;
        }
    }
}
