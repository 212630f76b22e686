/*
 * Connects a ProductDetailActivity to its layout by finding 56 views by id and storing each in the
 * activity field of the same name. unbind clears all 56 fields. The views cover the toolbar and
 * app bar, a category header, a wish-list strip, brand and price rows, a block of detail attribute
 * rows, several lists, a scroll container and a back-to-top image. Construction either binds every
 * view or throws, and unbind may be called only once per instance.
 */
package com.r2224779752.jbe.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.r2224779752.jbe.R;

public class ProductDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which tests it to reject a second call.
     */
    private ProductDetailActivity target;

    public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
        // Uses the window's decor view as the search root, so the content layout must already be
        // set or the first lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View view) {
        // Stored before any lookup, so if a later lookup throws, the fields assigned up to that
        // point stay set on the activity.
        this.target = target;

        // The expected class is the androidx appcompat Toolbar, so a platform Toolbar at this id
        // would fail the type check.
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLay = Utils.findRequiredViewAsType(view, R.id.appBarLay, "field 'appBarLay'", AppBarLayout.class);
        target.categoryIconImv = Utils.findRequiredViewAsType(view, R.id.categoryIconImv, "field 'categoryIconImv'", ImageView.class);
        target.categoryNameTv = Utils.findRequiredViewAsType(view, R.id.categoryNameTv, "field 'categoryNameTv'", TextView.class);
        target.categoryLay = Utils.findRequiredViewAsType(view, R.id.categoryLay, "field 'categoryLay'", LinearLayout.class);
        target.topImv = Utils.findRequiredViewAsType(view, R.id.topImv, "field 'topImv'", ImageView.class);
        target.addToWishListLay = Utils.findRequiredViewAsType(view, R.id.addToWishListLay, "field 'addToWishListLay'", LinearLayout.class);
        // This is one of six RecyclerViews bound here, along with videosRcv, detailImagesRcv,
        // storeCanBuyRcv, youMayLikeRcv and labelRcv. Nothing here sets adapters or layout
        // managers on them.
        target.wishListRecyclerView = Utils.findRequiredViewAsType(view, R.id.wishListRecyclerView, "field 'wishListRecyclerView'", RecyclerView.class);
        target.brandMerchantNameTv = Utils.findRequiredViewAsType(view, R.id.brandMerchantNameTv, "field 'brandMerchantNameTv'", TextView.class);
        target.brandMerchantLay = Utils.findRequiredViewAsType(view, R.id.brandMerchantLay, "field 'brandMerchantLay'", LinearLayout.class);
        target.productDescTv = Utils.findRequiredViewAsType(view, R.id.productDescTv, "field 'productDescTv'", TextView.class);
        target.brandLay = Utils.findRequiredViewAsType(view, R.id.brandLay, "field 'brandLay'", LinearLayout.class);
        // previousImv and nextImv are plain ImageViews, and this binding attaches no click
        // handling to them.
        target.previousImv = Utils.findRequiredViewAsType(view, R.id.previousImv, "field 'previousImv'", ImageView.class);
        target.nextImv = Utils.findRequiredViewAsType(view, R.id.nextImv, "field 'nextImv'", ImageView.class);
        target.priceTv = Utils.findRequiredViewAsType(view, R.id.priceTv, "field 'priceTv'", TextView.class);
        target.priceLay = Utils.findRequiredViewAsType(view, R.id.priceLay, "field 'priceLay'", LinearLayout.class);
        target.brandImv = Utils.findRequiredViewAsType(view, R.id.brandImv, "field 'brandImv'", ImageView.class);
        target.brandNameTv = Utils.findRequiredViewAsType(view, R.id.brandNameTv, "field 'brandNameTv'", TextView.class);
        target.entryProductNumTv = Utils.findRequiredViewAsType(view, R.id.entryProductNumTv, "field 'entryProductNumTv'", TextView.class);
        target.brandDescLay = Utils.findRequiredViewAsType(view, R.id.brandDescLay, "field 'brandDescLay'", LinearLayout.class);
        target.videosRcv = Utils.findRequiredViewAsType(view, R.id.videosRcv, "field 'videosRcv'", RecyclerView.class);
        target.videosLay = Utils.findRequiredViewAsType(view, R.id.videosLay, "field 'videosLay'", LinearLayout.class);
        target.manufacturerTv = Utils.findRequiredViewAsType(view, R.id.manufacturerTv, "field 'manufacturerTv'", TextView.class);
        target.manufacturerLay = Utils.findRequiredViewAsType(view, R.id.manufacturerLay, "field 'manufacturerLay'", LinearLayout.class);
        // From here the detail section binds a TextView and a LinearLayout for each attribute,
        // each under its own id. The attributes are brand, name, specification, odor, shape,
        // description, effect, ingredient, dosage, recommendations and precautions. Both views of
        // every pair must exist in the layout.
        target.detailBrandTv = Utils.findRequiredViewAsType(view, R.id.detailBrandTv, "field 'detailBrandTv'", TextView.class);
        target.detailBrandLay = Utils.findRequiredViewAsType(view, R.id.detailBrandLay, "field 'detailBrandLay'", LinearLayout.class);
        target.detailProductNameTv = Utils.findRequiredViewAsType(view, R.id.detailProductNameTv, "field 'detailProductNameTv'", TextView.class);
        target.detailProductNameLay = Utils.findRequiredViewAsType(view, R.id.detailProductNameLay, "field 'detailProductNameLay'", LinearLayout.class);
        target.specificationTv = Utils.findRequiredViewAsType(view, R.id.specificationTv, "field 'specificationTv'", TextView.class);
        target.specificationLay = Utils.findRequiredViewAsType(view, R.id.specificationLay, "field 'specificationLay'", LinearLayout.class);
        target.odorTv = Utils.findRequiredViewAsType(view, R.id.odorTv, "field 'odorTv'", TextView.class);
        target.odorLay = Utils.findRequiredViewAsType(view, R.id.odorLay, "field 'odorLay'", LinearLayout.class);
        target.shapeTv = Utils.findRequiredViewAsType(view, R.id.shapeTv, "field 'shapeTv'", TextView.class);
        target.shapeLay = Utils.findRequiredViewAsType(view, R.id.shapeLay, "field 'shapeLay'", LinearLayout.class);
        // The id, the field and the quoted name all use the spelling detailPoductDescTv, so
        // renaming one means renaming all three together.
        target.detailPoductDescTv = Utils.findRequiredViewAsType(view, R.id.detailPoductDescTv, "field 'detailPoductDescTv'", TextView.class);
        target.detailProductDescLay = Utils.findRequiredViewAsType(view, R.id.detailProductDescLay, "field 'detailProductDescLay'", LinearLayout.class);
        // For this pair the layout is bound before the text. Each lookup is independent, so the
        // order of these calls has no effect.
        target.effectLay = Utils.findRequiredViewAsType(view, R.id.effectLay, "field 'effectLay'", LinearLayout.class);
        target.effectTv = Utils.findRequiredViewAsType(view, R.id.effectTv, "field 'effectTv'", TextView.class);
        target.mainIngredientTv = Utils.findRequiredViewAsType(view, R.id.mainIngredientTv, "field 'mainIngredientTv'", TextView.class);
        target.mainIngredientLay = Utils.findRequiredViewAsType(view, R.id.mainIngredientLay, "field 'mainIngredientLay'", LinearLayout.class);
        target.dosageTv = Utils.findRequiredViewAsType(view, R.id.dosageTv, "field 'dosageTv'", TextView.class);
        target.dosageLay = Utils.findRequiredViewAsType(view, R.id.dosageLay, "field 'dosageLay'", LinearLayout.class);
        target.recommendationsTv = Utils.findRequiredViewAsType(view, R.id.recommendationsTv, "field 'recommendationsTv'", TextView.class);
        target.recommendationsLay = Utils.findRequiredViewAsType(view, R.id.recommendationsLay, "field 'recommendationsLay'", LinearLayout.class);
        target.precautionsTv = Utils.findRequiredViewAsType(view, R.id.precautionsTv, "field 'precautionsTv'", TextView.class);
        target.precautionsLay = Utils.findRequiredViewAsType(view, R.id.precautionsLay, "field 'precautionsLay'", LinearLayout.class);
        target.detailImagesRcv = Utils.findRequiredViewAsType(view, R.id.detailImagesRcv, "field 'detailImagesRcv'", RecyclerView.class);
        target.detailImagesLay = Utils.findRequiredViewAsType(view, R.id.detailImagesLay, "field 'detailImagesLay'", LinearLayout.class);
        target.storeCanBuyRcv = Utils.findRequiredViewAsType(view, R.id.storeCanBuyRcv, "field 'storeCanBuyRcv'", RecyclerView.class);
        target.storeCanBuyLay = Utils.findRequiredViewAsType(view, R.id.storeCanBuyLay, "field 'storeCanBuyLay'", LinearLayout.class);
        target.youMayLikeRcv = Utils.findRequiredViewAsType(view, R.id.youMayLikeRcv, "field 'youMayLikeRcv'", RecyclerView.class);
        target.youMayLikeLay = Utils.findRequiredViewAsType(view, R.id.youMayLikeLay, "field 'youMayLikeLay'", LinearLayout.class);
        target.currencyLay = Utils.findRequiredViewAsType(view, R.id.currencyLay, "field 'currencyLay'", LinearLayout.class);
        // Must be a NestedScrollView at this id; a plain ScrollView would fail the type check.
        target.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.toTopImv = Utils.findRequiredViewAsType(view, R.id.toTopImv, "field 'toTopImv'", ImageView.class);
        target.labelRcv = Utils.findRequiredViewAsType(view, R.id.labelRcv, "field 'labelRcv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ProductDetailActivity target = this.target;
        // The second call finds target already null and throws before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding no longer references the activity whatever happens next.
        this.target = null;

        // Nulls exactly the 56 fields set in the constructor, in the same order. A field added to
        // the constructor needs a matching line here, or it keeps its view after unbind.
        target.toolbar = null;
        target.appBarLay = null;
        target.categoryIconImv = null;
        target.categoryNameTv = null;
        target.categoryLay = null;
        target.topImv = null;
        target.addToWishListLay = null;
        target.wishListRecyclerView = null;
        target.brandMerchantNameTv = null;
        target.brandMerchantLay = null;
        target.productDescTv = null;
        target.brandLay = null;
        target.previousImv = null;
        target.nextImv = null;
        target.priceTv = null;
        target.priceLay = null;
        target.brandImv = null;
        target.brandNameTv = null;
        target.entryProductNumTv = null;
        target.brandDescLay = null;
        target.videosRcv = null;
        target.videosLay = null;
        target.manufacturerTv = null;
        target.manufacturerLay = null;
        target.detailBrandTv = null;
        target.detailBrandLay = null;
        target.detailProductNameTv = null;
        target.detailProductNameLay = null;
        target.specificationTv = null;
        target.specificationLay = null;
        target.odorTv = null;
        target.odorLay = null;
        target.shapeTv = null;
        target.shapeLay = null;
        target.detailPoductDescTv = null;
        target.detailProductDescLay = null;
        target.effectLay = null;
        target.effectTv = null;
        target.mainIngredientTv = null;
        target.mainIngredientLay = null;
        target.dosageTv = null;
        target.dosageLay = null;
        target.recommendationsTv = null;
        target.recommendationsLay = null;
        target.precautionsTv = null;
        target.precautionsLay = null;
        target.detailImagesRcv = null;
        target.detailImagesLay = null;
        target.storeCanBuyRcv = null;
        target.storeCanBuyLay = null;
        target.youMayLikeRcv = null;
        target.youMayLikeLay = null;
        target.currencyLay = null;
        target.scrollView = null;
        target.toTopImv = null;
        // From here on, activity code that reads any of these fields sees null.
        target.labelRcv = null;
    }
}
