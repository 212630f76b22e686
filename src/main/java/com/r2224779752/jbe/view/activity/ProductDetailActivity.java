/*
 * Shows one product's details and lets the user step to neighbouring products, collect the
 * product, share it, and add it to a wish list. The launching intent picks one of two modes. In
 * barcode mode the product is looked up through ScanVm and cached locally; otherwise a list of
 * product ids and a current position are loaded one product at a time through ProductVm. Either
 * lookup ends in setProductDetail, which stores the product in mData and refills every section,
 * hiding the ones with no data. Collecting, uncollecting and adding to a wish list go through
 * PersonalVm, whose observed responses show toasts or undo the star icon on failure.
 */
package com.r2224779752.jbe.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.adapter.DialogWishListSelecterAdapter;
import com.r2224779752.jbe.adapter.LabelAdapter;
import com.r2224779752.jbe.adapter.ProductAdapter;
import com.r2224779752.jbe.adapter.ProductDetailImageAdapter;
import com.r2224779752.jbe.adapter.VideosAdapter;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.bean.Label;
import com.r2224779752.jbe.bean.Product;
import com.r2224779752.jbe.bean.ProductDetail;
import com.r2224779752.jbe.bean.ProductDoc;
import com.r2224779752.jbe.bean.WishList;
import com.r2224779752.jbe.listener.OnHandleProductListItemCollectionListener;
import com.r2224779752.jbe.util.ACache;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.util.Constants;
import com.r2224779752.jbe.util.DataUtils;
import com.r2224779752.jbe.util.ShareUtil;
import com.r2224779752.jbe.vm.PersonalVm;
import com.r2224779752.jbe.vm.ProductVm;
import com.r2224779752.jbe.vm.ScanVm;
import com.r2224779752.jbe.vm.ShareVm;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProductDetailActivity extends BaseActivity {


    @BindView(R.id.categoryLay)
    LinearLayout categoryLay;
    @BindView(R.id.toTopImv)
    ImageView toTopImv;
    @BindView(R.id.nextImv)
    ImageView nextImv;
    @BindView(R.id.previousImv)
    ImageView previousImv;
    @BindView(R.id.categoryIconImv)
    ImageView categoryIconImv;
    @BindView(R.id.categoryNameTv)
    TextView categoryNameTv;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.appBarLay)
    AppBarLayout appBarLay;
    @BindView(R.id.topImv)
    ImageView topImv;
    @BindView(R.id.detailProductDescLay)
    LinearLayout detailProductDescLay;
    @BindView(R.id.detailPoductDescTv)
    TextView detailPoductDescTv;
    @BindView(R.id.labelRcv)
    RecyclerView labelRcv;
    @BindView(R.id.productDescTv)
    TextView productDescTv;
    @BindView(R.id.addToWishListLay)
    LinearLayout addToWishListLay;
    @BindView(R.id.priceLay)
    LinearLayout priceLay;
    @BindView(R.id.priceTv)
    TextView priceTv;
    @BindView(R.id.currencyLay)
    LinearLayout currencyLay;
    @BindView(R.id.brandLay)
    LinearLayout brandLay;
    @BindView(R.id.brandImv)
    ImageView brandImv;
    @BindView(R.id.brandNameTv)
    TextView brandNameTv;
    @BindView(R.id.videosRcv)
    RecyclerView videosRcv;
    @BindView(R.id.videosLay)
    LinearLayout videosLay;
    @BindView(R.id.brandMerchantNameTv)
    TextView brandMerchantNameTv;
    @BindView(R.id.brandMerchantLay)
    LinearLayout brandMerchantLay;
    @BindView(R.id.detailImagesRcv)
    RecyclerView detailImagesRcv;
    @BindView(R.id.detailImagesLay)
    LinearLayout detailImagesLay;
    @BindView(R.id.youMayLikeRcv)
    RecyclerView youMayLikeRcv;
    @BindView(R.id.youMayLikeLay)
    LinearLayout youMayLikeLay;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.wishListRecyclerView)
    RecyclerView wishListRecyclerView;

    //生产商名称
    @BindView(R.id.manufacturerTv)
    TextView manufacturerTv;
    //生产厂家
    @BindView(R.id.manufacturerLay)
    LinearLayout manufacturerLay;
    //商品名称
    @BindView(R.id.detailProductNameLay)
    LinearLayout detailProductNameLay;
    @BindView(R.id.detailProductNameTv)
    TextView detailProductNameTv;
    //品牌合集
    @BindView(R.id.detailBrandLay)
    LinearLayout detailBrandLay;
    @BindView(R.id.detailBrandTv)
    TextView detailBrandTv;
    //规格
    @BindView(R.id.specificationLay)
    LinearLayout specificationLay;
    @BindView(R.id.specificationTv)
    TextView specificationTv;
    //口味
    @BindView(R.id.odorLay)
    LinearLayout odorLay;
    @BindView(R.id.odorTv)
    TextView odorTv;
    //形状
    @BindView(R.id.shapeLay)
    LinearLayout shapeLay;
    @BindView(R.id.shapeTv)
    TextView shapeTv;
    //主要成分
    @BindView(R.id.mainIngredientLay)
    LinearLayout mainIngredientLay;
    @BindView(R.id.mainIngredientTv)
    TextView mainIngredientTv;
    //效果：
    @BindView(R.id.effectLay)
    LinearLayout effectLay;
    @BindView(R.id.effectTv)
    TextView effectTv;
    //用法/用量
    @BindView(R.id.dosageLay)
    LinearLayout dosageLay;
    @BindView(R.id.dosageTv)
    TextView dosageTv;
    //建议：
    @BindView(R.id.recommendationsLay)
    LinearLayout recommendationsLay;
    @BindView(R.id.recommendationsTv)
    TextView recommendationsTv;
    //注意：
    @BindView(R.id.precautionsLay)
    LinearLayout precautionsLay;
    @BindView(R.id.precautionsTv)
    TextView precautionsTv;
    // Set by ProductDetailActivity_ViewBinding.
    TextView entryProductNumTv;
    LinearLayout brandDescLay;
    RecyclerView storeCanBuyRcv;
    LinearLayout storeCanBuyLay;

    /**
     * Tracks the star icon on the toolbar menu's first item. The collect menu flips the flag and
     * the icon together, and a failed response flips both back.
     */
    private boolean isCollected = false;
    private VideosAdapter videosAdapter;
    private ShareVm shareVm;
    private ScanVm scanVm;
    private ProductVm productVm;
    private PersonalVm personalVm;

    /**
     * Ids that the next and previous arrows walk through, with currPosition as the index into
     * them. In barcode mode the list starts empty and receives the scanned product's id once the
     * lookup returns.
     */
    private List<Integer> producIds;
    private int currPosition;
    /**
     * Null until the first lookup returns, so the menu, the wish-list toggle and the click
     * handlers check it before reading.
     */
    private ProductDetail mData;
    private List<ProductDoc> videoList;
    private List<String> imageList;
    private ProductDetailImageAdapter imageAdapter;
    private ProductAdapter youMayLikeProductAdapter;
    /**
     * Kept parallel to youMayLikeProductIds: both are cleared and refilled from the same
     * recommended list, so an adapter position is also an index into the id list.
     */
    private List<Product> youMayLikeProductList;
    private ArrayList<Integer> youMayLikeProductIds;

    /**
     * Holds every document image URL of the current product, in document order. currImgPosition is
     * an index into this list and is sent to the full-screen viewer.
     */
    private ArrayList<String> mImages = new ArrayList<>();
    private int currImgPosition = 0;
    /**
     * The same list instance is handed to the wish-list adapter, so the observer clears and
     * refills it in place instead of replacing it.
     */
    private List<WishList> wishLists = new ArrayList<>();
    @Override
    protected void init() {
        // All four view models must exist before initView and initData run, because those methods
        // register observers and click handlers that call into them.
        shareVm = ViewModelProviders.of(this).get(ShareVm.class);
        productVm = ViewModelProviders.of(this).get(ProductVm.class);
        scanVm = ViewModelProviders.of(this).get(ScanVm.class);
        personalVm = ViewModelProviders.of(this).get(PersonalVm.class);
        // initView must run before initData. initData can return early on bad extras, and the
        // toolbar still needs its back navigation in that case.
        initView();
        initData();
        initScrollview();
    }

    private void initScrollview() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The back-to-top button appears only after the page has scrolled more than 500
                // pixels, and it hides again when the user scrolls back above that point.
                if (scrollY > 500) {
                    toTopImv.setVisibility(View.VISIBLE);
                } else {
                    toTopImv.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Fills the activity's own options menu. The toolbar inflates the same menu resource
        // separately in initView, and only the toolbar gets the click listener.
        getMenuInflater().inflate(R.menu.menu_product_detail, menu);
        return true;
    }

    private void initView() {
        toolbar.inflateMenu(R.menu.menu_product_detail);
        toolbar.setNavigationOnClickListener(v -> finish());
        toolbar.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.shareMenu:
                    // Sharing needs a loaded product. The title falls back to a fixed text when
                    // the primary name is empty.
                    if (mData != null) {
                        ShareUtil.showShareDialog(this, shareVm,
                                2, mData.getProductId(),
                                "",
                                !StringUtils.isEmpty(mData.getPrimaryName()) ? mData.getPrimaryName() : "Product Share Page",
                                mData.getBrandCollectionName());
                    } else {
                        showToast(getString(R.string.data_error));
                    }
                    break;
                case R.id.collectMenu:
                    // Collecting requires a logged-in user. The icon and flag change before the
                    // server answers, so the UI responds at once; the response observers in
                    // initData restore them on failure.
                    if(CommUtil.isAuthorized()){
                        if (!isCollected) {
                            if (mData != null) {
                                item.setIcon(R.mipmap.black_star);
                                personalVm.addProduct(mData.getProductId());
                                isCollected = true;
                            }
                        } else {
                            if (mData != null) {
                                item.setIcon(R.mipmap.ic_collection);
                                personalVm.removeProduct(mData.getProductId());
                                isCollected = false;
                            }
                        }
                    }else{
                        showToast(getString(R.string.pls_login));
                    }
                    break;
            }
            return false;
        });
        // Glide plays the animated GIF resource in the category icon.
        Glide.with(this).asGif().load(R.mipmap.ic_product_detail_anim).into(categoryIconImv);

        wishListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DialogWishListSelecterAdapter wishListAdapter = new DialogWishListSelecterAdapter(this, wishLists);
        // Picking a wish list sends a Product that carries only the current product's id, then
        // hides the picker. The result toast comes from the addProductToWishListResp observer. The
        // picker only opens once mData is set, so mData is non-null here.
        wishListAdapter.setOnClickListener((wishList)->{
            Product product=new Product();
            product.setProductId(mData.getProductId());
            personalVm.addProductToWisList(product,wishList);
            wishListRecyclerView.setVisibility(View.GONE);
        });
        wishListRecyclerView.setAdapter(wishListAdapter);
        wishListRecyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(ProductDetailActivity.this, DividerItemDecoration.VERTICAL);
        // Draws a divider between the wish-list rows using a drawable resource.
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.white_divider));
        wishListRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    private void initData() {
        personalVm.addProductToWishListResp.observe(this,statusOnlyResp -> {
            if(statusOnlyResp.isStatus()){
                showToast(R.string.add_succeed);
            }else{
                showToast(R.string.add_failed);
            }
        });
        // Success refreshes the locally cached collection that setProductDetail reads to decide
        // the star. Failure resets the flag and the first menu item's icon. The you-may-like
        // list's collection listener also calls addProduct, so its results reach this observer
        // too.
        personalVm.addProductResp.observe(this, statusOnlyResp -> {
            if (statusOnlyResp.isStatus()) {
                showToast(getString(R.string.collecte_succeed));
                personalVm.updateLocalProductCollection();
            } else {
                isCollected = false;
                toolbar.getMenu().getItem(0).setIcon(R.mipmap.ic_collection);
            }
        });
        // This mirrors the add observer. A failed removal puts the filled star back and marks the
        // product as collected again.
        personalVm.removeProductResp.observe(this, statusOnlyResp -> {
            if (statusOnlyResp.isStatus()) {
                showToast(getString(R.string.canceled));
                personalVm.updateLocalProductCollection();
            } else {
                isCollected = true;
                toolbar.getMenu().getItem(0).setIcon(R.mipmap.black_star);
            }
        });

        // The barcode flag chooses the mode. When it is set, the id list and position extras are
        // ignored and the product comes from the barcode lookup.
        final boolean isProductBarcode = getIntent().getBooleanExtra("is_product_barcode", false);
        final String productBarcode = getIntent().getStringExtra("product_barcode");

        if (isProductBarcode) {
            producIds = new ArrayList<>();
            currPosition = 0;
        } else {
            producIds = getIntent().getIntegerArrayListExtra("product_ids");
            currPosition = getIntent().getIntExtra("product_ids_curr_position", -1);
            // Without a usable id list and position, the method stops after the toast. No
            // adapters, click handlers or lookups are set up, so the page stays empty but the
            // activity stays open.
            if (CommUtil.isListEmpty(producIds) || currPosition == -1) {
                showToast(getString(R.string.data_error));
                return;
            }
        }
        // The top image is made square after its first layout, when its width is known. For
        // example, a measured width of 1080 gives a height of 1080. The listener removes itself,
        // so this resize happens only once.
        topImv.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        topImv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int width = topImv.getMeasuredWidth();
                        ViewGroup.LayoutParams params = topImv.getLayoutParams();
                        params.height = width;
                        topImv.setLayoutParams(params);
                    }
                });
        // Opens the full-screen viewer on all of the product's document images, starting at the
        // top image's index.
        topImv.setOnClickListener(v -> {
            Intent intent = new Intent(ProductDetailActivity.this, BannerActivity.class);
            intent.putStringArrayListExtra("banner_images", mImages);
            intent.putExtra("banner_images_position", currImgPosition);
            startActivity(intent);
        });
        addToWishListLay.setOnClickListener(view -> {
            // Wish lists and the product load asynchronously. Until both are there, a tap only
            // shows a wait message.
            if(CommUtil.isListNotEmpty(wishLists) && mData != null) {
                // INVISIBLE counts as hidden just like GONE, so a tap either shows the picker or
                // hides it.
                if (wishListRecyclerView.getVisibility() == View.GONE || wishListRecyclerView.getVisibility() == View.INVISIBLE) {
                    wishListRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    wishListRecyclerView.setVisibility(View.GONE);
                }
            }else{
                showToast("正在加载数据，请稍等");
            }
        });

        videoList = new ArrayList<>();
        videosAdapter = new VideosAdapter(this, R.layout.item_videos, videoList);
        // The video address is built by adding the document path to a fixed base address. The
        // document name becomes the player's title.
        videosAdapter.setOnItemClickListener((video, position) -> {
            Intent intent = new Intent(ProductDetailActivity.this, VideoActivity.class);
            intent.putExtra("video_url", "https://storage.example/videos-container/" + video.getDocumentPath());
            intent.putExtra("video_title", video.getDocumentName());
            startActivity(intent);
        });

        videosRcv.setAdapter(videosAdapter);

        imageList = new ArrayList<>();
        detailImagesRcv.setLayoutManager(new LinearLayoutManager(this));
        imageAdapter = new ProductDetailImageAdapter(this, R.layout.item_product_detail_image, imageList);

        detailImagesRcv.setAdapter(imageAdapter);

        // Recommended products are laid out in two columns.
        youMayLikeRcv.setLayoutManager(new GridLayoutManager(this, 2));

        youMayLikeProductList = new ArrayList<>();
        youMayLikeProductIds = new ArrayList<>();
        youMayLikeProductAdapter = new ProductAdapter(this, R.layout.item_product, youMayLikeProductList);
        // A tap opens another instance of this activity with the whole recommendation id list and
        // the tapped position. In that new page, the next and previous arrows move through the
        // recommendations.
        youMayLikeProductAdapter.setOnItemClickListener((product, position) -> {
            Intent intent = new Intent(ProductDetailActivity.this, ProductDetailActivity.class);
            intent.putIntegerArrayListExtra("product_ids", youMayLikeProductIds);
            intent.putExtra("product_ids_curr_position", position);
            startActivity(intent);
        });
        // The collection toggles on recommended items go straight to PersonalVm, not through this
        // page's isCollected flag.
        youMayLikeProductAdapter.setOnHandleCollection(listItemCollectionListener);

        youMayLikeRcv.setAdapter(youMayLikeProductAdapter);

        if (isProductBarcode) {
            // A found product is added to the id list, which gives next and previous a size of
            // one. It is then cached as a scanned product and displayed. A null result means the
            // barcode matched nothing, and the page closes.
            scanVm.productDetailData.observe(this, productDetail -> {
                if (productDetail != null) {
                    producIds.add(productDetail.getProductId());
                    saveLocal(productDetail);
                    setProductDetail(productDetail);
                } else {
                    showToast(getString(R.string.not_found_product));
                    finish();
                }
            });

            // The query is sent after the observer is registered, so the result is received.
            scanVm.queryProductDetail(productBarcode);
        } else {
            // In id-list mode a null result only shows a toast. The page keeps whatever was
            // displayed before, and it stays open.
            productVm.productDetailData.observe(this, productDetail -> {
                if (productDetail != null) {
                    setProductDetail(productDetail);
                } else {
                    showToast(getString(R.string.data_error));
                }
            });

            // currPosition is a valid index here because the check above returned early for an
            // empty list or a position of -1.
            productVm.queryProducDetail(producIds.get(currPosition));
        }
        // The wish lists load in parallel with the product. The add-to-wish-list button waits
        // until both have arrived.
        personalVm.wishListsData.observe(this,list->{
            wishLists.clear();
            if(CommUtil.isListNotEmpty(list)) {
                wishLists.addAll(list);
            }
        });
        personalVm.queryWishLists();
    }

    /**
     * Adds a scanned product to the JSON list stored in ACache under the scanned-products key. A
     * missing or empty entry starts a new list. Matching is done on product id with equals. If the
     * id is already present, nothing is written, so each product appears at most once, in the
     * order it was first scanned.
     */
    private void saveLocal(ProductDetail productDetail) {
        List<ProductDetail> localList = null;
        boolean isExist = false;
        String localStr = ACache.get(ProductDetailActivity.this).getAsString("SCANED_PRODUCT");
        if (StringUtils.isEmpty(localStr)) {
            localList = new ArrayList<>();
        } else {
            Type type = new TypeToken<List<ProductDetail>>() {
            }.getType();
            localList = new Gson().fromJson(localStr, type);
        }
        for (int i = 0; i < localList.size(); i++) {
            if (localList.get(i).getProductId().equals(productDetail.getProductId())) {
                isExist = true;
                break;
            }
        }

        // The cache is rewritten only when the list actually grew, and the whole list is
        // serialised again each time.
        if (!isExist) {
            localList.add(productDetail);
            String productStr = new Gson().toJson(localList);
            ACache.get(ProductDetailActivity.this).put("SCANED_PRODUCT", productStr);
        }
    }

    /**
     * Called once for each lookup result, including after next or previous, so every section is
     * cleared or overwritten rather than appended to. It stores the product in mData first, and
     * the toolbar actions and click handlers read it from there.
     */
    private void setProductDetail(ProductDetail productDetail) {
        mData = productDetail;
        // The collected state is read only for logged-in users and only when a cached collection
        // exists. The icon and the flag are first reset to the outline star, then starred if this
        // product's id is in the cache.
        if(CommUtil.isAuthorized()) {
            String colllectionStr = ACache.get(ProductDetailActivity.this).getAsString("Product_colllection");

            if (!StringUtils.isEmpty(colllectionStr)) {
                Type type = new TypeToken<List<Product>>() {
                }.getType();
                List<Product> localList = new Gson().fromJson(colllectionStr, type);
                toolbar.getMenu().getItem(0).setIcon(R.mipmap.ic_collection);
                isCollected = false;
                for (int i = 0; i < localList.size(); ++i) {
                    if (localList.get(i).getProductId().equals(productDetail.getProductId())) {
                        isCollected = true;
                        toolbar.getMenu().getItem(0).setIcon(R.mipmap.black_star);
                        break;
                    }
                }
            }
        }

        categoryNameTv.setText(productDetail.getCategoryName());
        //文档
        List<ProductDoc> docList = productDetail.getImages();
        // Both image lists are cleared before the loop. Without this, switching products would
        // pile up the earlier product's images.
        mImages.clear();
        imageList.clear();
        if (CommUtil.isListNotEmpty(docList)) {
            int size = docList.size();
            for (int i = 0; i < size; ++i) {
                // Documents are sorted by child type. Top documents go into the square image, the
                // two detail types go into the detail image list, and every document is also added
                // to mImages. For example, documents [detail, top, detail] give three mImages
                // entries, two detail images, and currImgPosition 1. If there are several top
                // documents, the last one wins.
                switch (docList.get(i).getDocumentChildType()) {
                    case Constants.PRODUCRT_DOCUMENT_CHILD_TYPE.TOP:
                        //顶部展示图
                        Glide.with(this)
                                .asBitmap()
                                .load("https://storage.example/images-container/" + docList.get(i).getDocumentPath())
                                .into(topImv);
                        // The document index equals the index of this image in mImages, because
                        // mImages receives exactly one entry per document in the same loop.
                        currImgPosition=i;
                        break;
                    case Constants.PRODUCRT_DOCUMENT_CHILD_TYPE.DETAIL_A:
                    case Constants.PRODUCRT_DOCUMENT_CHILD_TYPE.DETAIL_B://12、13 均为详情图
                        imageList.add("https://storage.example/images-container/" + docList.get(i).getDocumentPath());
                        break;
                }
                mImages.add("https://storage.example/images-container/" + docList.get(i).getDocumentPath());
            }
        }

        // The detail images section is shown only when at least one detail document exists.
        detailImagesLay.setVisibility(CommUtil.isListNotEmpty(imageList) ? View.VISIBLE : View.GONE);
        imageAdapter.notifyDataSetChanged();

        //品牌商名称
        brandMerchantNameTv.setText(productDetail.getBrandName());
        //商品描述
        productDescTv.setText(productDetail.getPrimaryName());

        //标签
        List<Label> labels = productDetail.getLabels();
        // A new adapter is built for each product. Tapping a label opens its detail page only when
        // the label reports more content. When a product has no labels, the label strip is hidden.
        if (CommUtil.isListNotEmpty(labels)) {
            labelRcv.setVisibility(View.VISIBLE);
            labelRcv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            LabelAdapter labelAdapter = new LabelAdapter(this, R.layout.item_label, labels);
            labelRcv.setAdapter(labelAdapter);
            labelAdapter.setOnItemClickListener((label, position) -> {
                if (label.getMore()) {
                    Intent intent = new Intent(ProductDetailActivity.this, LabelDetailActivity.class);
                    intent.putExtra("label_id", label.getLabelId());
                    intent.putExtra("label_name", label.getLabelName());
                    startActivity(intent);
                }
            });
        } else {
            labelRcv.setVisibility(View.GONE);
        }
        //价格
        if (productDetail.getPrice() != null && productDetail.getPrice().compareTo(BigDecimal.ZERO) != 0) {
            // A null price or one equal to zero hides the row. compareTo ignores scale, so a price
            // of 0.00 is hidden as well. The text combines the guide price, the price value, the
            // price currency and the current currency name.
            priceLay.setVisibility(View.VISIBLE);
            String price = getString(R.string.guide_price) + "：" + productDetail.getPrice() + getString(R.string.jpy_price)
                    + " / " + productDetail.getPriceCurrency() + DataUtils.getCurrencyName();
            priceTv.setText(price);
        } else {
            priceLay.setVisibility(View.GONE);
        }
        //品牌合集
        brandLay.setVisibility(StringUtils.isEmpty(productDetail.getBrandCollectionName()) ? View.GONE : View.VISIBLE);
        //品牌合集图片
        CommUtil.loadImage(this, productDetail.getBrandCollectionLogo(), brandImv);
        //品牌合集名称
        brandNameTv.setText(productDetail.getBrandCollectionName());
        //视频
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // The video grid uses two columns, and a new layout manager is set each time a product
        // loads.
        videosRcv.setLayoutManager(gridLayoutManager);

        List<ProductDoc> videoDocList = productDetail.getVideos();
        videoList.clear();
        if (CommUtil.isListNotEmpty(videoDocList)) {
            videoList.addAll(videoDocList);
            videosLay.setVisibility(View.VISIBLE);
        } else {
            videosLay.setVisibility(View.GONE);
        }
        videosAdapter.notifyDataSetChanged();

        //生产厂家
        manufacturerLay.setVisibility(StringUtils.isEmpty(productDetail.getBrandName()) ? View.GONE : View.VISIBLE);
        // Each detail row below is hidden when its field is empty (null or zero length). Otherwise
        // it shows the field's text. The manufacturer row reads the brand name, and the
        // main-ingredient row reads the texture field.
        manufacturerTv.setText(StringUtils.isEmpty(productDetail.getBrandName()) ? "无" : productDetail.getBrandName());
        //品牌合集
        detailBrandLay.setVisibility(StringUtils.isEmpty(productDetail.getBrandCollectionName()) ? View.GONE : View.VISIBLE);
        detailBrandTv.setText(StringUtils.isEmpty(productDetail.getBrandCollectionName()) ? "无" : productDetail.getBrandCollectionName());
        //产品名
        detailProductNameLay.setVisibility(StringUtils.isEmpty(productDetail.getPrimaryName()) ? View.GONE : View.VISIBLE);
        detailProductNameTv.setText(StringUtils.isEmpty(productDetail.getPrimaryName()) ? "无" : productDetail.getPrimaryName());
        //规格
        specificationLay.setVisibility(StringUtils.isEmpty(productDetail.getSpecifications()) ? View.GONE : View.VISIBLE);
        specificationTv.setText(StringUtils.isEmpty(productDetail.getSpecifications()) ? "无" : productDetail.getSpecifications());
        //口味
        odorLay.setVisibility(StringUtils.isEmpty(productDetail.getFlavor()) ? View.GONE : View.VISIBLE);
        odorTv.setText(StringUtils.isEmpty(productDetail.getFlavor()) ? "无" : productDetail.getFlavor());
        //形状
        shapeLay.setVisibility(StringUtils.isEmpty(productDetail.getShape()) ? View.GONE : View.VISIBLE);
        shapeTv.setText(StringUtils.isEmpty(productDetail.getShape()) ? "无" : productDetail.getShape());
        //商品介绍
        detailProductDescLay.setVisibility(StringUtils.isEmpty(productDetail.getDetails()) ? View.GONE : View.VISIBLE);
        detailPoductDescTv.setText(StringUtils.isEmpty(productDetail.getDetails()) ? "无" : productDetail.getDetails());
        //效果
        effectLay.setVisibility(StringUtils.isEmpty(productDetail.getEffect()) ? View.GONE : View.VISIBLE);
        effectTv.setText(StringUtils.isEmpty(productDetail.getEffect()) ? "无" : productDetail.getEffect());
        //成分
        mainIngredientLay.setVisibility(StringUtils.isEmpty(productDetail.getTexture()) ? View.GONE : View.VISIBLE);
        mainIngredientTv.setText(StringUtils.isEmpty(productDetail.getTexture()) ? "无" : productDetail.getTexture());
        //用法用量
        dosageLay.setVisibility(StringUtils.isEmpty(productDetail.getInstruction()) ? View.GONE : View.VISIBLE);
        dosageTv.setText(StringUtils.isEmpty(productDetail.getInstruction()) ? "无" : productDetail.getInstruction());
        //建议
        recommendationsLay.setVisibility(StringUtils.isEmpty(productDetail.getAdvice()) ? View.GONE : View.VISIBLE);
        recommendationsTv.setText(StringUtils.isEmpty(productDetail.getAdvice()) ? "无" : productDetail.getAdvice());
        //注意
        precautionsLay.setVisibility(StringUtils.isEmpty(productDetail.getNotice()) ? View.GONE : View.VISIBLE);
        precautionsTv.setText(StringUtils.isEmpty(productDetail.getNotice()) ? "无" : productDetail.getNotice());

        //you may like
        youMayLikeProductList.clear();
        // Both recommendation lists are cleared together so that their positions stay aligned.
        youMayLikeProductIds.clear();
        List<Product> recommendProds = productDetail.getRecommendProducts();
        if (CommUtil.isListNotEmpty(recommendProds)) {
            youMayLikeLay.setVisibility(View.VISIBLE);
            youMayLikeProductList.addAll(recommendProds);
            // Copies the id of every recommended product, in order, so that a tap at position p
            // opens id p.
            for (Product product : recommendProds) {
                youMayLikeProductIds.add(product.getProductId());
            }
        } else {
            youMayLikeLay.setVisibility(View.GONE);
        }
        youMayLikeProductAdapter.notifyDataSetChanged();
    }

    /**
     * Dispatches taps by view id. The category, currency, brand-collection and brand rows need a
     * loaded product and otherwise show a data-error toast. The arrows move currPosition by one
     * through switchData.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.categoryLay:
                if (mData != null) {
                    Intent intent = new Intent(this, ThirdCategoryActivity.class);
                    intent.putExtra("third_category_name", mData.getCategoryName());
                    intent.putExtra("third_category_id", mData.getCategoryId());
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.data_error));
                }
                break;
            case R.id.toTopImv:
                scrollView.smoothScrollTo(0, 0);
                break;
            case R.id.nextImv:
                // In barcode mode the list holds at most the one scanned id, so either arrow only
                // shows the end-of-list toast.
                switchData(currPosition + 1);
                break;
            case R.id.previousImv:
                switchData(currPosition - 1);
                break;
            case R.id.currencyLay:
                if (mData != null) {
                    Intent intent = new Intent(this, SwitchCurrencyActivity.class);
                    // The price passes through its string form to a float. For example, a price of
                    // 1980 becomes "1980" and then 1980.0.
                    intent.putExtra("SWITH_INIT_VALUE", Float.parseFloat(String.valueOf(mData.getPrice())));
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.data_error));
                }
                break;
            case R.id.brandLay:
                if (mData != null) {
                    Intent intent = new Intent(this, BrandCollectionDetailActivity.class);
                    intent.putExtra("brand_collection_id", mData.getBrandCollectionId());
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.data_error));
                }
                break;
            case R.id.brandMerchantLay:
                if (mData != null) {
                    Intent intent = new Intent(this, BrandDetailActivity.class);
                    intent.putExtra("brand_id", mData.getBrandId());
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.data_error));
                }
                break;
        }
    }

    /**
     * Checks the bounds before changing anything. For example, with three ids at position 2, next
     * asks for 3, which shows the bottom toast and leaves currPosition at 2. A valid position is
     * stored, and its product is requested through ProductVm, whose observer calls
     * setProductDetail when the result arrives.
     */
    private void switchData(int position) {
        if (position < 0) {
            showToast(getString(R.string.to_the_top));
        } else if (position >= producIds.size()) {
            showToast(getString(R.string.to_the_bottom));
        } else {
            currPosition = position;
            productVm.queryProducDetail(producIds.get(currPosition));
        }
    }

    @Override
    protected int getLayout() {
        // Supplies the layout resource for this page to BaseActivity.
        return R.layout.activity_product_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field to its view after the superclass's onCreate returns. Any
        // code that touches those fields depends on this binding having happened.
        ButterKnife.bind(this);
    }

    /**
     * Created with the activity, before init assigns personalVm. Each callback reads the field
     * only when it is called, so a later assignment is enough.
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
