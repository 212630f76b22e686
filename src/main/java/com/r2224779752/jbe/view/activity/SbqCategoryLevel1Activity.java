/*
 * First level of a two-level category picker. It lists the categories of the SbqRankVo passed in
 * the intent, and the user either opens one in SbqCategoryLevel2Activity or picks the
 * comprehensive ranking at once. A choice is never placed in a result intent: it is written to
 * ACache under "sbq_rank_category_checked", and only RESULT_OK is set. When level two finishes
 * with RESULT_OK, this activity passes RESULT_OK up and closes as well, so the picker returns to
 * its caller in a single step.
 */
package com.r2224779752.jbe.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.adapter.SbqRankLev1Adapter;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.bean.SbqCategory;
import com.r2224779752.jbe.bean.SbqRankVo;
import com.r2224779752.jbe.util.ACache;
import com.r2224779752.jbe.util.CommUtil;

import java.util.List;

/**
 * 分类第一级列表
 */
public class SbqCategoryLevel1Activity extends BaseActivity {
    @BindView(R.id.goBackImv)
    ImageView goBackImv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.titleLay)
    LinearLayout titleLay;
    @BindView(R.id.dataRcv)
    RecyclerView dataRcv;

    //源数据
    private SbqRankVo mData;

    @Override
    protected int getLayout() {
        return R.layout.activity_sbq_category_level1;
    }

    @Override
    protected void init() {
        mData = (SbqRankVo) getIntent().getSerializableExtra("sbq_ranking_data");
        titleTv.setText(R.string.category_ranking);
        if (mData != null) {
            initData(mData);
        } else {
            showToast(R.string.data_error);
        }
    }

    /**
     * 加载页面
     *
     * @param sbqRankVo 源数据
     */
    private void initData(SbqRankVo sbqRankVo) {
        List<SbqCategory> categoryList = sbqRankVo.getCategories();
        // An empty or missing list leaves the RecyclerView with no layout manager or adapter, so
        // nothing is shown and no toast appears.
        if (CommUtil.isListNotEmpty(categoryList)) {
            LinearLayoutManager llyManager = new LinearLayoutManager(this);
            dataRcv.setLayoutManager(llyManager);
            SbqRankLev1Adapter lev1Adapter = new SbqRankLev1Adapter(this, R.layout.item_sbq_rank_lev1, categoryList);

            lev1Adapter.setOnItemClickListener((item, position) -> {
                Intent intent = new Intent(SbqCategoryLevel1Activity.this, SbqCategoryLevel2Activity.class);
                // The clicked category goes over as a serializable extra, and level two reads its
                // child list from it.
                intent.putExtra("sbq_rank_category_data", item);
                // Request code 0 is the only one used, so onActivityResult never checks it.
                startActivityForResult(intent, 0);
            });
            dataRcv.setAdapter(lev1Adapter);
        }
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.goBackImv:
                finish();
                break;
            case R.id.comprehensiveRankLay:
                // A category built here with id 0 and the comprehensive_ranking title represents
                // the overall ranking.
                SbqCategory sbqCategory = new SbqCategory();
                sbqCategory.setCategoryId(0);
                sbqCategory.setCategoryTitle(getString(R.string.comprehensive_ranking));
                ACache.get(SbqCategoryLevel1Activity.this).put("sbq_rank_category_checked", sbqCategory);
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK passes upward; leaving level two by Back or goBackImv gives
        // RESULT_CANCELED and keeps this list open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
