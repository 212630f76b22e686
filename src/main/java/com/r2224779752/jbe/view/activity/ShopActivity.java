/*
 * Shows two tabs: a paged, filterable list of retail shops inside a pull-to-refresh layout, and a
 * list of retailers. The shop list, the retailer list and the state choices come from LiveData in
 * ShopVm, and init registers the observers and fires the first queries. Distance, retailer, state
 * and city filters open as drop-down windows below the filter bar. Each choice except state writes
 * into the one shared shopParam, resets paging to page 1 and queries again, so earlier filters
 * stay in effect. Scrolling near the end of the shop list requests the next page; page 1 results
 * replace the list and later pages append.
 */
package com.r2224779752.jbe.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.adapter.FilterShopAdapter;
import com.r2224779752.jbe.adapter.RetailerAdapter;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.bean.City;
import com.r2224779752.jbe.bean.Distance;
import com.r2224779752.jbe.bean.FilterShop;
import com.r2224779752.jbe.bean.FilterShopParam;
import com.r2224779752.jbe.bean.Retailer;
import com.r2224779752.jbe.bean.ShopState;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.view.widget.CitiesWindow;
import com.r2224779752.jbe.view.widget.DistanceWindow;
import com.r2224779752.jbe.view.widget.RetailerWindow;
import com.r2224779752.jbe.view.widget.StatesWindow;
import com.r2224779752.jbe.vm.ShopVm;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ShopActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLay)
    AppBarLayout appBarLay;
    @BindView(R.id.tabLay)
    TabLayout tabLay;
    @BindView(R.id.merchantRcv)
    RecyclerView merchantRcv;
    @BindView(R.id.shopLay)
    SmartRefreshLayout shopLay;
    @BindView(R.id.shopRcv)
    RecyclerView shopRcv;
    @BindView(R.id.distanceTv)
    TextView distanceTv;
    @BindView(R.id.distanceImv)
    ImageView distanceImv;
    @BindView(R.id.distanceLay)
    LinearLayout distanceLay;
    @BindView(R.id.merchantTv)
    TextView merchantTv;
    @BindView(R.id.merchantImv)
    ImageView merchantImv;
    @BindView(R.id.merchantLay)
    LinearLayout merchantLay;
    @BindView(R.id.regionTv)
    TextView regionTv;
    @BindView(R.id.regionImv)
    ImageView regionImv;
    @BindView(R.id.regionLay)
    LinearLayout regionLay;
    @BindView(R.id.cityTv)
    TextView cityTv;
    @BindView(R.id.cityImv)
    ImageView cityImv;
    @BindView(R.id.cityLay)
    LinearLayout cityLay;
    @BindView(R.id.filterLay)
    LinearLayout filterLay;

    /**
     * Each window field is set when its drop-down opens and cleared by dismissWindow. onViewClick
     * treats a non-null field as an open window.
     */
    private ShopVm shopVm;
    private DistanceWindow distanceWindow;
    private RetailerWindow retailerWindow;
    private StatesWindow statesWindow;
    private CitiesWindow citiesWindow;
    /**
     * These backing lists are handed to the drop-down windows when they open. Observers refill
     * them in place, and cityList is filled only from the chosen state.
     */
    private List<Distance> distanceList = new ArrayList<>();
    private List<Retailer> retailerList = new ArrayList<>();
    private List<ShopState> shopStateList = new ArrayList<>();
    private List<City> cityList = new ArrayList<>();
    /**
     * Shared query parameters: the page size, page index and every chosen filter accumulate here.
     * The whole object is sent with each queryFilterShops call.
     */
    private FilterShopParam shopParam = new FilterShopParam();
    /**
     * Pages are 1-based. mItemCount holds the list size that last started a page load, so the same
     * size never starts a second one; it goes back to 0 with every return to page 1.
     */
    private int shopPageSize = 30;
    private int shopPageIndex = 1;
    private int mItemCount = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_shop;
    }

    @Override
    protected void init() {
        // The ViewModel is scoped to this activity. It must exist before initFilter, initShops and
        // initRetailers register their observers on it.
        shopVm = ViewModelProviders.of(this).get(ShopVm.class);
        toolbar.setNavigationOnClickListener(v -> finish());
        initTab();
        initFilter();
        initShops();
        initRetailers();
    }

    private void initTab() {
        // Tab order matters: position 0 is the shop list and position 1 the retailer list,
        // matching the switch in onTabSelected.
        String[] tabList = {getString(R.string.retail_store), getString(R.string.retailer_list)};
        for (String tabTitle : tabList) {
            TabLayout.Tab tab = tabLay.newTab();
            tab.setText(tabTitle);
            tabLay.addTab(tab);
        }
        // The listener is added after the tabs, so it reacts only to later selection changes. The
        // starting visibility comes from the layout.
        tabLay.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        // Open drop-downs are closed on either switch, since they hang below the
                        // filter bar, which the retailer tab hides.
                        dismissWindow();
                        shopLay.setVisibility(View.VISIBLE);
                        merchantRcv.setVisibility(View.GONE);
                        filterLay.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        dismissWindow();
                        shopLay.setVisibility(View.GONE);
                        merchantRcv.setVisibility(View.VISIBLE);
                        filterLay.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initFilter() {
        distanceList.clear();
        String nearBy = getString(R.string.nearby);
        // The nearby entry carries 0 as its distance value. The others carry the number shown in
        // their label; for example, 500m passes 500 to setDistince.
        distanceList.add(new Distance(nearBy, 0));
        distanceList.add(new Distance("500m", 500));
        distanceList.add(new Distance("1000m", 1000));
        distanceList.add(new Distance("2000m", 2000));
        distanceList.add(new Distance("5000m", 5000));

        // This observer only keeps retailerList current for the retailer drop-down. initRetailers
        // adds a second observer on the same LiveData that fills the visible retailer tab.
        shopVm.retailerListData.observe(this, new Observer<List<Retailer>>() {
            @Override
            public void onChanged(List<Retailer> value) {
                retailerList.clear();
                if (CommUtil.isListNotEmpty(value)) {
                    retailerList.addAll(value);
                }
            }
        });
        // A new state list also empties cityList, so the city drop-down stays empty until a state
        // is picked in showStateWindow.
        shopVm.shopStateData.observe(this, new Observer<List<ShopState>>() {
            @Override
            public void onChanged(List<ShopState> value) {
                shopStateList.clear();
                cityList.clear();
                if (CommUtil.isListNotEmpty(value)) {
                    shopStateList.addAll(value);
                }
            }
        });
        shopVm.queryRetailerList();
        shopVm.queryShopStates();
    }

    private void initShops() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        shopRcv.setLayoutManager(linearLayoutManager);
        List<FilterShop> shopList = new ArrayList<>();
        // shopList is local to this method and shared by the adapter and the observer below. The
        // observer mutates it in place and then notifies the adapter.
        FilterShopAdapter shopAdapter = new FilterShopAdapter(this, R.layout.item_filter_shop, shopList);
        shopAdapter.setOnItemClickListener(new BaseRcAdapter.OnItemClickListener<FilterShop>() {
            @Override
            public void onItemClick(FilterShop data, int position) {
                Intent intent = new Intent(ShopActivity.this, ShopDetailActivity.class);
                // ShopDetailActivity receives the shop's id under the shop_id extra.
                intent.putExtra("shop_id", data.getRetailShopId());
                startActivity(intent);
            }
        });
        shopRcv.setAdapter(shopAdapter);
        shopRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging trigger: with a page size of 30, half is 15. Once 30 items are loaded,
                // the next page is requested when the last visible position reaches 15; after 60
                // items, at 45.
                int position = linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();
                // 是否触底
                boolean nearEnd = position >= totalItemCount - shopPageSize / 2;
                // dy > 0 limits this to downward scrolls, and mItemCount stops repeat requests
                // while the item count is unchanged. If a page comes back empty the count never
                // changes, so no further page is requested until a refresh or filter change resets
                // mItemCount.
                if (nearEnd && dy > 0 && mItemCount != totalItemCount) {
                    mItemCount = totalItemCount;
                    // shopPageIndex is bumped before the response arrives, so the observer sees a
                    // page above 1 and appends instead of replacing.
                    shopPageIndex++;
                    shopParam.setPageIndex(shopPageIndex);
                    shopVm.queryFilterShops(shopParam);
                }
            }
        });
        shopVm.filterShopsData.observe(this, new Observer<List<FilterShop>>() {
            @Override
            public void onChanged(List<FilterShop> value) {
                // Page 1 results come from the first query, a refresh or a filter change. They
                // replace the list and end the refresh spinner; later pages append.
                if (shopPageIndex == 1) {
                    shopList.clear();
                    shopLay.finishRefresh();
                }
                if (CommUtil.isListNotEmpty(value)) {
                    shopList.addAll(value);
                }
                shopAdapter.notifyDataSetChanged();
            }
        });
        // The refresh layout's own load-more is turned off, so paging comes only from the scroll
        // listener above.
        shopLay.setEnableLoadMore(false);
        shopLay.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and clears mItemCount so scrolling can trigger page 2
                // again. The filters already in shopParam are kept.
                shopPageIndex = 1;
                mItemCount = 0;
                shopParam.setPageIndex(shopPageIndex);
                shopVm.queryFilterShops(shopParam);
            }
        });
        // 查询第一页数据
        shopParam.setPageSize(shopPageSize);
        // The page size set just above is never changed afterwards, so every later query reuses it
        // from shopParam.
        shopParam.setPageIndex(shopPageIndex);
        shopVm.queryFilterShops(shopParam);
    }

    private void initRetailers() {
        merchantRcv.setLayoutManager(new LinearLayoutManager(this));
        // rList backs the visible retailer tab and is separate from retailerList, though both are
        // filled from the same retailerListData value.
        List<Retailer> rList = new ArrayList<>();
        RetailerAdapter retailerAdapter = new RetailerAdapter(this, R.layout.item_retailer, rList);
        retailerAdapter.setOnItemClickListener(new BaseRcAdapter.OnItemClickListener<Retailer>() {
            @Override
            public void onItemClick(Retailer data, int position) {
                Intent intent = new Intent(ShopActivity.this, RetailerDetailActivity.class);
                // RetailerDetailActivity receives the retailer's id under the retailer_id extra.
                intent.putExtra("retailer_id", data.getRetailerId());
                startActivity(intent);
            }
        });
        merchantRcv.setAdapter(retailerAdapter);
        shopVm.retailerListData.observe(this, new Observer<List<Retailer>>() {
            @Override
            public void onChanged(List<Retailer> value) {
                rList.clear();
                if (CommUtil.isListNotEmpty(value)) {
                    rList.addAll(value);
                }
                retailerAdapter.notifyDataSetChanged();
            }
        });
        // 查询零售商
        shopVm.queryRetailerList();
    }

    /**
     * 点击事件处理
     */
    public void onViewClick(View v) {
        // Each filter header toggles its own drop-down. If that window is not open, any other open
        // one is closed first and this one is shown; if it is open, dismissWindow closes it. This
        // way at most one window is open at a time.
        switch (v.getId()) {
            case R.id.distanceLay:
                if (distanceWindow == null) {
                    dismissWindow();
                    showDistanceWindow();
                } else {
                    dismissWindow();
                }
                break;
            case R.id.merchantLay:
                if (retailerWindow == null) {
                    dismissWindow();
                    showRetailerWindow();
                } else {
                    dismissWindow();
                }
                break;
            case R.id.regionLay:
                if (statesWindow == null) {
                    dismissWindow();
                    showStateWindow();
                } else {
                    dismissWindow();
                }
                break;
            case R.id.cityLay:
                if (citiesWindow == null) {
                    dismissWindow();
                    showCityWindow();
                } else {
                    dismissWindow();
                }
                break;
        }
    }

    /**
     * 弹出距离选窗
     */
    private void showDistanceWindow() {
        // Choosing a distance updates the header label, closes the window and re-queries from page
        // 1. Retailer and city filters already in shopParam stay applied.
        distanceWindow = new DistanceWindow(this, distanceList)
                .setOnDistanceItemClickListener(new DistanceWindow.OnDistanceItemClickListener() {
                    @Override
                    public void onDistanceItemClick(Distance distance) {
                        distanceTv.setText(distance.getName());
                        dismissWindow();
                        shopPageIndex = 1;
                        mItemCount = 0;
                        shopParam.setPageIndex(shopPageIndex);
                        shopParam.setDistince(distance.getValue());
                        shopVm.queryFilterShops(shopParam);
                    }
                })
                .showDropDown(filterLay);
        // The up arrow marks the open drop-down; dismissWindow turns it back to the down arrow.
        distanceImv.setImageResource(R.mipmap.ic_up);
    }

    /**
     * 弹出零售商选窗
     */
    private void showRetailerWindow() {
        // Same flow as the distance window, but the choice is stored as retailerId.
        retailerWindow = new RetailerWindow(this, retailerList)
                .setOnRetailerItemClickListener(new RetailerWindow.OnRetailerItemClickListener() {
                    @Override
                    public void onRetailerItemClick(Retailer retailer) {
                        merchantTv.setText(retailer.getRetailerName());
                        dismissWindow();
                        shopPageIndex = 1;
                        mItemCount = 0;
                        shopParam.setPageIndex(shopPageIndex);
                        shopParam.setRetailerId(retailer.getRetailerId());
                        shopVm.queryFilterShops(shopParam);
                    }
                })
                .showDropDown(filterLay);
        merchantImv.setImageResource(R.mipmap.ic_up);
    }

    /**
     * 弹出状态选窗
     */
    private void showStateWindow() {
        statesWindow = new StatesWindow(this, shopStateList)
                .setOnStateItemClickListener(new StatesWindow.OnStateItemClickListener() {
                    @Override
                    public void onStateItemClick(ShopState shopState) {
                        // Picking a state sends no query and changes nothing in shopParam. It
                        // fills cityList with that state's cities and opens the city window
                        // straight away, so only a city choice filters the shops.
                        regionTv.setText(shopState.getStateName());
                        dismissWindow();
                        // 获取城市信息
                        cityList.clear();
                        List<City> cities = shopState.getCitys();
                        if (CommUtil.isListNotEmpty(cities)) {
                            cityList.addAll(cities);
                        }
                        // showCityWindow runs after dismissWindow, so citiesWindow has just been
                        // cleared and the city drop-down opens fresh.
                        showCityWindow();
                    }
                })
                .showDropDown(filterLay);
        regionImv.setImageResource(R.mipmap.ic_up);
    }

    /**
     * 弹出城市选择窗
     */
    private void showCityWindow() {
        citiesWindow = new CitiesWindow(this, cityList)
                .setOnCityItemClickListener(new CitiesWindow.OnCityItemClickListener() {
                    @Override
                    public void onCityItemClick(City city) {
                        // The city id is the region filter actually sent; the state label shown in
                        // regionTv is not part of the query.
                        cityTv.setText(city.getCityName());
                        dismissWindow();
                        shopPageIndex = 1;
                        mItemCount = 0;
                        shopParam.setPageIndex(shopPageIndex);
                        shopParam.setCityId(city.getCityId());
                        // 查询商家列表
                        shopVm.queryFilterShops(shopParam);
                    }
                })
                .showDropDown(filterLay);
        cityImv.setImageResource(R.mipmap.ic_up);
    }

    /**
     * 关闭弹窗
     */
    private void dismissWindow() {
        // Each open window is dismissed, its field is nulled so onViewClick sees it as closed, and
        // its arrow is reset. Calling this with nothing open does nothing.
        if (distanceWindow != null) {
            distanceWindow.dismiss();
            distanceWindow = null;
            distanceImv.setImageResource(R.mipmap.ic_down);
        }
        if (retailerWindow != null) {
            retailerWindow.dismiss();
            retailerWindow = null;
            merchantImv.setImageResource(R.mipmap.ic_down);
        }
        if (statesWindow != null) {
            statesWindow.dismiss();
            statesWindow = null;
            regionImv.setImageResource(R.mipmap.ic_down);
        }
        if (citiesWindow != null) {
            citiesWindow.dismiss();
            citiesWindow = null;
            cityImv.setImageResource(R.mipmap.ic_down);
        }
    }
}
