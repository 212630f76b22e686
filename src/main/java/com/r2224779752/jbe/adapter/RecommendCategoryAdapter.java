/*
 * Builds each recommended category row from a ProductGroup: a title, an optional subtitle, a
 * background colour that cycles through four, and up to three product tiles. Tapping the title
 * area opens CombinationDetailActivity with the group id. Tapping a tile opens
 * ProductDetailActivity with the ids of every product in the group, not only the three shown, plus
 * that tile's index, so the detail screen starts on the tapped product. A group without products
 * hides the whole product area.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.JbeApp;
import com.r2224779752.jbe.base.ViewHolder;
import com.r2224779752.jbe.bean.Product;
import com.r2224779752.jbe.bean.ProductGroup;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.view.activity.CombinationDetailActivity;
import com.r2224779752.jbe.view.activity.ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐品类
 */
public class RecommendCategoryAdapter extends BaseRcAdapter<ProductGroup> {
    public RecommendCategoryAdapter(Context context, int layoutId, List<ProductGroup> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void onBind(ViewHolder holder, int position) {
        TextView titleTv = (TextView) holder.findViewById(R.id.titleTv);
        TextView descTv = (TextView) holder.findViewById(R.id.descTv);

        LinearLayout rootLay = (LinearLayout) holder.findViewById(R.id.rootLay);
        LinearLayout titleLay = (LinearLayout) holder.findViewById(R.id.titleLay);

        LinearLayout productsLay = (LinearLayout) holder.findViewById(R.id.productsLay);
        // 第一个商品
        LinearLayout productLayOne = (LinearLayout) holder.findViewById(R.id.productLayOne);
        ImageView imageOneImv = (ImageView) holder.findViewById(R.id.imageOneImv);
        TextView nameOneTv = (TextView) holder.findViewById(R.id.nameOneTv);
        TextView descOneTv = (TextView) holder.findViewById(R.id.descOneTv);
        // 第二个商品
        LinearLayout productLayTwo = (LinearLayout) holder.findViewById(R.id.productLayTwo);
        ImageView imageTwoImv = (ImageView) holder.findViewById(R.id.imageTwoImv);
        TextView nameTwoTv = (TextView) holder.findViewById(R.id.nameTwoTv);
        TextView descTwoTv = (TextView) holder.findViewById(R.id.descTwoTv);
        // 第三个商品
        LinearLayout productLayThree = (LinearLayout) holder.findViewById(R.id.productLayThree);
        ImageView imageThreeImv = (ImageView) holder.findViewById(R.id.imageThreeImv);
        TextView nameThreeTv = (TextView) holder.findViewById(R.id.nameThreeTv);
        TextView descThreeTv = (TextView) holder.findViewById(R.id.descThreeTv);

        ProductGroup data = mDatas.get(position);
        titleTv.setText(data.getGroupTitle());

        // 背景色
        switch (position % 4) {
            case 0:
                rootLay.setBackgroundColor(ContextCompat.getColor(mContext, R.color.recommend_category_item_1));
                break;
            case 1:
                rootLay.setBackgroundColor(ContextCompat.getColor(mContext, R.color.recommend_category_item_2));
                break;
            case 2:
                rootLay.setBackgroundColor(ContextCompat.getColor(mContext, R.color.recommend_category_item_3));
                break;
            case 3:
                rootLay.setBackgroundColor(ContextCompat.getColor(mContext, R.color.recommend_category_item_4));
                break;
        }

        // 品类标题布局点击事件
        titleLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built on the application context but started through the adapter's
                // context.
                Intent intent = new Intent(JbeApp.getInstence(), CombinationDetailActivity.class);
                intent.putExtra("product_group_id", data.getProductGroupId());
                mContext.startActivity(intent);
            }
        });

        String subTitle = data.getSubTitle();
        if (StringUtils.isEmpty(subTitle)) {
            descTv.setVisibility(View.GONE);
        } else {
            descTv.setVisibility(View.VISIBLE);
            descTv.setText(subTitle);
        }

        // 初始化商品信息展示
        List<Product> products = data.getProducts();
        // Collects the ids of all products in the group, so a group of 5 products sends 5 ids even
        // though only 3 tiles are shown.
        List<Integer> productIds = new ArrayList<>();
        if (CommUtil.isListNotEmpty(products)) {
            productsLay.setVisibility(View.VISIBLE);

            // 商品id列表,用于点击进入商品详情界面
            for (Product product : products) {
                productIds.add(product.getProductId());
            }

            // The new list is replaced in the first branch and only filled in the second.
            List<Product> showProducts = new ArrayList<>();
            if (products.size() > 3) {
                // 仅截取前三个
                showProducts = products.subList(0, 3);
            } else { // 元素未满3个时
                showProducts.addAll(products);
            }

            // 绑定商品信息
            int showProductCount = showProducts.size();
            // Each case shows its tile; the tiles past the group's products stay hidden, also on a
            // recycled row.
            productLayTwo.setVisibility(View.INVISIBLE);
            productLayThree.setVisibility(View.INVISIBLE);
            // Tile i shows showProducts.get(i). With 2 products, tiles one and two become visible
            // and tile three stays hidden from the reset above. Tile one needs no reset because a
            // non-empty list always reaches case 0.
            for (int i = 0; i < showProductCount; i++) {
                Product currentProduct = showProducts.get(i);
                // A per-iteration copy is needed because the lambdas can only capture an
                // effectively final variable. The first three ids match the shown products, so
                // tapping the third tile sends position 2.
                int index = i;
                switch (i) {
                    case 0: // 第1个
                        productLayOne.setVisibility(View.VISIBLE);
                        nameOneTv.setText(currentProduct.getBrandName());
                        descOneTv.setText(currentProduct.getPrimaryName());
                        CommUtil.loadImage(mContext, currentProduct.getCoverImageName(), imageOneImv);
                        productLayOne.setOnClickListener(v -> {
                            Intent intent = new Intent(JbeApp.getInstence(), ProductDetailActivity.class);
                            // The cast holds because productIds is created as an ArrayList
                            // above.
                            intent.putIntegerArrayListExtra("product_ids", (ArrayList<Integer>) productIds);
                            intent.putExtra("product_ids_curr_position", index);
                            ActivityUtils.startActivity(intent);
                        });
                        break;
                    case 1: // 第2个
                        productLayTwo.setVisibility(View.VISIBLE);
                        nameTwoTv.setText(currentProduct.getBrandName());
                        descTwoTv.setText(currentProduct.getPrimaryName());
                        CommUtil.loadImage(mContext, currentProduct.getCoverImageName(), imageTwoImv);
                        productLayTwo.setOnClickListener(v -> {
                            Intent intent = new Intent(JbeApp.getInstence(), ProductDetailActivity.class);
                            intent.putIntegerArrayListExtra("product_ids", (ArrayList<Integer>) productIds);
                            intent.putExtra("product_ids_curr_position", index);
                            ActivityUtils.startActivity(intent);
                        });
                        break;
                    case 2: // 第3个
                        productLayThree.setVisibility(View.VISIBLE);
                        nameThreeTv.setText(currentProduct.getBrandName());
                        descThreeTv.setText(currentProduct.getPrimaryName());
                        CommUtil.loadImage(mContext, currentProduct.getCoverImageName(), imageThreeImv);
                        productLayThree.setOnClickListener(v -> {
                            Intent intent = new Intent(JbeApp.getInstence(), ProductDetailActivity.class);
                            intent.putIntegerArrayListExtra("product_ids", (ArrayList<Integer>) productIds);
                            intent.putExtra("product_ids_curr_position", index);
                            ActivityUtils.startActivity(intent);
                        });
                        break;
                }
            }
        } else {
            // The products area is hidden as a whole; the tiles keep their old content, but none
            // of it is visible.
            productsLay.setVisibility(View.GONE);
        }
    }
}
