/*
 * Shows one brand's page. It reads a brand id from the launching intent, asks BrandVm for the
 * brand's details and for pages of its products, and fills the views as the LiveData results
 * arrive. The details choose one of two headers, with or without a banner, and fill a grid of the
 * brand's own collections behind a second tab; the products fill a two-column grid that pulls to
 * refresh and loads more pages. Paging state lives in pageIndex, which the refresh listener, the
 * load-more listener and the product observer all share. Adding or removing a product from the
 * user's collection goes through PersonalVm, and scrolling fades in the banner title bar and shows
 * a back-to-top button.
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
import com.google.android.material.tabs.TabLayout;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.adapter.OwnBrandCollectionsAdapter;
import com.r2224779752.jbe.adapter.ProductAdapter;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.bean.BrandDetail;
import com.r2224779752.jbe.bean.BrandDetailCollection;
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
 * 品牌详情页
 */
public class BrandDetailActivity extends BaseActivity
    implements NestedScrollView.OnScrollChangeListener {
  @BindView(R.id.goBackImv) ImageView goBackImv;
  @BindView(R.id.titleTv) TextView titleTv;
  @BindView(R.id.shareImv) ImageView shareImv;
  @BindView(R.id.topImv) ImageView topImv;
  @BindView(R.id.brandNameTv) TextView brandNameTv;
  @BindView(R.id.brandInfoTv) TextView brandInfoTv;
  @BindView(R.id.moreInfoTv) TextView moreInfoTv;
  @BindView(R.id.moreInfoImv) ImageView moreInfoImv;
  @BindView(R.id.moreInfoLay) LinearLayout moreInfoLay;
  @BindView(R.id.brandIconImv) ImageView brandIconImv;
  @BindView(R.id.producsRcv) RecyclerView producsRcv;
  @BindView(R.id.refreshLay) SmartRefreshLayout refreshLay;
  @BindView(R.id.titleBarLay) LinearLayout titleBarLay;
  @BindView(R.id.scrollView) NestedScrollView scrollView;
  @BindView(R.id.brandInfoLay) LinearLayout brandInfoLay;
  @BindView(R.id.brandIconLay) LinearLayout brandIconLay;
  @BindView(R.id.brandIconNormalImv) ImageView brandIconNormalImv;
  @BindView(R.id.brandNameNormalTv) TextView brandNameNormalTv;
  @BindView(R.id.brandIconNormalLay) LinearLayout brandIconNormalLay;
  @BindView(R.id.topLay) FrameLayout topLay;
  @BindView(R.id.tabLay) TabLayout tabLay;
  @BindView(R.id.brandCollectionsRcv) RecyclerView brandCollectionsRcv;
  @BindView(R.id.goBackNormalImv) ImageView goBackNormalImv;
  @BindView(R.id.titleNormalTv) TextView titleNormalTv;
  @BindView(R.id.shareNormalImv) ImageView shareNormalImv;
  @BindView(R.id.titleBarNormalLay) LinearLayout titleBarNormalLay;
  @BindView(R.id.toTopImv) ImageView toTopImv;

  private BrandVm brandVm;
  private PersonalVm personalVm;
  /**
   * Page number of the latest product request; 1 means the list is rebuilt from scratch, and any
   * larger value appends to it.
   */
  private int pageIndex = 1;
  /**
   * Number of products asked for in each page request.
   */
  private int pageSize = 50;
  private boolean isMoreInfoOpen; //是否展开Info信息

  @Override
  protected int getLayout() {
    return R.layout.activity_brand_detail;
  }

  @Override
  protected void init() {
    // Both ViewModels are scoped to this activity, so the LiveData observers registered below are
    // tied to its lifecycle.
    brandVm = ViewModelProviders.of(this).get(BrandVm.class);
    personalVm = ViewModelProviders.of(this).get(PersonalVm.class);
    // A missing extra yields -1, which is treated as bad input: nothing is requested and only an
    // error toast is shown.
    Integer brandId = getIntent().getIntExtra("brand_id", -1);
    // Registered before the id check, so the title fade and back-to-top button still react on the
    // error path.
    scrollView.setOnScrollChangeListener(this);
    if (brandId != -1) {
      // Tabs are built before the detail request, so the detail observer can later hide tabLay
      // when the brand has no collections.
      initTab();
      initBrandDetail(brandId);
      initProducts(brandId);
    } else {
      showToast(R.string.data_error);
    }
  }

  private void initTab() {
    // The titles double as keys: the listener below tells the tabs apart by comparing each tab's
    // text with these strings.
    String[] tabTitles = new String[] { getString(R.string.all_products), getString(R.string.own_brands) };
    for (String title : tabTitles) {
      TabLayout.Tab tab = tabLay.newTab();
      tab.setText(title);
      tabLay.addTab(tab);
    }
    tabLay.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      // Swaps which grid is visible; a tab whose text matches neither title leaves both grids as
      // they are.
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        //all products
        if (tabTitles[0].equals(tab.getText())) {
          producsRcv.setVisibility(View.VISIBLE);
          brandCollectionsRcv.setVisibility(View.GONE);
        }
        //own brands
        else if (tabTitles[1].equals(tab.getText())) {
          producsRcv.setVisibility(View.GONE);
          brandCollectionsRcv.setVisibility(View.VISIBLE);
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

  /**
   * Sets up the collections grid, the rendering of header, info and collections driven by
   * brandDetailData, and the observers for product-collection responses, then fires the detail
   * request.
   */
  public void initBrandDetail(int brandId) {
    // brands
    brandCollectionsRcv.setLayoutManager(new GridLayoutManager(this, 4));
    // Backing list shared with the adapter; the observer clears and refills this same instance
    // rather than replacing it, so notifyDataSetChanged is enough to redraw.
    List<BrandDetailCollection> collectionList = new ArrayList<>();
    OwnBrandCollectionsAdapter brandCollectionsAdapter = new OwnBrandCollectionsAdapter(this,
        R.layout.item_own_brand_collections, collectionList);
    brandCollectionsAdapter.setOnItemClickListener(new BaseRcAdapter.OnItemClickListener<BrandDetailCollection>() {
      @Override
      public void onItemClick(BrandDetailCollection item, int position) {
        // Opens the tapped collection, passing only its id.
        Intent intent = new Intent(BrandDetailActivity.this, BrandCollectionDetailActivity.class);
        intent.putExtra("brand_collection_id", item.getBrandCollectionId());
        BrandDetailActivity.this.startActivity(intent);
      }
    });
    brandCollectionsRcv.setAdapter(brandCollectionsAdapter);

    //data
    brandVm.brandDetailData.observe(this, new Observer<BrandDetail>() {
      @Override
      public void onChanged(BrandDetail brandDetail) {
        // A null detail leaves every view as it was.
        if (brandDetail != null) {
          // others
          titleTv.setText(brandDetail.getBrandName());
          titleNormalTv.setText(brandDetail.getBrandName());
          // Without a banner image the plain header is shown and the banner, overlay title bar and
          // overlapping icon are hidden; with one, the reverse.
          if (StringUtils.isEmpty(brandDetail.getImageName())) {
            topLay.setVisibility(View.GONE);
            titleBarLay.setVisibility(View.GONE);
            brandIconLay.setVisibility(View.GONE);
            titleBarNormalLay.setVisibility(View.VISIBLE);
            brandIconNormalLay.setVisibility(View.VISIBLE);
            brandNameNormalTv.setText(brandDetail.getBrandName());
            CommUtil.loadImage(BrandDetailActivity.this, brandDetail.getLogoName(), brandIconNormalImv);
          } else {
            topLay.setVisibility(View.VISIBLE);
            titleBarLay.setVisibility(View.VISIBLE);
            brandIconLay.setVisibility(View.VISIBLE);
            titleBarNormalLay.setVisibility(View.GONE);
            brandIconNormalLay.setVisibility(View.GONE);
            Log.e("BrandDetailActivity", "laod begin");
            // set icon position
            Glide.with(BrandDetailActivity.this)
                .asBitmap()
                .load("https://storage.example/images-container/" + brandDetail.getImageName())
                .into(new CustomTarget<Bitmap>() {
                  @Override
                  public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    topImv.setImageBitmap(resource);
                    // Banner height scaled to the view's measured width using the bitmap's aspect
                    // ratio, in integer arithmetic; e.g. width 1080 and a 750×375 bitmap give 540,
                    // and where 20dp is 60px the icon then gets a top margin of 480. A view not
                    // yet measured gives 0, and the icon stays where the layout put it.
                    int imageHeight = topImv.getMeasuredWidth() * resource.getHeight() / resource.getWidth();

                    // set icon location
                    if (imageHeight != 0) {
                      // When the height is over 20dp, the top margin is the banner height minus
                      // 20dp, so the icon overlaps the banner's lower edge.
                      int topMargin = imageHeight > SizeUtils.dp2px(20f) ? imageHeight - SizeUtils.dp2px(20f) : imageHeight;
                      // Copies the current params so the icon keeps its width and height and only
                      // the top margin changes.
                      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(brandIconLay.getLayoutParams());
                      params.setMargins(0, topMargin, 0, 0);
                      brandIconLay.setLayoutParams(params);
                    }
                  }

                  @Override
                  public void onLoadCleared(Drawable placeholder) {
                  }
                });
            brandNameTv.setText(brandDetail.getBrandName());
            CommUtil.loadImage(BrandDetailActivity.this, brandDetail.getLogoName(), brandIconImv);
          }

          // info
          if (StringUtils.isEmpty(brandDetail.getDetails())) {
            brandInfoLay.setVisibility(View.GONE);
          } else {
            brandInfoLay.setVisibility(View.VISIBLE);
            brandInfoTv.setText(brandDetail.getDetails());
          }

          // collections
          List<BrandDetailCollection> tableList = brandDetail.getBrandCollections();
          // Cleared on every update so a repeated delivery does not duplicate items; with no
          // collections the list stays empty and the tab bar is hidden.
          collectionList.clear();
          if (CommUtil.isListNotEmpty(tableList)) {
            collectionList.addAll(tableList);
            tabLay.setVisibility(View.VISIBLE);
          } else {
            tabLay.setVisibility(View.GONE);
          }
          brandCollectionsAdapter.notifyDataSetChanged();
        }
      }
    });

    // collection
    personalVm.addProductResp.observe(this, resp -> {
      // Only a successful response shows a toast and refreshes the locally kept collection state;
      // failed responses are ignored here.
      if (resp.isStatus()) {
        showToast(getString(R.string.collecte_succeed));
        personalVm.updateLocalProductCollection();
      }
    });
    personalVm.removeProductResp.observe(this, resp -> {
      if (resp.isStatus()) {
        showToast(getString(R.string.canceled));
        personalVm.updateLocalProductCollection();
      }
    });

    //request data
    brandVm.queryBrandDetail(brandId);
  }

  /**
   * Sets up the product grid, its item clicks, the paging listeners and the observer that merges
   * each page, then requests page 1.
   */
  private void initProducts(int brandId) {
    // products
    producsRcv.setLayoutManager(new GridLayoutManager(this, 2));
    List<Product> productList = new ArrayList<>();
    // Filled in step with productList and in the same order, so an item's adapter position is also
    // its index here; the whole id list plus that index goes to ProductDetailActivity.
    List<Integer> productIds = new ArrayList<>();
    ProductAdapter productAdapter = new ProductAdapter(this, R.layout.item_product, productList);
    // detail
    productAdapter.setOnItemClickListener(new BaseRcAdapter.OnItemClickListener<Product>() {
      @Override
      public void onItemClick(Product item, int position) {
        Intent intent = new Intent(BrandDetailActivity.this, ProductDetailActivity.class);
        // The cast holds because productIds is created as an ArrayList above.
        intent.putIntegerArrayListExtra("product_ids", (ArrayList<Integer>) productIds);
        intent.putExtra("product_ids_curr_position", position);
        BrandDetailActivity.this.startActivity(intent);
      }
    });
    // Add and remove taps on an item's collect control reach PersonalVm through this listener
    // field.
    productAdapter.setOnHandleCollection(listItemCollectionListener);
    producsRcv.setAdapter(productAdapter);

    //data
    brandVm.productInBrandData.observe(this, new Observer<List<Product>>() {
      @Override
      public void onChanged(List<Product> list) {
        // Page 1, whether the first load or a pull to refresh, replaces both lists; any later page
        // appends. A null or empty page adds nothing but still ends the refresh and load-more
        // animations.
        if (pageIndex == 1) {
          productList.clear();
          productIds.clear();
        }
        if (CommUtil.isListNotEmpty(list)) {
          productList.addAll(list);
          for (Product product : list) {
            productIds.add(product.getProductId());
          }
        }
        productAdapter.notifyDataSetChanged();
        refreshLay.finishRefresh();
        refreshLay.finishLoadMore();
      }
    });

    // refresh
    refreshLay.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting before the request makes the observer clear the old items when the page-1
        // result arrives.
        pageIndex = 1;
        brandVm.queryProductsInBrand(brandId, pageIndex, pageSize);
      }
    });
    refreshLay.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before requesting, so the first load-more after the initial load asks for
        // page 2.
        pageIndex++;
        brandVm.queryProductsInBrand(brandId, pageIndex, pageSize);
      }
    });

    //request data
    brandVm.queryProductsInBrand(brandId, pageIndex, pageSize);
  }

  /**
   * Dispatches clicks by view id; ids not listed here do nothing.
   */
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.goBackImv:
      case R.id.goBackNormalImv:
        finish();
        break;

      case R.id.moreInfoLay:
        // Reads the flag before flipping it: when open, the text collapses back to 3 lines with a
        // down arrow; when closed, it expands to unlimited lines with an up arrow.
        brandInfoTv.setMaxLines(isMoreInfoOpen ? 3 : Integer.MAX_VALUE);
        moreInfoImv.setImageResource(isMoreInfoOpen ? R.mipmap.ic_arrow_down : R.mipmap.ic_arrow_up);
        isMoreInfoOpen = !isMoreInfoOpen;
        break;

      case R.id.shareImv:
      case R.id.shareNormalImv:
        showToast("分享");
        break;

      case R.id.toTopImv:
        // As the smooth scroll runs, onScrollChange hides this button again once the offset is
        // 500px or less.
        scrollView.smoothScrollTo(0, 0);
        break;
    }
  }

  @Override
  public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    // Opacity grows linearly over the first 60dp of scroll and caps at 1; e.g. where 60dp is
    // 180px, scrollY 90 gives 0.5. Only the banner-style bar fades; the plain bar is not touched.
    float alpha = Math.min((float)scrollY / SizeUtils.dp2px(60f), 1f);
    Log.e("TAGTAGTAG", "y = " + scrollY + " " + alpha);
    titleBarLay.setAlpha(alpha);
    titleTv.setAlpha(alpha);
    shareImv.setAlpha(alpha);
    // The threshold is in raw pixels, not dp.
    if (scrollY > 500) {
      toTopImv.setVisibility(View.VISIBLE);
    } else {
      toTopImv.setVisibility(View.GONE);
    }
  }

  /**
   * Forwards add and remove requests from product items to PersonalVm; the results come back
   * through the addProductResp and removeProductResp observers set in initBrandDetail.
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
