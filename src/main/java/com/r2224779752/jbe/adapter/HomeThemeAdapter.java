/*
 * Renders home theme cards, one per ProductGroup. Each card has a banner image with a title and an
 * optional subtitle, followed by up to three of the group's products. Tapping the banner opens
 * CombinationDetailActivity with the group id. Tapping a product opens ProductDetailActivity with
 * the ids of the shown products and the tapped slot's index. The row is inflated here rather than
 * through BaseRcAdapter, and ViewHolder caches every child view, so binding only sets content.
 * After layout, the banner's height is fixed to half its measured width, and the overlay is
 * matched to that size.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.JbeApp;
import com.r2224779752.jbe.bean.Product;
import com.r2224779752.jbe.bean.ProductGroup;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.view.activity.CombinationDetailActivity;
import com.r2224779752.jbe.view.activity.ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeThemeAdapter extends RecyclerView.Adapter<HomeThemeAdapter.ViewHolder> {
    /**
     * This context is used to inflate rows and load images. dataList is read by position, and its
     * size is the item count.
     */
    private Context context;
    private List<ProductGroup> dataList;

    public HomeThemeAdapter(Context context, List<ProductGroup> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the root's layout params resolve against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_theme, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProductGroup productGroup = dataList.get(position);
        CommUtil.loadImage(context, productGroup.getCoverImage(), holder.titleBgImv);
        // The listener captures the productGroup of this bind, and setOnClickListener replaces any
        // earlier listener, so a recycled card always opens its current group. The intent is built
        // against JbeApp.getInstence() rather than the adapter's context.
        holder.titleBgImv.setOnClickListener(v -> {
            Intent intent = new Intent(JbeApp.getInstence(), CombinationDetailActivity.class);
            intent.putExtra("product_group_id", productGroup.getProductGroupId());
            ActivityUtils.startActivity(intent);
        });

        holder.titleTv.setText(productGroup.getGroupTitle());
        // Subtitle visibility is set in both branches so a recycled card never keeps the previous
        // group's subtitle state.
        if (StringUtils.isEmpty(productGroup.getSubTitle())) {
            holder.subTitleTv.setVisibility(View.GONE);
        } else {
            holder.subTitleTv.setVisibility(View.VISIBLE);
            holder.subTitleTv.setText(productGroup.getSubTitle());
        }
        // Sizing waits for layout so the measured width is real, and the listener removes itself
        // so the param changes below do not trigger it again. For example, a width of 720 gives a
        // banner height of 360 and a 720 x 360 overlay that covers the banner exactly. An odd
        // width of 721 also gives 360, because of integer division.
        holder.titleBgImv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.titleBgImv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = holder.titleBgImv.getMeasuredWidth();
                int height = width / 2;
                ViewGroup.LayoutParams params = holder.titleBgImv.getLayoutParams();
                params.height = height;
                holder.titleBgImv.setLayoutParams(params);

                ViewGroup.LayoutParams overLayParams = holder.overLay.getLayoutParams();
                overLayParams.width = width;
                overLayParams.height = height;
                holder.overLay.setLayoutParams(overLayParams);
            }
        });

        List<Product> products = productGroup.getProducts();
        // ids is created fresh on every bind and is captured by the product click listeners, so
        // each intent carries this card's shown ids in display order. The list is complete by the
        // time any tap runs, because taps happen after the loop has finished.
        ArrayList<Integer> ids = new ArrayList<>();
        if (CommUtil.isListNotEmpty(products)) {
            holder.productsLay.setVisibility(View.VISIBLE);
            List<Product> datas = new ArrayList<>();
            // At most three products are shown. A longer list is cut to its first three with
            // subList, and a shorter one is copied. Five products give datas of size 3 (indices 0
            // to 2), and two products give size 2.
            if (products.size() > 3) {
                datas = products.subList(0, 3);
            } else {
                datas.addAll(products);
            }
            int size = datas.size();
            // Slots past the group's products are hidden, so a recycled holder shows none of the
            // previous group's products.
            holder.productLayTwo.setVisibility(size > 1 ? View.VISIBLE : View.INVISIBLE);
            holder.productLayThree.setVisibility(size > 2 ? View.VISIBLE : View.INVISIBLE);
            // Each index i fills the fixed slot with the same number, and ids gets the product id
            // at the same index. So product_ids_curr_position points straight into product_ids.
            // For example, tapping the second slot sends position 1 with the list [id0, id1, id2].
            for (int i = 0; i < size; i++) {
                ids.add(products.get(i).getProductId());
                Product product = datas.get(i);
                if (i == 0) {
                    holder.nameOneTv.setText(product.getBrandName());
                    holder.descOneTv.setText(product.getPrimaryName());
                    CommUtil.loadImage(context, product.getCoverImageName(), holder.imageOneImv);
                    // finalI copies the loop variable because a lambda can capture only
                    // effectively final locals. It is this slot's index into ids.
                    int finalI = i;
                    holder.productLayOne.setOnClickListener(v -> {
                        Intent intent = new Intent(JbeApp.getInstence(), ProductDetailActivity.class);
                        intent.putIntegerArrayListExtra("product_ids", ids);
                        intent.putExtra("product_ids_curr_position", finalI);
                        ActivityUtils.startActivity(intent);
                    });
                } else if (i == 1) {
                    holder.nameTwoTv.setText(product.getBrandName());
                    holder.descTwoTv.setText(product.getPrimaryName());
                    CommUtil.loadImage(context, product.getCoverImageName(), holder.imageTwoImv);
                    int finalI = i;
                    holder.productLayTwo.setOnClickListener(v -> {
                        Intent intent = new Intent(JbeApp.getInstence(), ProductDetailActivity.class);
                        intent.putIntegerArrayListExtra("product_ids", ids);
                        intent.putExtra("product_ids_curr_position", finalI);
                        ActivityUtils.startActivity(intent);
                    });
                } else if (i == 2) {
                    holder.nameThreeTv.setText(product.getBrandName());
                    holder.descThreeTv.setText(product.getPrimaryName());
                    CommUtil.loadImage(context, product.getCoverImageName(), holder.imageThreeImv);
                    int finalI = i;
                    holder.productLayThree.setOnClickListener(v -> {
                        Intent intent = new Intent(JbeApp.getInstence(), ProductDetailActivity.class);
                        intent.putIntegerArrayListExtra("product_ids", ids);
                        intent.putExtra("product_ids_curr_position", finalI);
                        ActivityUtils.startActivity(intent);
                    });
                }
            }

        } else {
            // With a null or empty product list, the whole product area is removed, so the card
            // shows only the banner, title and subtitle.
            holder.productsLay.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up the views of item_home_theme once per inflated row. The One, Two and Three image,
     * name, description and container fields form the three product slots, and overLay is the
     * layer sized to cover the banner.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;

        TextView subTitleTv;

        ImageView titleBgImv;

        ImageView imageOneImv;
        ImageView imageTwoImv;
        ImageView imageThreeImv;

        TextView nameOneTv;
        TextView nameTwoTv;
        TextView nameThreeTv;

        TextView descOneTv;
        TextView descTwoTv;
        TextView descThreeTv;

        LinearLayout productLayOne;
        LinearLayout productLayTwo;
        LinearLayout productLayThree;

        LinearLayout productsLay;

        LinearLayout overLay;

        public ViewHolder(View itemView) {
            super(itemView);

            overLay = (LinearLayout) itemView.findViewById(R.id.overLay);
            titleTv = (TextView) itemView.findViewById(R.id.titleTv);
            subTitleTv = (TextView) itemView.findViewById(R.id.subTitleTv);
            titleBgImv = (ImageView) itemView.findViewById(R.id.titleBgImv);

            imageOneImv = (ImageView) itemView.findViewById(R.id.imageOneImv);
            imageTwoImv = (ImageView) itemView.findViewById(R.id.imageTwoImv);
            imageThreeImv = (ImageView) itemView.findViewById(R.id.imageThreeImv);

            nameOneTv = (TextView) itemView.findViewById(R.id.nameOneTv);
            nameTwoTv = (TextView) itemView.findViewById(R.id.nameTwoTv);
            nameThreeTv = (TextView) itemView.findViewById(R.id.nameThreeTv);

            descOneTv = (TextView) itemView.findViewById(R.id.descOneTv);
            descTwoTv = (TextView) itemView.findViewById(R.id.descTwoTv);
            descThreeTv = (TextView) itemView.findViewById(R.id.descThreeTv);

            productLayOne = (LinearLayout) itemView.findViewById(R.id.productLayOne);
            productLayTwo = (LinearLayout) itemView.findViewById(R.id.productLayTwo);
            productLayThree = (LinearLayout) itemView.findViewById(R.id.productLayThree);

            productsLay = (LinearLayout) itemView.findViewById(R.id.productsLay);
        }
    }
}
