/*
 * Shows the user's saved products in tabs by top category, with an extra 全部 tab for all of them.
 * It offers a manage mode for multi-select delete and a bottom dialog for adding products to a
 * wish list. Each resume queries the collection and the wish lists. The collection observer
 * refills allList, remembers the tab and queries the categories, whose observer rebuilds the tabs
 * and reselects it; tab selection then filters allList into the adapter's list. Wish lists are
 * cached in wishLists, which the dialog's adapter reads directly, and delete and add results come
 * back through observers that re-query or show a toast.
 */
package com.r2224779752.jbe.view.activity;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.adapter.DialogSelecterAdapter;
import com.r2224779752.jbe.adapter.ProductCollectionAdapter;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.bean.Category;
import com.r2224779752.jbe.bean.Product;
import com.r2224779752.jbe.bean.WishList;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.view.widget.RoundCheckBox;
import com.r2224779752.jbe.vm.CategoryVm;
import com.r2224779752.jbe.vm.PersonalVm;

import java.util.ArrayList;
import java.util.List;

public class ProductCollectionActivity extends BaseActivity {

    @BindView(R.id.backLay)
    LinearLayout backLay;

    @BindView(R.id.rightLay)
    LinearLayout rightLay;

    @BindView(R.id.rightTv)
    TextView rightTv;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.addWishListTv)
    TextView addWishListTv;

    @BindView(R.id.tabLay)
    TabLayout tabLayout;

    //全部数据
    private List<Product> allList = new ArrayList<>();

    //当前分类的数据
    private List<Product> list = new ArrayList<>();

    /**
     * Created around list itself, so list is only edited in place and followed by a notify.
     */
    private ProductCollectionAdapter mAdapter;

    //是否在管理模式
    private boolean isManageMode = false;

    private CategoryVm mCategoryVm;
    //当前分类
    private Category currCategory;
    //当前选中的分类标签位置
    private int currTabIndex = 0;

    private PersonalVm personalVm;

    @BindView(R.id.blankLay)
    LinearLayout blankLay;

    @BindView(R.id.manageLay)
    LinearLayout manageLay;

    @BindView(R.id.checkbox)
    RoundCheckBox checkbox;

    @BindView(R.id.deleteTv)
    TextView deleteTv;

    /**
     * Filled in place by the wishListsData observer; showDialog hands this same list to its
     * adapter.
     */
    private List<WishList> wishLists = new ArrayList<>();

    //准备被添加到心愿单的商品
    private Product currWaitForAddToWishListProduct;

    @Override
    protected int getLayout() {
        return R.layout.activity_collection_product;
    }

    /**
     * All wiring happens in initView(); data is requested from onPostResume.
     */
    @Override
    protected void init() {
        initView();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Both queries run on every resume, so the products and wish lists are fresh after
        // returning here.
        initData();
    }

    private void initView() {
        backLay.setOnClickListener(v -> finish());

        rightLay.setOnClickListener(v -> setManageLay());

        addWishListTv.setOnClickListener(v -> {
            // The multi-product dialog opens only when wishLists passes CommUtil.isListNotEmpty;
            // otherwise the tap does nothing.
            if (CommUtil.isListNotEmpty(wishLists)) {
                showDialog(false);
            }
        });

        mCategoryVm = ViewModelProviders.of(this).get(CategoryVm.class);
        personalVm = ViewModelProviders.of(this).get(PersonalVm.class);

        //全选
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Select all flags only the products in the current tab's list.
            if (isChecked) {
                for (Product product : list) {
                    product.setChecked(true);
                }
            } else {
                for (Product product : list) {
                    product.setChecked(false);
                }
            }
            mAdapter.notifyDataSetChanged();
        });

        //删除
        deleteTv.setOnClickListener(v -> {
            // Only checked products of the current tab are sent; with none checked, the list is
            // empty.
            List<Product> products = new ArrayList<>();
            for (Product product : list) {
                if (product.isChecked()) {
                    products.add(product);
                }
            }
            personalVm.removeMultiProduct(products);
        });

        //移除多个商品收藏结果
        personalVm.removeMultiProductResp.observe(this, resp -> {
            // setManageLay() toggles, and the delete button lives in manageLay, shown only in
            // manage mode, so a successful delete leaves manage mode after re-querying.
            if (resp.isStatus()) {
                personalVm.queryProductCollection();
                personalVm.updateLocalProductCollection();
                setManageLay();
                showToast(getString(R.string.delete_succeed));
            } else {
                showToast(getString(R.string.delete_failed));
            }
        });

        //设置商品 分类
        mCategoryVm.topCategoryData.observe(this, categoryList -> {
            // When CommUtil.isListNotEmpty rejects the result, nothing here runs. The old tabs
            // stay, and list, already cleared by the collection observer, is not refilled.
            if (CommUtil.isListNotEmpty(categoryList)) {
                tabLayout.removeAllTabs();
                //添加全部类型 (to a copy: the view model keeps the delivered list)
                List<Category> categories = new ArrayList<>(categoryList);
                // The 全部 entry gets id 0, which onTabSelected treats as no filter. The real
                // categories follow at positions 1 and up, so the first real category sits at
                // position 1.
                categories.add(0, new Category(0, "0", "全部", false));
                for (Category category : categories) {
                    TabLayout.Tab tab = tabLayout.newTab();
                    tab.setText(category.getCategoryName());
                    //存储商品类型
                    tab.setTag(category);
                    tabLayout.addTab(tab);
                }
                // currTabIndex counts the "全部" tab, so position 0 is always that tab. A position the
                // new tabs lack leaves the first tab selected.
                TabLayout.Tab savedTab = tabLayout.getTabAt(currTabIndex);
                if (savedTab != null) {
                    savedTab.select();
                }
            }
        });

        //根据商品分类显示相应的 商品收藏
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currCategory = (Category) tab.getTag();
                list.clear();
                // Id 0 copies allList whole. Any other id keeps only products whose top category
                // id equals it; for example, products with top category ids 2, 2 and 5 under the
                // tab for id 2 give two rows.
                if (currCategory.getCategoryId().intValue() == 0) {
                    list.addAll(allList);
                } else {
                    for (Product product : allList) {
                        // equals compares the boxed ids by value; a product with a null top
                        // category id throws here.
                        if (product.getTopCategoryId().equals(currCategory.getCategoryId())) {
                            list.add(product);
                        }
                    }
                }
                // Products shown take the current mode here, since setManageLay() only flagged or
                // cleared the tab that was open then.
                for (Product product : list) {
                    product.setManageMode(isManageMode);
                }
                mAdapter.notifyDataSetChanged();
                if (list.size() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    blankLay.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    blankLay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ProductCollectionAdapter(this, list);
        //移除  商品收藏
        mAdapter.onRemove(id -> personalVm.removeProduct(id));
        mAdapter.onAdd(product -> {

        });
        //选择  商品收藏
        mAdapter.onChangeSelection(product -> {
            // Each row whose product id equals the tapped one gets the opposite of its flag, so a
            // second tap unchecks it.
            for (Product item : list) {
                if (item.getProductId().equals(product.getProductId())) {
                    item.setChecked(!product.isChecked());
                }
            }
            mAdapter.notifyDataSetChanged();
        });

        //添加 商品收藏 到 心愿单
        mAdapter.onAdd(product -> {
            // The product is read only when a wish list in the dialog is tapped, so storing it
            // after show() still comes before that read.
            showDialog(true);
            currWaitForAddToWishListProduct = product;
        });

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        //根据所有存储的商品收藏 过滤 显示相应分类的商品收藏
        personalVm.productCollection.observe(this, products -> {
            // Both lists are emptied, and the screen shows no row until the categories arrive and a
            // tab is selected.
            list.clear();
            allList.clear();
            mAdapter.notifyDataSetChanged();
            if (CommUtil.isListNotEmpty(products)) {
                allList.addAll(products);
            }
            // Read before the categories are re-queried and the tabs rebuilt, so a refresh stays
            // on the same category.
            currTabIndex = tabLayout.getSelectedTabPosition();
            //没有选中的标签时，默认指向 全部
            if (currTabIndex < 0) {
                currTabIndex = 0;
            }
            // The category result is what refills list, so every collection result fetches the
            // categories again.
            mCategoryVm.queryTopCategory();
        });


        //移除  商品收藏结果
        personalVm.removeProductResp.observe(this, resp -> {
            // Unlike the multi delete, this re-queries on failure as well, then reports the
            // result.
            personalVm.queryProductCollection();
            personalVm.updateLocalProductCollection();
            if (resp.isStatus()) {
                showToast(R.string.delete_succeed);
            } else {
                showToast(R.string.delete_failed);
            }
        });

        //我的心愿单
        personalVm.wishListsData.observe(this, wishLists -> {
            // The list is cleared and refilled rather than replaced, because a dialog adapter may
            // hold this same reference.
            this.wishLists.clear();
            if (CommUtil.isListNotEmpty(wishLists)) {
                this.wishLists.addAll(wishLists);
            }
        });

        //添加商品到心愿单
        personalVm.addProductToWishListResp.observe(this, resp -> {
            if (resp.isStatus()) {
                showToast(R.string.add_succeed);
            } else {
                showToast(R.string.add_failed);
            }
        });

        //添加多个商品到心愿单
        personalVm.addMultiProductToWishListResp.observe(this, resp -> {
            if (resp.isStatus()) {
                showToast(R.string.add_succeed);
            } else {
                showToast(R.string.add_failed);
            }
        });

    }

    private void initData() {
        personalVm.queryProductCollection();
        personalVm.queryWishLists();
    }


    /**
     * The mode is read from rightTv's text rather than isManageMode. Only products in list are
     * flagged, and other categories pick up the mode in onTabSelected.
     */
    private void setManageLay() {
        if (rightTv.getText().equals("管理")) {
            isManageMode = true;
            rightTv.setText("完成");
            manageLay.setVisibility(View.VISIBLE);
            for (Product product : list) {
                product.setManageMode(true);
            }
        } else {
            isManageMode = false;
            rightTv.setText("管理");
            manageLay.setVisibility(View.GONE);
            for (Product product : list) {
                product.setManageMode(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 选择想添加到的心愿单的弹窗
     */
    private void showDialog(boolean isSingleProduct) {
        //实例化一个inflater用于获取layout文件
        View v = LayoutInflater.from(this).inflate(R.layout.layout_selecter_dialog, null, false);
        // With isSingleProduct true, a pick sends currWaitForAddToWishListProduct alone; with
        // false, it sends the checked products, and only while manage mode is on.
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.TransparentDialog)
                .setView(v)
                .create();
        RecyclerView dataRcv = v.findViewById(R.id.recyclerView);
        LinearLayout cancelLay = v.findViewById(R.id.cancelLay);

        dataRcv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reads the wishLists field itself, so it shows whatever the last
        // wishListsData result put there.
        DialogSelecterAdapter adapter = new DialogSelecterAdapter(this, wishLists);
        adapter.setOnClickListener(myWishList -> {
            if (isSingleProduct) {
                personalVm.addProductToWisList(currWaitForAddToWishListProduct, myWishList);
            } else {
                List<Product> products = new ArrayList<>();
                if (isManageMode) {
                    // This walks allList, not list, so products checked earlier under other tabs
                    // are sent too.
                    for (Product product : allList) {
                        if (product.isChecked()) {
                            products.add(product);
                        }
                    }
                    personalVm.addMultiProductToWisList(products, myWishList);
                }
            }
            // The dialog closes after any pick, including a multi pick outside manage mode that
            // sent nothing.
            dialog.dismiss();
        });
        dataRcv.setAdapter(adapter);
        dataRcv.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.custom_divider));
        dataRcv.addItemDecoration(itemDecoration);

        //设置点击事件
        cancelLay.setOnClickListener(view -> dialog.dismiss());

        // Touching outside does not close the dialog; the cancel row or a pick does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        // Set after show(), this docks the dialog at the bottom at full screen width and as tall
        // as its content.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
