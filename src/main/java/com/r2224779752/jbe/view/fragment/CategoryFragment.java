/*
 * Shows a two-level category browser: a vertical list of top categories, a three-column grid of
 * the selected category's subcategories, and a banner for that category, plus a search bar.
 * Loading starts with CategoryVm.queryTopCategory. Its result checks the first category, fills the
 * grid and requests that category's banner, and tapping a top category repeats the same steps for
 * it. JiangVm separately supplies search hint words, kept in mHomeOthersData for the search
 * screen. Tapping a subcategory opens SecondCategoryActivity with that category.
 */
package com.r2224779752.jbe.view.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.adapter.SecondCategoryAdapter;
import com.r2224779752.jbe.adapter.TopCategoryAdapter;
import com.r2224779752.jbe.base.BaseFragment;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.bean.BannerContent;
import com.r2224779752.jbe.bean.Category;
import com.r2224779752.jbe.bean.HomeOthers;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.util.RoundImvLoader;
import com.r2224779752.jbe.view.activity.SearchActivity;
import com.r2224779752.jbe.view.activity.SecondCategoryActivity;
import com.r2224779752.jbe.vm.CategoryVm;
import com.r2224779752.jbe.vm.JiangVm;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment {

    @BindView(R.id.topCategoryRcv)
    RecyclerView topCategoryRcv;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.secondCategoryRcv)
    RecyclerView secondCategoryRcv;
    @BindView(R.id.searchLay)
    LinearLayout searchLay;
    @BindView(R.id.searchHintTv)
    TextView searchHintTv;

    private CategoryVm mCategoryVm;
    private JiangVm mJiangVm;
    /**
     * Latest hint data; stays null until the first non-null result, and the search click falls
     * back to empty hints meanwhile.
     */
    private HomeOthers mHomeOthersData;


    @Override
    protected int getLayout() {
        return R.layout.fragment_category;
    }

    @Override
    protected void onShow() {

    }

    @Override
    protected void init() {
        mCategoryVm = ViewModelProviders.of(this).get(CategoryVm.class);
        // Used only for the search hints; category data and banners come from mCategoryVm.
        mJiangVm = ViewModelProviders.of(this).get(JiangVm.class);

        initTop2Banner();

        initTopCategory();
    }

    private void initTop2Banner() {
        mJiangVm.homeOthersData.observe(this, new Observer<HomeOthers>() {
            @Override
            public void onChanged(HomeOthers homeOthers) {
                // Null results are ignored, so the hint text and stored data keep their previous
                // values.
                if (homeOthers != null) {
                    mHomeOthersData = homeOthers;

                    searchHintTv.setText(homeOthers.getHomeSearchWord());

                }
            }
        });
        mJiangVm.queryTop2Banner();
    }

    private void initTopCategory() {

        // Subcategories are laid out three per row.
        secondCategoryRcv.setLayoutManager(new GridLayoutManager(mContext, 3));
        List<Category> secondList = new ArrayList<>();
        SecondCategoryAdapter secondCategoryAdapter = new SecondCategoryAdapter(mContext, R.layout.item_second_caegory, secondList);
        secondCategoryAdapter.setOnItemClickListener(new BaseRcAdapter.OnItemClickListener<Category>() {
            @Override
            public void onItemClick(Category category, int position) {

                Intent secondTent = new Intent(mContext, SecondCategoryActivity.class);
                // The whole Category object is passed as an extra, so it must be a type
                // Intent.putExtra accepts.
                secondTent.putExtra("second_category", category);
                startActivity(secondTent);

            }
        });
        secondCategoryRcv.setAdapter(secondCategoryAdapter);


        // Same list instance is handed to the banner on every update, so it is cleared and
        // refilled rather than replaced.
        List<String> bannerUrls = new ArrayList<>();
        // banner 高度为宽度的一半
        banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the sizing runs only after the first
                // layout pass.
                banner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int w = banner.getMeasuredWidth();
                // Integer division of the measured width; e.g. 1080 px wide gives 540 px, and 1081
                // also gives 540.
                int h = w / 2;
                ViewGroup.LayoutParams params = banner.getLayoutParams();
                params.height = h;
                banner.setLayoutParams(params);
            }
        });

        //设置banner样式
        banner.setBannerStyle(4);
        //设置图片加载器
        banner.setImageLoader(new RoundImvLoader());
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        // A null or empty result hides the banner; otherwise each content path is joined to a
        // fixed image base address and the banner restarts with the new images.
        mCategoryVm.categoryBannerData.observe(this, bannerContents -> {
            List<String> urls = new ArrayList<>();
            if (CommUtil.isListNotEmpty(bannerContents)) {
                banner.setVisibility(View.VISIBLE);
                bannerUrls.clear();
                for (BannerContent bc : bannerContents) {
                    urls.add("https://storage.example/images-container/" + bc.getContentUrl());
                }
                bannerUrls.addAll(urls);

                //设置图片集合
                banner.setImages(bannerUrls);
                // The banner index maps to the same position in this emission's bannerContents,
                // since the urls were built from it in order.
                banner.setOnBannerListener(index -> CommUtil.bannerPress(bannerContents.get(index)));
                banner.start();
            } else {
                banner.setVisibility(View.GONE);
            }
        });

        topCategoryRcv.setLayoutManager(new LinearLayoutManager(mContext));
        List<Category> topList = new ArrayList<>();
        TopCategoryAdapter topCategoryAdapter = new TopCategoryAdapter(mContext, R.layout.item_top_category, topList);
        topCategoryAdapter.setOnItemClickListener(new BaseRcAdapter.OnItemClickListener<Category>() {
            @Override
            public void onItemClick(Category category, int position) {
                // Exactly one top category stays checked: the tapped position is set and every
                // other entry is cleared.
                for (int i = 0, n = topList.size(); i < n; i++) {
                    Category ct = topList.get(i);
                    if (i == position) {
                        ct.setCheck(true);
                    } else {
                        ct.setCheck(false);
                    }
                }
                topCategoryAdapter.notifyDataSetChanged();

                // The grid is replaced by the tapped category's subcategories, or left empty when
                // it has none.
                secondList.clear();
                List<Category> childCategoryList = category.getSubCategories();
                if (CommUtil.isListNotEmpty(childCategoryList)) {
                    secondList.addAll(childCategoryList);
                }
                secondCategoryAdapter.notifyDataSetChanged();

                // Category ids are sent to the banner query as strings.
                mCategoryVm.queryCategoryBanner(String.valueOf(category.getCategoryId()));

            }
        });
        topCategoryRcv.setAdapter(topCategoryAdapter);

        mCategoryVm.topCategoryData.observe(this, new Observer<List<Category>>() {
            @Override
            public void onChanged(List<Category> categroies) {
                topList.clear();
                if (CommUtil.isListNotEmpty(categroies)) {
                    // The first category is checked by default and drives the initial grid and
                    // banner, matching what a tap on it would do.
                    Category category = categroies.get(0);
                    category.setCheck(true);
                    topList.addAll(categroies);

                    secondList.clear();
                    List<Category> childCategoryList = category.getSubCategories();
                    if (CommUtil.isListNotEmpty(childCategoryList)) {
                        secondList.addAll(childCategoryList);
                    }
                    secondCategoryAdapter.notifyDataSetChanged();

                    //首次进入，默认拉去第一个一级类目对应的banner
                    mCategoryVm.queryCategoryBanner(String.valueOf(category.getCategoryId()));
                }
                // On a null or empty result the top list is cleared, while the grid and banner
                // keep their previous content.
                topCategoryAdapter.notifyDataSetChanged();
            }
        });

        // Starts the chain; everything on this screen except the search hints follows from this
        // result.
        mCategoryVm.queryTopCategory();
    }

    @OnClick({R.id.searchLay})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id != R.id.searchLay) {
            return;
        }
        Intent searchIntent = new Intent(mContext, SearchActivity.class);
        // Empty strings are passed when hint data has not arrived yet.
        searchIntent.putExtra("search_hint_products", mHomeOthersData == null ? "" : mHomeOthersData.getProductSearchWord());
        searchIntent.putExtra("search_hint_brands", mHomeOthersData == null ? "" : mHomeOthersData.getBrandSearchWord());
        startActivity(searchIntent);

    }
}
