/*
 * Shows two tabbed brand lists, merchants and brand collections. Each is an alphabet-grouped
 * RecyclerView with a sticky letter header, a letter bar for jumping and pull-to-refresh. Data
 * reaches each list in two stages through BrandVm. For merchants, featured brands arrive first and
 * trigger the alphabet group query. For collections, top categories arrive first and trigger the
 * collection query for category 0. Each final observer refills the list passed to its adapter's
 * constructor and then notifies the adapter. Tab clicks switch the visible layout and re-run that
 * tab's first-stage query.
 */
package com.r2224779752.jbe.view.fragment;

import android.content.res.ColorStateList;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.adapter.GroupAlphabetAdapter;
import com.r2224779752.jbe.adapter.GroupAlphabetCollectionAdapter;
import com.r2224779752.jbe.base.BaseFragment;
import com.r2224779752.jbe.bean.BrandsVo;
import com.r2224779752.jbe.bean.Category;
import com.r2224779752.jbe.bean.GroupAlphabetBrandCollectionsVo;
import com.r2224779752.jbe.bean.GroupAlphabetBrandsVo;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.view.widget.LettersBar;
import com.r2224779752.jbe.vm.BrandVm;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌页面
 */
public class BrandFragment extends BaseFragment {
    @BindView(R.id.merchantTabTv)
    TextView merchantTabTv;
    @BindView(R.id.brandTabTv)
    TextView brandTabTv;
    @BindView(R.id.brandsRcv)
    RecyclerView brandsRcv;
    @BindView(R.id.lettersBar)
    LettersBar lettersBar;
    @BindView(R.id.stickView)
    TextView stickView;
    @BindView(R.id.refreshLay)
    SmartRefreshLayout refreshLay;

    @BindView(R.id.brandsCollectionRcv)
    RecyclerView brandsCollectionRcv;
    @BindView(R.id.brandStickView)
    TextView brandStickView;
    @BindView(R.id.brandRefreshLay)
    SmartRefreshLayout brandRefreshLay;
    @BindView(R.id.brandLettersBar)
    LettersBar brandLettersBar;
    @BindView(R.id.merchantDataLay)
    LinearLayout merchantDataLay;
    @BindView(R.id.brandDataLay)
    LinearLayout brandDataLay;

    
    /**
     * Single view model behind every query and observer in this fragment; assigned in init before
     * any other setup method runs.
     */
    private BrandVm brandVm;
    /**
     * Created in initAllBrands; the featured-brands observer registered earlier in initMerchants
     * calls into it, so it must exist before that data arrives.
     */
    private GroupAlphabetAdapter groupAlphabetAdapter;
    /**
     * Created in initAllBrandCollections and used by the top-category observer from initBrands, so
     * it must be assigned before categories arrive.
     */
    private GroupAlphabetCollectionAdapter groupAlphabetCollectionAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_brand;
    }

    @Override
    protected void onShow() {

    }

    @Override
    protected void init() {
        // Scoped to this fragment, so its LiveData and queries share the fragment's lifetime.
        brandVm = ViewModelProviders.of(this).get(BrandVm.class);

        // Observers are registered first, while the setup methods below create the adapters and
        // issue the first queries whose results those observers handle.
        initMerchants();
        initBrands();

        initAllBrands();
        initAllBrandCollections();
    }


    private void initMerchants() {

        // First stage of the merchant tab: stores the featured brands on the adapter and then asks
        // for the alphabet-grouped brands, which groupAlphabetBrandsData delivers to the observer
        // in initAllBrands.
        brandVm.featuredBrandsData.observe(this, new Observer<BrandsVo>() {
            @Override
            public void onChanged(BrandsVo brandsVo) {

                groupAlphabetAdapter.setBrandsVo(brandsVo);
                brandVm.queryGroupAlphaBetBrands();
                // Ends the pull-to-refresh animation; this also runs on the first load, where no
                // pull was started.
                refreshLay.finishRefresh();

            }
        });

    }

    private void initBrands() {
        brandVm.topCategoryData.observe(this, new Observer<List<Category>>() {
            @Override
            public void onChanged(List<Category> categoryList) {

                // A null category list is replaced by an empty one so the adapter always receives
                // a list.
                if (categoryList == null)
                    categoryList = new ArrayList<>();

                groupAlphabetCollectionAdapter.setTopCategoryList(categoryList);
                // The label starts as "all brands" because the query below uses id 0, the same id
                // the selection listener maps to this label.
                groupAlphabetCollectionAdapter.setListLabel(getString(R.string.all_brands));

                brandVm.queryGroupAlphaBetBrandColections(0);  //首次进入 category_id=0;

                // Called here rather than after the collection query returns, so the refresh
                // indicator stops once categories arrive.
                brandRefreshLay.finishRefresh();
            }
        });
    }

    private void initAllBrands() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setSmoothScrollbarEnabled(true);
        brandsRcv.setLayoutManager(manager);
        List<GroupAlphabetBrandsVo> brandsList = new ArrayList<>();
        groupAlphabetAdapter = new GroupAlphabetAdapter(mContext, R.layout.item_group_alphabet, brandsList);
        brandsRcv.setAdapter(groupAlphabetAdapter);

        brandsRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adapter position p shows brandsList entry p - 1, so position 0 has no letter and
                // the header is hidden there; e.g. top = 3 labels the header with entry 2's
                // alphabet.
                int top = manager.findFirstVisibleItemPosition();
                if (top > 0) {
                    stickView.setVisibility(View.VISIBLE);
                    stickView.setText(brandsList.get(top - 1).getAlphabet());
                } else {
                    stickView.setVisibility(View.GONE);
                }
            }
        });

        lettersBar.setOnCheckedChangedListener(new LettersBar.OnCheckedChangedListener() {
            @Override
            public void onLetterCheckedChanged(String letter) {
                Log.d("TAGTAG", "s = " + letter);
                // Linear search for the first group whose alphabet equals the tapped letter,
                // scrolling to its adapter position i + 1; if no group matches, the list does not
                // move.
                for (int i = 0, n = brandsList.size(); i < n; i++) {
                    if (letter.equals(brandsList.get(i).getAlphabet())) {
                        manager.scrollToPosition(i + 1);
                        break;
                    }
                }

            }
        });

        brandVm.groupAlphabetBrandsData.observe(this, new Observer<List<GroupAlphabetBrandsVo>>() {
            @Override
            public void onChanged(List<GroupAlphabetBrandsVo> groupAlphabetBrandsVoList) {
                // Cleared before the check so that a null or empty result leaves the list empty.
                brandsList.clear();
                if (CommUtil.isListNotEmpty(groupAlphabetBrandsVoList)) {

                    // Groups keyed "#" are set aside and appended after the others, keeping their
                    // relative order; e.g. [A, #, B] becomes [A, B, #].
                    List<GroupAlphabetBrandsVo> hashBrands = new ArrayList<>();
                    for (GroupAlphabetBrandsVo bv : groupAlphabetBrandsVoList) {
                        if ("#".equals(bv.getAlphabet())) {
                            hashBrands.add(bv);
                            continue;
                        }

                        brandsList.add(bv);
                    }

                    brandsList.addAll(hashBrands);
                }

                groupAlphabetAdapter.notifyDataSetChanged();
            }
        });

        // A pull restarts the whole chain from the featured brands, which in turn re-queries the
        // groups.
        refreshLay.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                brandVm.queryFeaturedBrands();
            }
        });

        // Initial load of the merchant tab.
        brandVm.queryFeaturedBrands();

    }

    private void initAllBrandCollections() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setSmoothScrollbarEnabled(true);
        brandsCollectionRcv.setLayoutManager(manager);

        List<GroupAlphabetBrandCollectionsVo> collectionList = new ArrayList<>();
        groupAlphabetCollectionAdapter = new GroupAlphabetCollectionAdapter(mContext, R.layout.item_group_collection_alphabet, collectionList);
        // Choosing a category relabels the list and reloads its collections for that category id.
        groupAlphabetCollectionAdapter.setOnBrandCategorySelectedListener(new GroupAlphabetCollectionAdapter.OnBrandCategorySelectedListener() {
            @Override
            public void onBrandCategorySelected(Category category) {
                // Id 0 stands for all categories and gets the fixed "all brands" label; any other
                // id shows the category's own name.
                groupAlphabetCollectionAdapter.setListLabel((category.getCategoryId().intValue()==0?getString(R.string.all_brands):category.getCategoryName()));
                brandVm.queryGroupAlphaBetBrandColections(category.getCategoryId());
            }
        });
        brandsCollectionRcv.setAdapter(groupAlphabetCollectionAdapter);

        brandsCollectionRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Same offset rule as the merchant list: position p shows collectionList entry p -
                // 1, and position 0 hides the header.
                int top = manager.findFirstVisibleItemPosition();
                if (top > 0) {
                    brandStickView.setVisibility(View.VISIBLE);
                    brandStickView.setText(collectionList.get(top - 1).getAlphabet());
                } else {
                    brandStickView.setVisibility(View.GONE);
                }
            }
        });

        brandLettersBar.setOnCheckedChangedListener(new LettersBar.OnCheckedChangedListener() {
            @Override
            public void onLetterCheckedChanged(String letter) {
                Log.d("TAGTAG", "s = " + letter);
                // First matching group wins; its adapter position is i + 1, and no match means no
                // scroll.
                for (int i = 0, n = collectionList.size(); i < n; i++) {
                    if (letter.equals(collectionList.get(i).getAlphabet())) {
                        manager.scrollToPosition(i + 1);
                        break;
                    }
                }

            }
        });

        // Besides refilling the list, this rebuilds the letter bar from the groups' alphabets in
        // display order; on a null or empty result only the list is cleared and the bar keeps its
        // previous letters.
        brandVm.groupAlphabetBrandCollectionsData.observe(this, new Observer<List<GroupAlphabetBrandCollectionsVo>>() {
            @Override
            public void onChanged(List<GroupAlphabetBrandCollectionsVo> groupAlphabetBrandCollections) {
                collectionList.clear();
                if (CommUtil.isListNotEmpty(groupAlphabetBrandCollections)) {
                    List<String> letters = new ArrayList<>();
                    List<String> hashLetters= new ArrayList<>();
                    List<GroupAlphabetBrandCollectionsVo> hashBrands = new ArrayList<>();
                    for (GroupAlphabetBrandCollectionsVo bc : groupAlphabetBrandCollections) {
                        if ("#".equals(bc.getAlphabet())) {
                            hashLetters.add(bc.getAlphabet());
                            hashBrands.add(bc);
                            continue;
                        }

                        letters.add(bc.getAlphabet());

                        collectionList.add(bc);
                    }
                    //字母排列"#"放在最后
                    letters.addAll(hashLetters);
                    // The bar receives one letter per group, in the same order as collectionList,
                    // so a tapped letter and its group line up.
                    brandLettersBar.setLetters(letters);
                    collectionList.addAll(hashBrands);

                }

                groupAlphabetCollectionAdapter.notifyDataSetChanged();
            }
        });

        // A pull reloads the categories, which then re-runs the collection query for category 0.
        brandRefreshLay.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                brandVm.queryTopCategory();
            }
        });

        // Initial load of the collection tab; it runs even though this tab starts out hidden.
        brandVm.queryTopCategory();

    }

    /**
     * Bound to both tabs: highlights the tapped tab with the selector colors, grays the other,
     * re-queries that tab's data and shows only its layout.
     */
    @OnClick({R.id.merchantTabTv, R.id.brandTabTv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.merchantTabTv:
                ColorStateList colorStateList = this.getResources().getColorStateList(R.drawable.btn_brand_tab_selctor);
                merchantTabTv.setTextColor(colorStateList);
                brandTabTv.setTextColor(ContextCompat.getColor(mContext,R.color.text_gray ));

                // Every tap on this tab reloads featured brands, even if the tab is already
                // selected.
                brandVm.queryFeaturedBrands();

                merchantDataLay.setVisibility(View.VISIBLE);
                brandDataLay.setVisibility(View.GONE);

                break;
            case R.id.brandTabTv:
                colorStateList = this.getResources().getColorStateList(R.drawable.btn_brand_tab_selctor);
                brandTabTv.setTextColor(colorStateList);
                merchantTabTv.setTextColor(ContextCompat.getColor(mContext,R.color.text_gray ));

                // Reloading categories also resets the collection list to category 0 and its label
                // to "all brands".
                brandVm.queryTopCategory();

                merchantDataLay.setVisibility(View.GONE);
                brandDataLay.setVisibility(View.VISIBLE);

                break;
        }

    }
}
