/*
 * Builds a brand collection index from one item layout. Position 0 is a header with a 3-column
 * grid of categories, and each later position shows one GroupAlphabetBrandCollectionsVo letter
 * with a vertical list of its collections. Picking a category makes it the only checked one,
 * toasts its name and passes it to OnBrandCategorySelectedListener. Tapping a collection opens
 * BrandCollectionDetailActivity with its id under "brand_collection_id". setTopCategoryList must
 * receive a non-null list before the header binds, because onBind copies from it. setListLabel
 * supplies the allBrandsTv text on every row.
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

import com.blankj.utilcode.util.ToastUtils;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.ViewHolder;
import com.r2224779752.jbe.bean.BrandDetailCollection;
import com.r2224779752.jbe.bean.Category;
import com.r2224779752.jbe.bean.GroupAlphabetBrandCollectionsVo;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.view.activity.BrandCollectionDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupAlphabetCollectionAdapter extends BaseRcAdapter<GroupAlphabetBrandCollectionsVo> {

    /**
     * Optional. While null, a category tap still moves the check mark but shows no toast and
     * reports nothing.
     */
    private OnBrandCategorySelectedListener onBrandCategorySelectedListener;
    /**
     * Starts empty, so rows show no label until setListLabel is called.
     */
    private String mListLabel = "";
    /**
     * The caller's list, held by reference. The "all" entry added in setTopCategoryList therefore
     * also appears in the caller's own list.
     */
    private List<Category> topCategoryList;

    public GroupAlphabetCollectionAdapter(Context c, int layoutId, List<GroupAlphabetBrandCollectionsVo> data) {
        super(c, layoutId, data);
    }

    /**
     * Appends an "all" category with id 0 to the given list.
     */
    public void setTopCategoryList(List<Category> topCategoryList) {
        // The "all" entry goes last, after the caller's categories. Calling this twice with the
        // same list appends a second "all" entry.
        this.topCategoryList = topCategoryList;
        if (this.topCategoryList != null) {
            Category category = new Category();
            category.setCategoryId(0);
            category.setCategoryName(mContext.getString(R.string.all));
            this.topCategoryList.add(category);
        }
    }

    public void setListLabel(String mListLabel) {
        this.mListLabel = mListLabel;
    }

    public void setOnBrandCategorySelectedListener(OnBrandCategorySelectedListener onBrandCategorySelectedListener) {
        this.onBrandCategorySelectedListener = onBrandCategorySelectedListener;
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
        TextView allBrandsTv = holder.findViewById(R.id.allBrandsTv);
        TextView alphabetTv = holder.findViewById(R.id.alphabetTv);
        RecyclerView brandsRcv = holder.findViewById(R.id.brandsRcv);
        LinearLayout brandsLay = holder.findViewById(R.id.brandsLay);
        RecyclerView categoryRcv = holder.findViewById(R.id.categoryRcv);
        allBrandsTv.setText(mListLabel);
        if (pos == 0) {
            headLay.setVisibility(View.VISIBLE);
            brandsLay.setVisibility(View.GONE);
            headLabelTv.setText(mContext.getString(R.string.brand_category));
            categoryRcv.setLayoutManager(new GridLayoutManager(mContext, 3));
            // Only the list is copied, and the Category objects are shared. Check flags set
            // through this copy also change the items in topCategoryList, so the selection
            // survives a rebind of the header.
            List<Category> dataList = new ArrayList<>();
            dataList.addAll(topCategoryList);
            // A new adapter on each header bind. It is final so the click handler below can
            // refresh it.
            final BrandCategoryAdapter brandCategoryAdapter = new BrandCategoryAdapter(mContext, R.layout.item_featured_brands, dataList);
            brandCategoryAdapter.setOnItemClickListener(new OnItemClickListener<Category>() {
                @Override
                public void onItemClick(Category data, int pos) {
                    // single selection: check only the clicked category
                    int count = dataList.size();
                    // Here pos is the clicked index in the category grid. For example, with A, B
                    // and "all", tapping index 1 sets A false, B true (with toast and callback),
                    // and "all" false.
                    for (int i = 0; i < count; i++) {
                        if (i == pos) {
                            dataList.get(i).setCheck(true);
                            if (onBrandCategorySelectedListener != null) {
                                ToastUtils.showShort(data.getCategoryName());
                                onBrandCategorySelectedListener.onBrandCategorySelected(data);
                            }
                        } else {
                            dataList.get(i).setCheck(false);
                        }
                    }
                    // A full refresh, since up to two rows change state: the newly checked one and
                    // the previously checked one.
                    brandCategoryAdapter.notifyDataSetChanged();
                }
            });
            categoryRcv.setAdapter(brandCategoryAdapter);
        } else {
            headLay.setVisibility(View.GONE);
            brandsLay.setVisibility(View.VISIBLE);
            // Shift past the header. List position 1 reads mDatas.get(0).
            GroupAlphabetBrandCollectionsVo groupAlphabetBrandsVo = mDatas.get(pos - 1);
            alphabetTv.setText(groupAlphabetBrandsVo.getAlphabet());
            List<BrandDetailCollection> brandCollectionList = groupAlphabetBrandsVo.getBrandCollections();
            // With null or no collections, the letter row stays visible but its nested list is
            // hidden.
            if (CommUtil.isListNotEmpty(brandCollectionList)) {
                brandsRcv.setVisibility(View.VISIBLE);
                brandsRcv.setLayoutManager(new LinearLayoutManager(mContext));
                List<BrandDetailCollection> dataList = new ArrayList<>();
                dataList.addAll(brandCollectionList);
                GroupAlphabetBrandCollectionAdapter groupAlphabetBrandCollectionAdapter = new GroupAlphabetBrandCollectionAdapter(mContext, R.layout.item_group_alphabet_brand, dataList);
                groupAlphabetBrandCollectionAdapter.setOnItemClickListener(new OnItemClickListener<BrandDetailCollection>() {
                    @Override
                    public void onItemClick(BrandDetailCollection data, int pos) {
                        Intent intent = new Intent(mContext, BrandCollectionDetailActivity.class);
                        // The tapped collection's id is sent under the "brand_collection_id"
                        // extra.
                        intent.putExtra("brand_collection_id", data.getBrandCollectionId());
                        mContext.startActivity(intent);
                    }
                });
                brandsRcv.setAdapter(groupAlphabetBrandCollectionAdapter);
            } else {
                brandsRcv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives the category picked in the header grid. Picking "all" delivers the entry whose id
     * is 0.
     */
    public interface OnBrandCategorySelectedListener {
        void onBrandCategorySelected(Category category);
    }

}
