/*
 * Runs a search screen with a products tab and a brands tab, switching between a history panel and
 * a result panel. Keyboard search, the search icon, history taps, pull-to-refresh, scrolling near
 * the end and the filter panel all lead into doSearch, which reads the input, picks the current
 * tab's branch and asks SearchVm for one page. The LiveData observers on SearchVm then replace or
 * append the shown lists. Paging state is a page number and an item count per tab, and each entry
 * point resets or advances them before calling doSearch. Product responses also rebuild the brand
 * and category filter options, whose checked names feed later product searches, and product
 * favourites go through PersonalVm.
 */
package com.r2224779752.jbe.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnEditorAction;

import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.adapter.BrandsSearchAdapter;
import com.r2224779752.jbe.adapter.ProductAdapter;
import com.r2224779752.jbe.adapter.ProductSearchConditionAdapter;
import com.r2224779752.jbe.adapter.SearchHisAdapter;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.JbeApp;
import com.r2224779752.jbe.bean.BrandCollection;
import com.r2224779752.jbe.bean.BrandSearchParam;
import com.r2224779752.jbe.bean.BrandSearchVo;
import com.r2224779752.jbe.bean.Product;
import com.r2224779752.jbe.bean.ProductSearchCondition;
import com.r2224779752.jbe.bean.ProductSearchParam;
import com.r2224779752.jbe.bean.ProductSearchVo;
import com.r2224779752.jbe.listener.OnHandleProductListItemCollectionListener;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.vm.PersonalVm;
import com.r2224779752.jbe.vm.SearchVm;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.conBrandsRcv)
    RecyclerView conBrandsRcv;
    @BindView(R.id.brandsRefreshLay)
    SmartRefreshLayout brandsRefreshLay;
    @BindView(R.id.brandsLay)
    LinearLayout brandsLay;
    @BindView(R.id.brandImv)
    ImageView brandImv;
    @BindView(R.id.conCategoryRcv)
    RecyclerView conCategoryRcv;
    @BindView(R.id.categoryImv)
    ImageView categoryImv;
    @BindView(R.id.brandTv)
    TextView brandTv;
    @BindView(R.id.categoryTv)
    TextView categoryTv;
    @BindView(R.id.conditiontLay)
    LinearLayout conditiontLay;
    @BindView(R.id.tabLay)
    TabLayout tabLay;
    @BindView(R.id.brandsRcv)
    RecyclerView brandsRcv;
    @BindView(R.id.historyRcv)
    RecyclerView historyRcv;
    @BindView(R.id.clearHistoryTv)
    TextView clearHistoryTv;
    /**
     * Hint text for each tab, taken from the starting intent. Besides being shown as the hint, it
     * becomes the actual keyword when a search runs with an empty field.
     */
    private String mProductHint;
    private String mBrandHint;
    @BindView(R.id.searchInputEdt)
    EditText searchInputEdt;
    @BindView(R.id.clearImv)
    ImageView clearImv;
    @BindView(R.id.searchImv)
    ImageView searchImv;
    @BindView(R.id.searchResultLay)
    LinearLayout searchResultLay;
    @BindView(R.id.historyLay)
    LinearLayout historyLay;
    @BindView(R.id.productsLay)
    LinearLayout productsLay;
    @BindView(R.id.productsRefshLay)
    SmartRefreshLayout productsRefshLay;
    @BindView(R.id.productsRcv)
    RecyclerView productsRcv;
    @BindView(R.id.historyDataLay)
    NestedScrollView historyDataLay;
    //分类品牌
    @BindView(R.id.brandMerchantLay)
    LinearLayout brandMerchantLay;
    @BindView(R.id.categoryLay)
    LinearLayout categoryLay;
    //筛选
    @BindView(R.id.resetTv)
    TextView resetTv;
    @BindView(R.id.completeTv)
    TextView completeTv;
    @BindView(R.id.goBackImv)
    ImageView goBackImv;

    private SearchVm mSearchVm;
    /**
     * Chooses which tab's branch doSearch, the focus handler and the clear-history button use. It
     * starts true because the products tab is the first one added.
     */
    private boolean isProductsTabChecked = true;
    /**
     * The page size of 50 also sets the prefetch distance: the scroll listener loads the next page
     * once the last visible item is within half a page, 25 items, of the end.
     */
    private int mProductPageSize = 50;
    private int mProductPageNo = 1;
    /**
     * The item count at which the last next-page request was made. The scroll listener skips a new
     * request while the adapter still holds that count, so only one page is asked for at a time.
     * It is reset to 0 together with the page number whenever a search restarts at page 1.
     */
    private int mProductItemCount = 0;
    private int mBrandPageSize = 50;
    private int mBrandPageNo = 1;
    private int mBrandItemCount = 0;
    private PersonalVm personalVm;
    private ProductSearchConditionAdapter conBrandsAdapter;
    private ProductSearchConditionAdapter conCategoryAdapter;
    /**
     * Filter options for the product results. They are rebuilt from each product response, and
     * checkedConditions reads them to fill the brand and category names of a filtered search.
     */
    private List<ProductSearchCondition> brandMerchantList = new ArrayList<>();
    private List<ProductSearchCondition> categoryList = new ArrayList<>();
    /**
     * The raw input text of the previous and the current doSearch call, recorded before an empty
     * field is replaced by the hint. The brands observer compares them to decide whether to clear
     * its list.
     */
    private String lastSearchText = "";
    private String curSearchText = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void init() {
        // getStringExtra returns null when an extra is missing, which leaves that tab without a
        // hint.
        mProductHint = getIntent().getStringExtra("search_hint_products");
        mBrandHint = getIntent().getStringExtra("search_hint_brands");
        // Both view models are scoped to this activity and must exist before the init methods
        // below register observers on them.
        mSearchVm = ViewModelProviders.of(this).get(SearchVm.class);
        personalVm = ViewModelProviders.of(this).get(PersonalVm.class);
        // initTab runs first so the tab titles are set before anything compares against them.
        // initHistory runs last and shows the history panel for the default products tab.
        initTab();
        initSearch();
        initHistory();
    }

    /**
     * Tab titles from string resources, used both to create the tabs and to tell which one was
     * selected by comparing the tab's text.
     */
    private String TAB_PRODUCT;
    private String TAB_BRAND;

    private void initTab() {
        TAB_PRODUCT = getString(R.string.product);
        TAB_BRAND = getString(R.string.brand);
        for (String title : new String[]{TAB_PRODUCT, TAB_BRAND}) {
            TabLayout.Tab tab = tabLay.newTab();
            tab.setText(title);
            tabLay.addTab(tab);
        }
        // The listener is attached after both tabs are added, so the automatic selection of the
        // first tab during adding does not fire it.
        tabLay.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                // Switching tabs restarts paging for both tabs, so the next search from either tab
                // asks for page 1.
                mProductPageNo = 1;
                mProductItemCount = 0;
                mBrandPageNo = 1;
                mBrandItemCount = 0;
                // Matching is by displayed text, so a tab whose title equals neither string
                // changes nothing.
                String tabTitle = tab.getText().toString();
                if (TAB_PRODUCT.equals(tabTitle)) {
                    isProductsTabChecked = true;
                    searchInputEdt.setHint(mProductHint);
                    // Only the history is reloaded here; the result and history panels keep
                    // whatever visibility they had.
                    mSearchVm.queryProductsHis();
                } else if (TAB_BRAND.equals(tabTitle)) {
                    isProductsTabChecked = false;
                    searchInputEdt.setHint(mBrandHint);
                    mSearchVm.queryBrandsHis();
                }
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        });
        // The products hint is set directly here because the tab listener does not run for the
        // initial selection.
        searchInputEdt.setHint(mProductHint);
    }

    private void initHistory() {
        historyRcv.setLayoutManager(new LinearLayoutManager(this));
        // One list backs the history adapter for both tabs. Each observer below replaces its
        // contents, so whichever history arrived last, products or brands, is what shows.
        List<String> hisList = new ArrayList<>();
        SearchHisAdapter hisAdapter = new SearchHisAdapter(this, R.layout.item_search_history, hisList);
        hisAdapter.setOnItemClickListener(new BaseRcAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(String bean, int position) {
                //直接回车查询
                searchInputEdt.setText(bean);
                // Paging is reset by hand because doSearch(false) keeps the current page numbers.
                // Passing false also means the tapped entry is not saved again and any checked
                // filters still apply.
                mProductPageNo = 1;
                mProductItemCount = 0;
                mBrandPageNo = 1;
                mBrandItemCount = 0;
                doSearch(false);
            }
        });
        historyRcv.setAdapter(hisAdapter);
        mSearchVm.productsHisData.observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                hisList.clear();
                if (CommUtil.isListNotEmpty(strings)) {
                    // The delivered list is reversed in place before copying, so the adapter shows
                    // it in the opposite order to how it arrived.
                    Collections.reverse(strings);
                    hisList.addAll(strings);
                    historyDataLay.setVisibility(View.VISIBLE);
                } else {
                    // An empty or null history hides the history data block instead of showing an
                    // empty list.
                    historyDataLay.setVisibility(View.GONE);
                }
                hisAdapter.notifyDataSetChanged();
            }
        });
        mSearchVm.brandsHisData.observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                hisList.clear();
                if (CommUtil.isListNotEmpty(strings)) {
                    Collections.reverse(strings);
                    hisList.addAll(strings);
                    historyDataLay.setVisibility(View.VISIBLE);
                } else {
                    historyDataLay.setVisibility(View.GONE);
                }
                hisAdapter.notifyDataSetChanged();
            }
        });
        // Starts in history mode with the products history, matching the default tab.
        historyLay.setVisibility(View.VISIBLE);
        searchResultLay.setVisibility(View.GONE);
        mSearchVm.queryProductsHis();
    }

    @OnEditorAction(R.id.searchInputEdt)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action triggers a saved search. Returning false for other
        // actions leaves them to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            doSearch(true);
            return true;
        }
        return false;
    }

    private void initSearch() {
        searchInputEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputStr = s.toString();
                // Shows the clear icon only while there is text. The clearImv click sets the text
                // to empty, which comes back here and hides the icon.
                if (StringUtils.isEmpty(inputStr)) {
                    clearImv.setVisibility(View.GONE);
                } else {
                    clearImv.setVisibility(View.VISIBLE);
                }
            }
        });
        searchInputEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //非搜索状态
                if (hasFocus) {
                    // Gaining focus returns to history mode for the current tab. Losing focus is
                    // ignored, which is why doSearch can clear focus without switching the panels
                    // back.
                    historyLay.setVisibility(View.VISIBLE);
                    searchResultLay.setVisibility(View.GONE);
                    if (isProductsTabChecked) {
                        mSearchVm.queryProductsHis();
                    } else {
                        mSearchVm.queryBrandsHis();
                    }
                }
            }
        });
        //搜索商品
        productsRefshLay.setEnableLoadMore(false);
        // Load-more on the refresh layout is disabled because paging comes from the scroll
        // listener below. Pull-to-refresh reloads page 1 with the current filters and closes the
        // indicator after 800 ms, whatever the response.
        productsRefshLay.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mProductPageNo = 1;
                mProductItemCount = 0;
                doSearch(false);
                productsRefshLay.finishRefresh(800);
            }
        });
        // A two-column grid. The scroll listener reads positions from this same manager.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        productsRcv.setLayoutManager(gridLayoutManager);
        List<Product> productList = new ArrayList<>();
        // Product ids are kept in the same order as productList, so the tapped position picks out
        // the same product in the id list handed to the detail screen.
        ArrayList<Integer> productIds = new ArrayList<>();
        ProductAdapter productAdapter = new ProductAdapter(this, R.layout.item_product, productList);
        productAdapter.setOnItemClickListener(new BaseRcAdapter.OnItemClickListener<Product>() {
            @Override
            public void onItemClick(Product bean, int position) {
                //跳转详情
                Intent intent = new Intent(JbeApp.getInstence(), ProductDetailActivity.class);
                intent.putIntegerArrayListExtra("product_ids", productIds);
                intent.putExtra("product_ids_curr_position", position);
                startActivity(intent);
            }
        });
        // Favourite toggles on product items go to listItemCollectionListener, which forwards them
        // to PersonalVm.
        productAdapter.setOnHandleCollection(listItemCollectionListener);
        productsRcv.setAdapter(productAdapter);
        productsRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastItemIndex = gridLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = gridLayoutManager.getItemCount();
                // With 50 items loaded, the condition holds once the last visible index reaches 50
                // - 25 = 25 while scrolling down (dy > 0).
                if (lastItemIndex >= totalItemCount - mProductPageSize / 2 && dy > 0) {
                    // The adapter still has the count of the previous request: either that page
                    // has not arrived yet or it added nothing, so no further page is requested.
                    if (mProductItemCount == totalItemCount) {
                        return;
                    }
                    // The count is recorded and the page advanced before searching, so the request
                    // asks for the next page with the current filters.
                    mProductItemCount = totalItemCount;
                    mProductPageNo++;
                    doSearch(false);
                }
            }
        });
        conBrandsRcv.setLayoutManager(new LinearLayoutManager(this));
        conBrandsAdapter = new ProductSearchConditionAdapter(this, R.layout.item_product_search_condition, brandMerchantList);
        conBrandsAdapter.setOnItemClickListener(new BaseRcAdapter.OnItemClickListener<ProductSearchCondition>() {
            @Override
            public void onItemClick(ProductSearchCondition bean, int position) {
                // Toggling only marks the option. The search is not rerun until the complete
                // button is pressed.
                brandMerchantList.get(position).setCheck(!bean.isCheck());
                conBrandsAdapter.notifyDataSetChanged();
            }
        });
        conBrandsRcv.setAdapter(conBrandsAdapter);
        conCategoryRcv.setLayoutManager(new LinearLayoutManager(this));
        conCategoryAdapter = new ProductSearchConditionAdapter(this, R.layout.item_product_search_condition, categoryList);
        conCategoryAdapter.setOnItemClickListener(new BaseRcAdapter.OnItemClickListener<ProductSearchCondition>() {
            @Override
            public void onItemClick(ProductSearchCondition bean, int position) {
                categoryList.get(position).setCheck(!bean.isCheck());
                conCategoryAdapter.notifyDataSetChanged();
            }
        });
        conCategoryRcv.setAdapter(conCategoryAdapter);
        mSearchVm.productsData.observe(this, new Observer<ProductSearchVo>() {
            @Override
            public void onChanged(ProductSearchVo productSearchVo) {
                List<Product> products = productSearchVo.getProducts();
                // Page 1 replaces the list and its ids, while later pages append. An empty first
                // page shows a centred no-more-products toast over the emptied grid.
                if (mProductPageNo == 1) {
                    productList.clear();
                    productIds.clear();
                    if (CommUtil.isListEmpty(products)) {
                        Toast toast = Toast.makeText(SearchActivity.this, null, Toast.LENGTH_SHORT);
                        toast.setText(R.string.no_more_products);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
                if (CommUtil.isListNotEmpty(products)) {
                    productList.addAll(products);
                    for (Product product : products) {
                        productIds.add(product.getProductId());
                    }
                }
                // Only the product adapter is refreshed here. The condition adapters pick up the
                // rebuilt lists when initConditionData notifies them as the filter panel opens.
                productAdapter.notifyDataSetChanged();
                // The filter options are rebuilt from every product response as new condition
                // objects; an option whose name was checked before stays checked.
                List<String> checkedBrands = checkedConditions(brandMerchantList);
                brandMerchantList.clear();
                if (CommUtil.isListNotEmpty(productSearchVo.getBrandList())) {
                    for (String condition : productSearchVo.getBrandList()) {
                        ProductSearchCondition brand = new ProductSearchCondition(condition);
                        // Example: if brand A was checked and the new response lists A and B, A
                        // comes back checked and B unchecked. A checked name missing from the
                        // response is dropped.
                        brand.setCheck(checkedBrands.contains(condition));
                        brandMerchantList.add(brand);
                    }
                }
                List<String> checkedCategories = checkedConditions(categoryList);
                categoryList.clear();
                if (CommUtil.isListNotEmpty(productSearchVo.getCategoryList())) {
                    for (String condition : productSearchVo.getCategoryList()) {
                        ProductSearchCondition category = new ProductSearchCondition(condition);
                        category.setCheck(checkedCategories.contains(condition));
                        categoryList.add(category);
                    }
                }
            }
        });
        subscribeUi_aboutCollection();
        brandsRefreshLay.setEnableLoadMore(false);
        // The same refresh scheme as for products, restarting brand paging at page 1.
        brandsRefreshLay.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mBrandPageNo = 1;
                mBrandItemCount = 0;
                doSearch(false);
                brandsRefreshLay.finishRefresh(800);
            }
        });
        LinearLayoutManager branLayoutManager = new LinearLayoutManager(this);
        brandsRcv.setLayoutManager(branLayoutManager);
        List<BrandCollection> brandCollectionList = new ArrayList<>();
        BrandsSearchAdapter brandsSearchAdapter = new BrandsSearchAdapter(this, R.layout.item_brans_search, brandCollectionList);
        brandsSearchAdapter.setOnItemClickListener(new BaseRcAdapter.OnItemClickListener<BrandCollection>() {
            @Override
            public void onItemClick(BrandCollection bean, int position) {
                Intent intent = new Intent(SearchActivity.this, BrandCollectionDetailActivity.class);
                intent.putExtra("brand_collection_id", bean.getBrandCollectionId());
                startActivity(intent);
            }
        });
        brandsRcv.setAdapter(brandsSearchAdapter);
        brandsRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastItemIndex = branLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = branLayoutManager.getItemCount();
                // The same half-page prefetch and one-request-at-a-time guard as the product grid,
                // using the brand counters.
                if (lastItemIndex >= totalItemCount - mBrandPageSize / 2 && dy > 0) {
                    if (mBrandItemCount == totalItemCount) {
                        return;
                    }
                    mBrandItemCount = totalItemCount;
                    mBrandPageNo++;
                    doSearch(false);
                }
            }
        });
        mSearchVm.brandsData.observe(this, new Observer<BrandSearchVo>() {
            @Override
            public void onChanged(@Nullable BrandSearchVo brandSearchVo) {
                // The list is cleared for page 1, when both recorded texts are empty, or when the
                // input text changed since the previous search; otherwise the page is appended.
                // Example: searching tea sets last to empty and cur to tea. Scrolling then calls
                // doSearch again, which sets both to tea, so page 2 is appended.
                if (mBrandPageNo == 1 || (lastSearchText.equals("") && curSearchText.equals("")) || !lastSearchText.equals(curSearchText)) {
                    brandCollectionList.clear();
                }
                List<BrandCollection> datas = brandSearchVo.getBrandCollections();
                if (CommUtil.isListNotEmpty(datas)) {
                    brandCollectionList.addAll(datas);
                }
                brandsSearchAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Collection toggles from product items go straight to PersonalVm. The result comes back
     * through the observers registered in subscribeUi_aboutCollection.
     */
    private OnHandleProductListItemCollectionListener listItemCollectionListener = new OnHandleProductListItemCollectionListener() {
        @Override
        public void onAdd(Integer productId) {
            personalVm.addProduct(productId);
        }

        @Override
        public void onRemove(Integer productId) {
            personalVm.removeProduct(productId);
        }
    };

    private void subscribeUi_aboutCollection() {
        personalVm.addProductResp.observe(this, (baseMsgVo -> {
            // Only a successful status shows a toast and refreshes the local collection. A failed
            // response is ignored here.
            if (baseMsgVo.isStatus()) {
                showToast(getString(R.string.collecte_succeed));
                personalVm.updateLocalProductCollection();
            }
        }));
        personalVm.removeProductResp.observe(this, (baseMsgVo -> {
            if (baseMsgVo.isStatus()) {
                showToast(getString(R.string.canceled));
                personalVm.updateLocalProductCollection();
            }
        }));
    }

    private void doSearch(boolean isNeedSaveHis) {
        // Focus is cleared so that a later tap on the field gains focus again and brings back the
        // history panel.
        searchInputEdt.clearFocus();
        historyLay.setVisibility(View.GONE);
        searchResultLay.setVisibility(View.VISIBLE);
        String searchText = searchInputEdt.getText().toString();
        // 新的关键字搜索从第1页开始
        if (isNeedSaveHis) {
            // A saved search, from the keyboard or the search icon, is a new keyword, so both tabs
            // restart at page 1. Other callers set the counters themselves before calling.
            mProductPageNo = 1;
            mProductItemCount = 0;
            mBrandPageNo = 1;
            mBrandItemCount = 0;
        }
        // Recorded before the empty-text substitution below, so curSearchText holds the raw typed
        // text.
        lastSearchText = curSearchText;
        curSearchText = searchText;
        if (StringUtils.isEmpty(searchText)) {
            // An empty field searches the current tab's hint and writes it into the field, so the
            // next call reads the hint as typed text.
            searchText = isProductsTabChecked ? mProductHint : mBrandHint;
            searchInputEdt.setText(searchText);
        }
        if (isProductsTabChecked) {
            productsLay.setVisibility(View.VISIBLE);
            brandsLay.setVisibility(View.GONE);
            // Starting a product search collapses the filter panel and resets both arrow icons.
            brandImv.setImageResource(R.mipmap.ic_down);
            categoryImv.setImageResource(R.mipmap.ic_down);
            conditiontLay.setVisibility(View.GONE);
            ProductSearchParam productSearchParam = new ProductSearchParam();
            productSearchParam.setKeyWord(searchText);
            productSearchParam.setPageSize(mProductPageSize);
            productSearchParam.setPageNum(mProductPageNo);
            // A saved search records the keyword, unchecks every option and sends no brand or
            // category names. Only unsaved searches send the checked names.
            if (isNeedSaveHis) {
                mSearchVm.addProductsHis(searchText);
                //关键字搜索会生成新的条件筛选
                for (ProductSearchCondition productSearchCondition : brandMerchantList) {
                    productSearchCondition.setCheck(false);
                }
                for (ProductSearchCondition productSearchCondition : categoryList) {
                    productSearchCondition.setCheck(false);
                }
            } else {
                //品牌
                List<String> brandNames = checkedConditions(brandMerchantList);
                //类型
                List<String> categoryNames = checkedConditions(categoryList);
                // Empty selections leave the names unset instead of sending empty lists.
                if (CommUtil.isListNotEmpty(brandNames)) {
                    productSearchParam.setBrandNames(brandNames);
                }
                if (CommUtil.isListNotEmpty(categoryNames)) {
                    productSearchParam.setCategoryNames(categoryNames);
                }
            }
            mSearchVm.searchProduct(productSearchParam);
        } else {
            productsLay.setVisibility(View.GONE);
            brandsLay.setVisibility(View.VISIBLE);
            // Brand searches carry no filters; only the keyword and the brand paging are sent.
            if (isNeedSaveHis) {
                mSearchVm.addBrandsHis(searchText);
            }
            BrandSearchParam brandSearchParam = new BrandSearchParam();
            brandSearchParam.setKeyWord(searchText);
            brandSearchParam.setPageNum(mBrandPageNo);
            brandSearchParam.setPageSize(mBrandPageSize);
            mSearchVm.searchBrand(brandSearchParam);
        }
    }

    /**
     * Dispatches clicks by view id. The searchImv case behaves like the keyboard search action.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.clearHistoryTv:
                // Clears only the history of the current tab.
                if (isProductsTabChecked) {
                    mSearchVm.clearProductsHis();
                } else {
                    mSearchVm.clearBrandsHis();
                }
                break;
            case R.id.clearImv:
                searchInputEdt.setText("");
                break;
            case R.id.searchImv:
                doSearch(true);
                break;

            case R.id.brandMerchantLay:
                initConditionData(true);
                break;

            case R.id.categoryLay:
                initConditionData(false);
                break;
            case R.id.resetTv:
                reset();
                break;
            case R.id.completeTv:
                // Applying the filters restarts product paging and runs an unsaved search, which
                // sends the checked names and, through the products branch, closes the panel.
                mProductPageNo = 1;
                mProductItemCount = 0;
                doSearch(false);
                break;
            case R.id.goBackImv:
                finish();
                break;
        }
    }

    /**
     * Opens the filter panel on one of the two lists and flips the arrow icons to match. It also
     * refreshes that list's adapter so that options rebuilt by the last product response appear.
     */
    private void initConditionData(boolean isBrand) {
        conditiontLay.setVisibility(View.VISIBLE);
        if (isBrand) {
            brandImv.setImageResource(R.mipmap.ic_up);
            categoryImv.setImageResource(R.mipmap.ic_down);
            conBrandsRcv.setVisibility(View.VISIBLE);
            conCategoryRcv.setVisibility(View.GONE);
            conBrandsAdapter.notifyDataSetChanged();
        } else {
            brandImv.setImageResource(R.mipmap.ic_down);
            categoryImv.setImageResource(R.mipmap.ic_up);
            conBrandsRcv.setVisibility(View.GONE);
            conCategoryRcv.setVisibility(View.VISIBLE);
            conCategoryAdapter.notifyDataSetChanged();
        }
    }

    /** The names of the checked options, in list order. */
    private static List<String> checkedConditions(List<ProductSearchCondition> conditions) {
        // Returns an empty list, never null, when nothing is checked, so callers can pass it
        // straight to contains and isListNotEmpty.
        List<String> names = new ArrayList<>();
        for (ProductSearchCondition productSearchCondition : conditions) {
            if (productSearchCondition.isCheck()) {
                names.add(productSearchCondition.getCondition());
            }
        }
        return names;
    }

    /**
     * Unchecks every option in both lists and refreshes both adapters. The search is not rerun
     * until the complete button is pressed.
     */
    private void reset() {
        for (ProductSearchCondition productSearchCondition : brandMerchantList) {
            productSearchCondition.setCheck(false);
        }
        conBrandsAdapter.notifyDataSetChanged();
        for (ProductSearchCondition productSearchCondition : categoryList) {
            productSearchCondition.setCheck(false);
        }
        conCategoryAdapter.notifyDataSetChanged();
    }

}
