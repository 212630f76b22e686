/*
 * Shows a product group as a title over a list of product combinations, with toolbar actions to
 * share the group and to collect or uncollect it, and row actions to collect single products. init
 * creates four view models, then initView wires the toolbar and list, and initData registers
 * observers before it loads. The is_shelf extra picks the load: a shelf code resolved through
 * scanVm, or a product_group_id queried through combinationVm. Either answer arrives in
 * setCombinationDetail, which keeps the group in mData, marks the star from the cached group
 * collection and refills the list the adapter reads. The menu handler and the response observers
 * share pgId and isCollected.
 */
package com.r2224779752.jbe.view.activity;

import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.adapter.CombinationAdapter;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.bean.CollectionGroup;
import com.r2224779752.jbe.bean.ProductCombination;
import com.r2224779752.jbe.bean.ProductCombinationVo;
import com.r2224779752.jbe.listener.OnHandleProductListItemCollectionListener;
import com.r2224779752.jbe.util.ACache;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.util.ShareUtil;
import com.r2224779752.jbe.vm.CombinationVm;
import com.r2224779752.jbe.vm.PersonalVm;
import com.r2224779752.jbe.vm.ScanVm;
import com.r2224779752.jbe.vm.ShareVm;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CombinationDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.combinationTitle)
    TextView combinationTitle;

    @BindView(R.id.combinationRcv)
    RecyclerView combinationRcv;

    /**
     * Holds the productCombinationList field, so that list is only mutated and then notified.
     */
    private CombinationAdapter combinationAdapter;

    private ShareVm shareVm;
    private CombinationVm combinationVm;
    private ScanVm scanVm;
    private PersonalVm personalVm;

    /**
     * Group id for share, collect and refresh. It is 0 until the intent or the shelf result sets
     * it, and a -1 read from the intent marks a missing extra.
     */
    private int pgId;
    /**
     * Tracks the star state. The menu tap changes it at once, and a failed group response sets it
     * back.
     */
    private boolean isCollected = false;
    /**
     * Stays null until a detail is shown; the share item then shows data_error instead of a
     * dialog.
     */
    private ProductCombinationVo mData;
    private List<ProductCombination> productCombinationList;

    @Override
    protected int getLayout() {
        return R.layout.activity_combination_detail;
    }

    @Override
    protected void init() {
        // Every view model is created before initView and initData, whose handlers and observers
        // use them.
        shareVm = ViewModelProviders.of(this).get(ShareVm.class);
        combinationVm = ViewModelProviders.of(this).get(CombinationVm.class);
        scanVm = ViewModelProviders.of(this).get(ScanVm.class);
        personalVm = ViewModelProviders.of(this).get(PersonalVm.class);
        initView();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The options menu gets the same menu resource; item clicks are handled only on the
        // toolbar's copy.
        getMenuInflater().inflate(R.menu.menu_common_detail, menu);
        return true;
    }


    private void initView() {
        // The click listener and each getItem(0) icon change work on this toolbar menu.
        toolbar.inflateMenu(R.menu.menu_common_detail);
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        toolbar.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.shareMenu:
                    if (mData != null) {
                        // Shares as type 3 with the group id; with an empty title, the fixed text
                        // "Example Share Page" is used as the share title.
                        ShareUtil.showShareDialog(CombinationDetailActivity.this, shareVm, 3, pgId,
                                "",
                                !StringUtils.isEmpty(mData.getTitle()) ? mData.getTitle() : "Example Share Page",
                                getString(R.string.app_name));
                    } else
                        showToast(getString(R.string.data_error));
                    break;
                case R.id.collectMenu:
                    // When CommUtil.isAuthorized() is false, the pls_login message shows and the
                    // star and isCollected are left alone.
                    if (CommUtil.isAuthorized()) {
                        // The icon and flag flip before the server replies; the addGroupResp and
                        // removeGroupResp observers revert them if the call fails.
                        if (!isCollected) {
                            item.setIcon(R.mipmap.black_star);
                            personalVm.addGroup(pgId);
                            isCollected = true;
                        } else {
                            item.setIcon(R.mipmap.ic_collection);
                            personalVm.removeGroup(pgId);
                            isCollected = false;
                        }
                    } else {
                        showToast(getString(R.string.pls_login));
                    }
                    break;
            }
            // False tells the toolbar the click was not consumed.
            return false;
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        combinationRcv.setLayoutManager(layoutManager);
        // The one list given to the adapter; setCombinationDetail clears and refills it rather
        // than replacing it.
        productCombinationList = new ArrayList<>();
        combinationAdapter = new CombinationAdapter(this, productCombinationList, listItemCollectionListener);
        combinationRcv.setAdapter(combinationAdapter);
        combinationRcv.setNestedScrollingEnabled(false);
    }

    private void initData() {
        // A successful product collect from a row re-queries the group, whose answer comes back
        // through combinationVm into setCombinationDetail, and updates the local product
        // collection. A failed one is ignored.
        personalVm.addProductResp.observe(this, resp -> {
            if (resp.isStatus()) {
                showToast(getString(R.string.collecte_succeed));
                combinationVm.queryCombinationDetail(pgId);
                personalVm.updateLocalProductCollection();
            }
        });
        personalVm.removeProductResp.observe(this, resp -> {
            if (resp.isStatus()) {
                showToast(getString(R.string.canceled));
                combinationVm.queryCombinationDetail(pgId);
                personalVm.updateLocalProductCollection();
            }
        });
        // A failed add returns the flag and the star on menu item 0 to not collected, cancelling
        // the earlier tap.
        personalVm.addGroupResp.observe(this, resp -> {
            if (resp.isStatus()) {
                showToast(getString(R.string.collecte_succeed));
                personalVm.updateLocalGroupCollection();
            } else {
                isCollected = false;
                toolbar.getMenu().getItem(0).setIcon(R.mipmap.ic_collection);
            }
        });
        // Reverse of the add case: a failed removal restores the collected flag and the filled
        // star.
        personalVm.removeGroupResp.observe(this, resp -> {
            if (resp.isStatus()) {
                showToast(getString(R.string.canceled));
                personalVm.updateLocalGroupCollection();
            } else {
                isCollected = true;
                toolbar.getMenu().getItem(0).setIcon(R.mipmap.black_star);
            }
        });
        // When is_shelf is false or absent, the group id comes straight from the intent.
        boolean isShelf = getIntent().getBooleanExtra("is_shelf", false);
        if (isShelf) {
            String shelfCode = getIntent().getStringExtra("shelf_code");
            // Without shelf_code, the method returns after data_error; nothing is observed or
            // queried, and the screen stays empty.
            if (shelfCode == null) {
                showToast(getString(R.string.data_error));
                return;
            }

            // A null result means the code matched no shelf, and the screen closes. A found shelf
            // is recorded in the scan history and then shown; its group id serves share, collect
            // and the product refresh, whose answers come through combinationVm.
            combinationVm.combinationDetailData.observe(this, this::setCombinationDetail);
            scanVm.combinationDetailData.observe(this, vo -> {
                if (vo != null) {
                    pgId = vo.getProductGroupId();
                    saveLocal(vo);
                    setCombinationDetail(vo);
                } else {
                    showToast(getString(R.string.not_found_shelf));
                    finish();
                }
            });
            scanVm.queryShelfDetail(shelfCode);
        } else {
            // -1 is returned when product_group_id is absent, and then no query is made.
            pgId = getIntent().getIntExtra("product_group_id", -1);
            if (pgId == -1) {
                showToast(getString(R.string.data_error));
                return;
            }
            // This observer delivers the detail query result to setCombinationDetail.
            combinationVm.combinationDetailData.observe(this, this::setCombinationDetail);
            combinationVm.queryCombinationDetail(pgId);
        }
    }

    // Adds the scanned shelf to the cached history unless a shelf with the same group id is already there.
    private void saveLocal(ProductCombinationVo vo) {
        // The stored history is a JSON array of ProductCombinationVo under SCANED_SHELF; an empty
        // or missing string gives a new empty list.
        String history = ACache.get(this).getAsString("SCANED_SHELF");
        List<ProductCombinationVo> historyList;
        if (StringUtils.isEmpty(history)) {
            historyList = new ArrayList<>();
        } else {
            Type type = new TypeToken<List<ProductCombinationVo>>() {
            }.getType();
            historyList = new Gson().fromJson(history, type);
        }

        // Example: with groups 3 and 8 stored, a scan of group 8 writes nothing, and a scan of
        // group 4 appends it and saves three entries.
        boolean isSame = false;
        for (int i = 0; i < historyList.size(); i++) {
            if (historyList.get(i).getProductGroupId().equals(vo.getProductGroupId())) {
                isSame = true;
                break;
            }
        }

        if (isSame) {
            return;
        }
        // Appending keeps the stored history in the order shelves were first scanned.
        historyList.add(vo);
        history = new Gson().toJson(historyList);
        ACache.get(this).put("SCANED_SHELF", history);
    }

    private void setCombinationDetail(ProductCombinationVo data) {
        mData = data;
        // The cached Group_colllection list is read only for an authorized user. A matching group
        // id sets isCollected and the filled star, and no match leaves isCollected unchanged.
        if (CommUtil.isAuthorized()) {
            String cacheData = ACache.get(this).getAsString("Group_colllection");
            if (!StringUtils.isEmpty(cacheData)) {
                Type type = new TypeToken<List<CollectionGroup>>() {
                }.getType();
                List<CollectionGroup> groupList = new Gson().fromJson(cacheData, type);
                for (int i = 0; i < groupList.size(); i++) {
                    if (groupList.get(i).getProductGroupId().equals(data.getProductGroupId())) {
                        isCollected = true;
                        toolbar.getMenu().getItem(0).setIcon(R.mipmap.black_star);
                        break;
                    }
                }
            }
        }
        // The title view is hidden when the title is the empty string.
        if (data.getTitle().equals("")) {
            combinationTitle.setVisibility(View.GONE);
        }
        combinationTitle.setText(data.getTitle());
        // This local hides the field of the same name. The field the adapter holds is cleared and
        // refilled, and data that CommUtil.isListNotEmpty rejects leaves no rows.
        List<ProductCombination> productCombinationList = data.getData();
        this.productCombinationList.clear();
        if (CommUtil.isListNotEmpty(productCombinationList)) {
            this.productCombinationList.addAll(productCombinationList);
        }
        combinationAdapter.notifyDataSetChanged();
    }

    /**
     * Passes row add and remove requests for a product to personalVm; their results return through
     * addProductResp and removeProductResp.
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
}
