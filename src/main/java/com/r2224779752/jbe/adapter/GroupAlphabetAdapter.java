/*
 * Builds a brand index list from one item layout that serves two roles. Position 0 is a header
 * showing the BrandsVo title and a 4-column grid of its brands. Every later position shows one
 * GroupAlphabetBrandsVo: its letter and a vertical list of its brands. onBind switches between the
 * roles by toggling headLay and brandsLay. The count is mDatas.size() + 1, so list position p
 * reads mDatas index p - 1. A tap on a brand in either nested list opens BrandDetailActivity with
 * the brand's id under "brand_id". Call setBrandsVo before the header binds, or refresh the
 * adapter afterwards.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.ViewHolder;
import com.r2224779752.jbe.bean.Brand;
import com.r2224779752.jbe.bean.BrandsVo;
import com.r2224779752.jbe.bean.GroupAlphabetBrandsVo;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.view.activity.BrandDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupAlphabetAdapter extends BaseRcAdapter<GroupAlphabetBrandsVo> {

    /**
     * Source of the header content. While it is null, the header is shown but its title and grid
     * are left untouched.
     */
    private BrandsVo brandsVo;

    public GroupAlphabetAdapter(Context c, int layoutId, List<GroupAlphabetBrandsVo> data) {
        super(c, layoutId, data);
    }

    public void setBrandsVo(BrandsVo brandsVo) {
        this.brandsVo = brandsVo;
    }

    /**
     * One extra item at position 0 for the header.
     */
    @Override
    public int getItemCount() {
        return mDatas.size() + 1;
    }

    @Override
    protected void onBind(ViewHolder holder, int pos) {
        LinearLayout headLay = holder.findViewById(R.id.headLay);
        TextView headLabelTv = holder.findViewById(R.id.headLabelTv);
        RecyclerView dataRcv = holder.findViewById(R.id.dataRcv);
        TextView allBrandsTv = holder.findViewById(R.id.allBrandsTv);
        TextView alphabetTv = holder.findViewById(R.id.alphabetTv);
        RecyclerView brandsRcv = holder.findViewById(R.id.brandsRcv);
        LinearLayout brandsLay = holder.findViewById(R.id.brandsLay);
        // The allBrandsTv label is set on every bind, for header and letter rows alike.
        allBrandsTv.setText(mContext.getString(R.string.all_brands));
        if (pos == 0) {
            headLay.setVisibility(View.VISIBLE);
            brandsLay.setVisibility(View.GONE);
            if (brandsVo != null) {
                headLabelTv.setText(brandsVo.getTitle());
                // Each bind of the header creates a new layout manager and nested adapter,
                // replacing those from any earlier bind.
                dataRcv.setLayoutManager(new GridLayoutManager(mContext, 4));
                // The brands are copied into a new list, so the nested adapter does not hold
                // BrandsVo's own list. A null or empty list gives an empty grid.
                List<Brand> dataList = new ArrayList<>();
                List<Brand> items = brandsVo.getData();
                if (CommUtil.isListNotEmpty(items)) {
                    dataList.addAll(items);
                }
                HomeRecentUpdatesAdapter homeRecentUpdatesAdapter = new HomeRecentUpdatesAdapter(mContext, R.layout.item_home_recent_updates, dataList);
                homeRecentUpdatesAdapter.setOnItemClickListener(new OnItemClickListener<Brand>() {
                    @Override
                    public void onItemClick(Brand data, int pos) {
                        Intent intent = new Intent(mContext, BrandDetailActivity.class);
                        intent.putExtra("brand_id", data.getBrandId());
                        mContext.startActivity(intent);
                    }
                });
                dataRcv.setAdapter(homeRecentUpdatesAdapter);
            }
        } else {
            headLay.setVisibility(View.GONE);
            brandsLay.setVisibility(View.VISIBLE);
            // Shift past the header. For example, list position 1 reads mDatas.get(0), and the
            // last position, mDatas.size(), reads the last group.
            GroupAlphabetBrandsVo groupAlphabetBrandsVo = mDatas.get(pos - 1);
            alphabetTv.setText(groupAlphabetBrandsVo.getAlphabet());
            List<Brand> brandList = groupAlphabetBrandsVo.getBrands();
            // With null or no brands, the letter is still shown but the nested list is hidden.
            if (CommUtil.isListNotEmpty(brandList)) {
                brandsRcv.setVisibility(View.VISIBLE);
                brandsRcv.setLayoutManager(new LinearLayoutManager(mContext));
                List<Brand> dataList = new ArrayList<>();
                dataList.addAll(brandList);
                GroupAlphabetBrandAdapter groupAlphabetBrandAdapter = new GroupAlphabetBrandAdapter(mContext, R.layout.item_group_alphabet_brand, dataList);
                groupAlphabetBrandAdapter.setOnItemClickListener(new OnItemClickListener<Brand>() {
                    @Override
                    public void onItemClick(Brand data, int pos) {
                        // The tapped brand's id is sent under the "brand_id" extra, the same as
                        // from the header grid.
                        Intent intent = new Intent(mContext, BrandDetailActivity.class);
                        intent.putExtra("brand_id", data.getBrandId());
                        mContext.startActivity(intent);
                    }
                });
                brandsRcv.setAdapter(groupAlphabetBrandAdapter);
            } else {
                brandsRcv.setVisibility(View.GONE);
            }
        }
    }

}
