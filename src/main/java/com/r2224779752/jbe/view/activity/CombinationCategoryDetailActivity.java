/*
 * Shows one product group, a titled list of product combinations, and lets the user share it,
 * collect the whole group and collect single products from its rows. init creates four view models
 * and builds the toolbar and list. initData then registers LiveData observers and starts one of
 * two loads, chosen by the is_shelf extra: a shelf lookup through scanVm or a detail query through
 * combinationVm. Both loads end in setCombinationDetail, which stores the group in mData, sets the
 * collect star from the cached group collection and refills the list that the adapter shares. pgId
 * and isCollected are shared by the menu handler and by the observers that answer its requests.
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

public class CombinationCategoryDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.combinationTitle)
    TextView combinationTitle;

    @BindView(R.id.combinationRcv)
    RecyclerView combinationRcv;

    /**
     * Holds the productCombinationList field by reference, so that list is changed in place and
     * then notified, never replaced.
     */
    private CombinationAdapter combinationAdapter;

    private ShareVm shareVm;
    private CombinationVm combinationVm;
    private ScanVm scanVm;
    private PersonalVm personalVm;

    /**
     * Group id used for share, collect and refresh. It stays 0 until it is set from the intent or
     * from the shelf result, and -1 from the intent means the extra was missing.
     */
    private int pgId;
    /**
     * Mirrors the collect star. A tap flips it at once, and the group response observers put it
     * back when the server call fails.
     */
    private boolean isCollected = false;
    /**
     * Null until the first detail arrives, so a share tap before loading only shows data_error.
     */
    private ProductCombinationVo mData;
    private List<ProductCombination> productCombinationList;

    @Override
    protected int getLayout() {
        return R.layout.activity_combination_category_detail;
    }

    @Override
    protected void init() {
        // The view models must exist before initView and initData, because the menu handler and
        // the observers call them.
        shareVm = ViewModelProviders.of(this).get(ShareVm.class);
        combinationVm = ViewModelProviders.of(this).get(CombinationVm.class);
        scanVm = ViewModelProviders.of(this).get(ScanVm.class);
        personalVm = ViewModelProviders.of(this).get(PersonalVm.class);
        initView();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the same menu into the options menu; the click handling below is attached only
        // to the toolbar's own copy.
        getMenuInflater().inflate(R.menu.menu_common_detail, menu);
        return true;
    }


    private void initView() {
        // The click listener and every getItem(0) icon update act on this toolbar menu.
        toolbar.inflateMenu(R.menu.menu_common_detail);
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        toolbar.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.shareMenu:
                    if (mData != null) {
                        // Shares as type 3 with the group id; when the title is empty, the fixed
                        // text "Example Share Page" becomes the share title.
                        ShareUtil.showShareDialog(CombinationCategoryDetailActivity.this, shareVm, 3, pgId,
                                "",
                                !StringUtils.isEmpty(mData.getTitle()) ? mData.getTitle() : "Example Share Page",
                                getString(R.string.app_name));
                    } else
                        showToast(getString(R.string.data_error));
                    break;
                case R.id.collectMenu:
                    // When CommUtil.isAuthorized() is false, only the pls_login message shows, and
                    // neither the star nor isCollected changes.
                    if (CommUtil.isAuthorized()) {
                        // Optimistic toggle: the icon and the flag change before the server
                        // answers, and addGroupResp or removeGroupResp restores them on failure.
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
            // Returning false reports the click as not consumed.
            return false;
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        combinationRcv.setLayoutManager(layoutManager);
        // Created once and handed to the adapter; setCombinationDetail only clears and refills it.
        productCombinationList = new ArrayList<>();
        combinationAdapter = new CombinationAdapter(this, productCombinationList, listItemCollectionListener);
        combinationRcv.setAdapter(combinationAdapter);
        combinationRcv.setNestedScrollingEnabled(false);
    }

    private void initData() {
        // After a product is collected from a row, the group detail is queried again and comes
        // back through combinationVm into setCombinationDetail, and the local product collection
        // is updated. A false status does nothing.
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
        // On failure, the flag and the star on menu item 0 go back to not collected, undoing the
        // tap in the menu handler.
        personalVm.addGroupResp.observe(this, resp -> {
            if (resp.isStatus()) {
                showToast(getString(R.string.collecte_succeed));
                personalVm.updateLocalGroupCollection();
            } else {
                isCollected = false;
                toolbar.getMenu().getItem(0).setIcon(R.mipmap.ic_collection);
            }
        });
        // The mirror of the add case: a failed removal puts the star and isCollected back to
        // collected.
        personalVm.removeGroupResp.observe(this, resp -> {
            if (resp.isStatus()) {
                showToast(getString(R.string.canceled));
                personalVm.updateLocalGroupCollection();
            } else {
                isCollected = true;
                toolbar.getMenu().getItem(0).setIcon(R.mipmap.black_star);
            }
        });
        // A false or missing is_shelf extra takes the product_group_id path.
        boolean isShelf = getIntent().getBooleanExtra("is_shelf", false);
        if (isShelf) {
            String shelfCode = getIntent().getStringExtra("shelf_code");
            // A missing shelf_code stops here with data_error; no observer is registered and no
            // query is sent, so the screen stays empty.
            if (shelfCode == null) {
                showToast(getString(R.string.data_error));
                return;
            }

            // A null result means no shelf matched the code, so the screen closes. A found shelf
            // is added to the scan history before it is shown; its group id serves share, collect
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
            // -1 is the default when product_group_id is absent; it is treated as an error, and no
            // query is sent.
            pgId = getIntent().getIntExtra("product_group_id", -1);
            if (pgId == -1) {
                showToast(getString(R.string.data_error));
                return;
            }
            // The query result reaches setCombinationDetail through this observer.
            combinationVm.combinationDetailData.observe(this, this::setCombinationDetail);
            combinationVm.queryCombinationDetail(pgId);
        }
    }

    // Adds the scanned shelf to the cached history unless a shelf with the same group id is already there.
    private void saveLocal(ProductCombinationVo vo) {
        // The history is a JSON array of ProductCombinationVo under the key SCANED_SHELF; an empty
        // or missing string starts a new list.
        String history = ACache.get(this).getAsString("SCANED_SHELF");
        List<ProductCombinationVo> historyList;
        if (StringUtils.isEmpty(history)) {
            historyList = new ArrayList<>();
        } else {
            Type type = new TypeToken<List<ProductCombinationVo>>() {
            }.getType();
            historyList = new Gson().fromJson(history, type);
        }

        // Example: the history holds groups 5 and 9. Scanning group 9 returns with nothing
        // written, while scanning group 12 appends it and stores a three-entry array.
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
        // New entries go at the end, so the stored list is in first-scan order.
        historyList.add(vo);
        history = new Gson().toJson(historyList);
        ACache.get(this).put("SCANED_SHELF", history);
    }

    private void setCombinationDetail(ProductCombinationVo data) {
        mData = data;
        // Only for an authorized user is the cached Group_colllection list read. A match on group
        // id sets isCollected and shows the filled star; no match leaves isCollected as it was.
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
        // An empty title hides the title view.
        if (data.getTitle().equals("")) {
            combinationTitle.setVisibility(View.GONE);
        }
        combinationTitle.setText(data.getTitle());
        // This local shadows the field. The field, which the adapter holds, is cleared and
        // refilled, and when CommUtil.isListNotEmpty rejects the new data, the list stays empty.
        List<ProductCombination> productCombinationList = data.getData();
        this.productCombinationList.clear();
        if (CommUtil.isListNotEmpty(productCombinationList)) {
            this.productCombinationList.addAll(productCombinationList);
        }
        combinationAdapter.notifyDataSetChanged();
    }

    /**
     * Row callbacks send product add and remove to personalVm, whose answers return through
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
