/*
 * Second level of the category picker. It shows the children of the SbqCategory passed from the
 * first level and returns a choice the same way, by storing a SbqCategory in ACache under
 * "sbq_rank_category_checked" and finishing with RESULT_OK. Tapping categoryTv picks the whole
 * parent category, and the adapter's onChcek callback picks one child. A plain row click only
 * flips that row's check flag and redraws the list.
 */
package com.r2224779752.jbe.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.adapter.SbqRankLev2Adapter;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.bean.SbqCategory;
import com.r2224779752.jbe.util.ACache;
import com.r2224779752.jbe.util.CommUtil;

import java.util.List;

/**
 * 分类第二级列表
 */
public class SbqCategoryLevel2Activity extends BaseActivity implements SbqRankLev2Adapter.OnAdapterOperateListener {


    @BindView(R.id.goBackImv)
    ImageView goBackImv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.titleLay)
    LinearLayout titleLay;
    @BindView(R.id.categoryTv)
    TextView categoryTv;
    @BindView(R.id.dataRcv)
    RecyclerView dataRcv;

    //源数据
    private SbqCategory mData;

    @Override
    protected int getLayout() {
        return R.layout.activity_sbq_category_level2;
    }

    @Override
    protected void init() {
        mData = (SbqCategory) getIntent().getSerializableExtra("sbq_rank_category_data");
        if (mData != null) {
            initData(mData);
        } else {
            showToast(R.string.data_error);
        }
    }

    /**
     * 加载页面
     *
     * @param sbqCategory 当前分类
     */
    private void initData(SbqCategory sbqCategory) {
        titleTv.setText(sbqCategory.getCategoryTitle());
        // For example, a parent titled X shows X followed by the all_ranking text.
        categoryTv.setText(new StringBuffer(sbqCategory.getCategoryTitle()).append(getString(R.string.all_ranking)).toString());
        List<SbqCategory> haveCheckList = sbqCategory.getChildrenCategories();
        if (CommUtil.isListNotEmpty(haveCheckList)) {
            LinearLayoutManager llyManager = new LinearLayoutManager(this);
            dataRcv.setLayoutManager(llyManager);
            SbqRankLev2Adapter lev2Adapter = new SbqRankLev2Adapter(this, R.layout.item_sbq_rank_lev2, haveCheckList, this);
            lev2Adapter.setOnItemClickListener((item, position) -> {

                // Reads the flag from the clicked item but writes the flipped value to
                // haveCheckList at that position, the list the adapter was built with.
                boolean isCheck = item.isCheck();

                haveCheckList.get(position).setCheck(!isCheck);
                // Redraws every row, not just the one that changed.
                lev2Adapter.notifyDataSetChanged();
            });
            dataRcv.setAdapter(lev2Adapter);
        }
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.goBackImv:
                finish();
                break;
            case R.id.categoryTv:
                // init already toasts when mData is null; this check keeps a tap from storing null
                // as the choice.
                if (mData != null) {
                    ACache.get(SbqCategoryLevel2Activity.this).put("sbq_rank_category_checked", mData);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast(R.string.data_error);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onChcek(SbqCategory item) {
        ACache.get(SbqCategoryLevel2Activity.this).put("sbq_rank_category_checked", item);
        setResult(RESULT_OK);
        finish();
    }
}
