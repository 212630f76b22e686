/*
 * Shows one brand collection: it reads the collection id from the launching intent, asks BrandVm
 * for the header detail and for pages of products, and fills the screen as the observers of that
 * LiveData fire. The header has two layouts: an image-backed one with a fading title bar, used
 * when the detail has an image name, and a plain one otherwise. Scroll position drives the title
 * bar alpha and the back-to-top button. Products fill a two-column grid whose backing lists are
 * cleared only when pageIndex is 1, so refresh resets pageIndex before querying and load-more
 * increments it. Collect and uncollect taps on product items go through PersonalVm, whose
 * successful responses show a toast and update local collection state.
 */
package com.r2224779752.jbe.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.adapter.ProductAdapter;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.bean.BrandCollectionDetail;
import com.r2224779752.jbe.bean.Product;
import com.r2224779752.jbe.listener.OnHandleProductListItemCollectionListener;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.vm.BrandVm;
import com.r2224779752.jbe.vm.PersonalVm;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌集合详情
 */
public class BrandCollectionDetailActivity extends BaseActivity implements NestedScrollView.OnScrollChangeListener {

    @BindView(R.id.topImv)
    ImageView topImv;
    @BindView(R.id.brandIconImv)
    ImageView brandIconImv;
    @BindView(R.id.brandNameTv)
    TextView brandNameTv;
    @BindView(R.id.brandIconLay)
    LinearLayout brandIconLay;
    @BindView(R.id.topLay)
    FrameLayout topLay;
    @BindView(R.id.brandIconNormalImv)
    ImageView brandIconNormalImv;
    @BindView(R.id.brandNameNormalTv)
    TextView brandNameNormalTv;
    @BindView(R.id.brandIconNormalLay)
    LinearLayout brandIconNormalLay;
    @BindView(R.id.brandMerchantTv)
    TextView brandMerchantTv;
    @BindView(R.id.brandInfoTv)
    TextView brandInfoTv;
    @BindView(R.id.moreInfoTv)
    TextView moreInfoTv;
    @BindView(R.id.moreInfoImv)
    ImageView moreInfoImv;
    @BindView(R.id.moreInfoLay)
    LinearLayout moreInfoLay;
    @BindView(R.id.brandInfoLay)
    LinearLayout brandInfoLay;
    @BindView(R.id.producsRcv)
    RecyclerView producsRcv;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.refreshLay)
    SmartRefreshLayout refreshLay;
    @BindView(R.id.goBackImv)
    ImageView goBackImv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.shareImv)
    ImageView shareImv;
    @BindView(R.id.titleBarLay)
    LinearLayout titleBarLay;
    @BindView(R.id.goBackNormalImv)
    ImageView goBackNormalImv;
    @BindView(R.id.titleNormalTv)
    TextView titleNormalTv;
    @BindView(R.id.shareNormalImv)
    ImageView shareNormalImv;
    @BindView(R.id.titleBarNormalLay)
    LinearLayout titleBarNormalLay;
    @BindView(R.id.toTopImv)
    ImageView toTopImv;

    /**
     * Both view models come from ViewModelProviders.of(this), so they live as long as this
     * activity and survive configuration changes.
     */
    private BrandVm brandVm;
    private PersonalVm personalVm;

    /**
     * One-based page number sent with each product query; the products observer also reads it to
     * choose between replacing and appending.
     */
    private int pageIndex = 1;
    /**
     * Every request asks for 50 products per page.
     */
    private int pageSize = 50;

    /**
     * Whether the brand info text is expanded; it starts false and flips on each tap on
     * moreInfoLay.
     */
    private boolean isMoreInfoOpen;
    /**
     * Stays 0 until the collection detail arrives, so a tap on the merchant button before then
     * opens BrandDetailActivity with brand_id 0.
     */
    private int brandId;


    @Override
    protected int getLayout() {
        return R.layout.activity_brand_collection_detail;
    }

    @Override
    protected void init() {
        brandVm = ViewModelProviders.of(this).get(BrandVm.class);
        personalVm = ViewModelProviders.of(this).get(PersonalVm.class);
        // -1 marks a missing extra; in that case nothing is queried and only an error toast shows,
        // though the scroll listener is still installed below.
        int brandCollectionId = getIntent().getIntExtra("brand_collection_id", -1);
        scrollView.setOnScrollChangeListener(this);
        if (brandCollectionId != -1) {
            initDetail(brandCollectionId);
            initProducts(brandCollectionId);
        } else {
            showToast(R.string.data_error);
        }
        initScrollview();
    }

    /**
     * 监听滑动事件  用于浮动返回至顶部图标
     */
    private void initScrollview() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // this listener replaces the activity one, so keep the title bar fading here
                BrandCollectionDetailActivity.this.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
                // The threshold is 500 pixels of scroll offset, not dp, so the button appears
                // after a shorter physical scroll on denser screens.
                if (scrollY > 500){
                    toTopImv.setVisibility(View.VISIBLE);
                }else {
                    toTopImv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 加载品牌信息
     *
     * @param brandCollectionId id
     */
    private void initDetail(int brandCollectionId) {
        // The observer is registered before queryCollectionDetail on the last line of this method,
        // so the result is caught, and it stops with the activity lifecycle.
        brandVm.brandCollectionDetailData.observe(this, new Observer<BrandCollectionDetail>() {
            @Override
            public void onChanged(BrandCollectionDetail brandCollectionDetail) {
                if (brandCollectionDetail != null){
                    // Kept for the merchant button in onViewClick.
                    brandId = brandCollectionDetail.getBrandId();
                    titleTv.setText(brandCollectionDetail.getBrandCollectionName());
                    titleNormalTv.setText(brandCollectionDetail.getBrandCollectionName());
                    //空白背景处理
                    if (StringUtils.isEmpty(brandCollectionDetail.getImageName())){
                        topLay.setVisibility(View.GONE);
                        titleBarLay.setVisibility(View.GONE);
                        brandIconLay.setVisibility(View.GONE);

                        brandIconNormalLay.setVisibility(View.VISIBLE);
                        titleBarNormalLay.setVisibility(View.VISIBLE);
                        brandNameNormalTv.setText(brandCollectionDetail.getBrandCollectionName());
                        CommUtil.loadImage(BrandCollectionDetailActivity.this,brandCollectionDetail.getLogoName(),brandIconNormalImv);
                    }else {
                        topLay.setVisibility(View.VISIBLE);
                        titleBarLay.setVisibility(View.VISIBLE);
                        brandIconLay.setVisibility(View.VISIBLE);

                        titleBarNormalLay.setVisibility(View.GONE);
                        brandIconNormalLay.setVisibility(View.GONE);
                        Log.e("BrandDetailActivity","laod begin");
                        // Glide loads asynchronously, so the name and logo below are set before
                        // the bitmap arrives and the icon margin is adjusted only later.
                        Glide.with(BrandCollectionDetailActivity.this).asBitmap().load("https://storage.example/images-container/"+brandCollectionDetail.getImageName()).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull  Bitmap resource, @Nullable  Transition<? super Bitmap> transition) {
                                topImv.setImageBitmap(resource);
                                //计算topImrv  width  height 变相实现 fitCenter 效果
                                int width = topImv.getMeasuredWidth();
                                // Height the image takes when scaled to the view width; e.g. width
                                // 1080 and a 750x500 bitmap give 1080*500/750 = 720.
                                int imageHeight = width*resource.getHeight() / resource.getWidth();

                                // Zero when topImv has not been measured yet, in which case the
                                // icon block keeps its layout margin.
                                if (imageHeight!=0){
                                    // Pulls the brand icon block up by 20dp so it overlaps the
                                    // bottom of the image; with 720 and a density of 3 this gives
                                    // 720 - 60 = 660.
                                    int topMargin = imageHeight>20?imageHeight - SizeUtils.dp2px(20):imageHeight;
                                    // Copying the current params keeps the block's width and
                                    // height; only the top margin changes.
                                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(brandIconLay.getLayoutParams());
                                    params.setMargins(0,topMargin,0,0);
                                    brandIconLay.setLayoutParams(params);

                                }

                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });

                        brandNameTv.setText(brandCollectionDetail.getBrandCollectionName());
                        CommUtil.loadImage(BrandCollectionDetailActivity.this,brandCollectionDetail.getLogoName(),brandIconImv);
                    }

                    // A null or empty details string hides the whole brand info section.
                    if (StringUtils.isEmpty(brandCollectionDetail.getDetails())){
                        brandInfoLay.setVisibility(View.GONE);
                    }else {
                        brandInfoLay.setVisibility(View.VISIBLE);
                        brandInfoTv.setText(brandCollectionDetail.getDetails());
                    }
                }
            }
        });
        brandVm.queryCollectionDetail(brandCollectionId);
    }

    /**
     * 加载品牌集合下商品
     *
     * @param brandCollectionId id
     */
    private void initProducts(int brandCollectionId) {
        producsRcv.setLayoutManager(new GridLayoutManager(this, 2));
        List<Product> productList = new ArrayList<>();
        // Holds ids in the same order as productList, so an adapter position indexes the matching
        // id for ProductDetailActivity.
        List<Integer> productIds = new ArrayList<>();
        ProductAdapter productAdapter = new ProductAdapter(this, R.layout.item_product, productList);
        productAdapter.setOnItemClickListener(new BaseRcAdapter.OnItemClickListener<Product>() {
            @Override
            public void onItemClick(Product item, int position) {
                Intent intent = new Intent(BrandCollectionDetailActivity.this, ProductDetailActivity.class);
                // The cast holds because productIds was created as an ArrayList just above.
                intent.putIntegerArrayListExtra("product_ids", (ArrayList<Integer>) productIds);
                intent.putExtra("product_ids_curr_position", position);
                startActivity(intent);
            }
        });
        productAdapter.setOnHandleCollection(listItemCollectionListener);
        producsRcv.setAdapter(productAdapter);
        brandVm.productsInBrandCollectionData.observe(this, new Observer<List<Product>>() {
            @Override
            public void onChanged(List<Product> products) {
                // Page 1 means the first load or a pull-to-refresh, so old rows are dropped; any
                // later page is appended.
                if (pageIndex == 1) {
                    productList.clear();
                    productIds.clear();
                }
                // A null or empty page adds nothing, but the adapter is still notified and both
                // indicators still stop.
                if (CommUtil.isListNotEmpty(products)) {
                    productList.addAll(products);
                    for (Product product : products) {
                        productIds.add(product.getProductId());
                    }
                }
                productAdapter.notifyDataSetChanged();
                //关闭刷新
                refreshLay.finishRefresh();
                // Both indicators are stopped whichever action started the request.
                refreshLay.finishLoadMore();
            }
        });
        // Only successful responses give feedback; a failed add or remove shows nothing.
        personalVm.addProductResp.observe(this, resp -> {
            if (resp.isStatus()){
                showToast(getString(R.string.collecte_succeed));
                personalVm.updateLocalProductCollection();
            }
        });
        personalVm.removeProductResp.observe(this, resp -> {
            if (resp.isStatus()){
                showToast(getString(R.string.canceled));
                personalVm.updateLocalProductCollection();
            }
        });

        refreshLay.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 is what makes the products observer clear the lists instead of
                // appending.
                pageIndex = 1;
                brandVm.queryProductsInBrandCollection(brandCollectionId,pageIndex,pageSize);
            }
        });

        refreshLay.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the query, so after the first 50 products a load-more asks
                // for page 2 and its rows are appended.
                pageIndex++;
                brandVm.queryProductsInBrandCollection(brandCollectionId,pageIndex,pageSize);
            }
        });

        // Initial request for page 1, after the observers above are in place.
        brandVm.queryProductsInBrandCollection(brandCollectionId,pageIndex,pageSize);
    }


    /**
     * Handles taps by view id; each pair of back or share buttons shares one branch because the
     * plain and image headers each have their own.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.goBackImv://返回
            case R.id.goBackNormalImv:
                finish();
                break;
            case R.id.brandMerchantTv://进入品牌
                Intent intent = new Intent(BrandCollectionDetailActivity.this, BrandDetailActivity.class);
                intent.putExtra("brand_id",brandId);
                startActivity(intent);
                break;
            case R.id.moreInfoLay://打开关闭展开栏
                // When closed, the text gets unlimited lines and an up arrow, then the flag
                // becomes true; the next tap restores 3 lines and a down arrow.
                brandInfoTv.setMaxLines(isMoreInfoOpen ? 3 : Integer.MAX_VALUE);
                moreInfoImv.setImageResource(isMoreInfoOpen ? R.mipmap.ic_arrow_down : R.mipmap.ic_arrow_up);
                isMoreInfoOpen = !isMoreInfoOpen;
                break;
            case R.id.shareImv://分享
            case R.id.shareNormalImv:
                showToast("分享");
                break;
            case R.id.toTopImv://回到顶部
                // Scrolls back to the top; the scroll listener then hides this button again once
                // the offset is 500 or less.
                scrollView.smoothScrollTo(0,0);
                break;

        }
    }

    /**
     * Forwards collect toggles from product items to PersonalVm; the results return through the
     * addProductResp and removeProductResp observers in initProducts.
     */
    private OnHandleProductListItemCollectionListener listItemCollectionListener = new OnHandleProductListItemCollectionListener() {
        @Override
        public void onAdd(Integer id) {
            personalVm.addProduct(id);
        }

        @Override
        public void onRemove(Integer id) {
            personalVm.removeProduct(id);
        }
    };


    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Fades the image header's title bar in over the first 60dp of scroll; with a density of 3
        // that is 180 pixels, so scrollY 90 gives alpha 0.5 and anything from 180 up stays at 1.
        float alpha = (float) scrollY / SizeUtils.dp2px(60);
        titleBarLay.setAlpha(Math.min(alpha, 1));
        titleTv.setAlpha(Math.min(alpha, 1));
        shareImv.setAlpha(Math.min(alpha, 1));
    }
}
