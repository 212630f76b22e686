/*
 * Shows a list of Product items as rows with a cover image, two text lines, a delete button and an
 * add-to-wish-list button, and turns taps on them into callbacks or navigation. The caller passes
 * the list to the constructor and registers the two callbacks through onRemove and onAdd.
 * onBindViewHolder wires each row's buttons to those callbacks every time the row is bound, so
 * both must be registered before a user can tap. Tapping the row itself opens
 * ProductDetailActivity for that one product.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.JbeApp;
import com.r2224779752.jbe.bean.Product;
import com.r2224779752.jbe.listener.OnCollectionListAddToWishListListener;
import com.r2224779752.jbe.listener.OnCollectionListRemoveListener;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.util.DisplayUtil;
import com.r2224779752.jbe.view.activity.ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class WistListProductAdapter extends RecyclerView.Adapter<WistListProductAdapter.MyViewHolder> {

    private Context lContent;
    /**
     * Stored by reference, not copied, and getItemCount reads its size; after a delete tap the
     * listener's work must leave this same list one item shorter to match the removal that is
     * signalled.
     */
    private List<Product> dataList;
    private OnCollectionListRemoveListener mOnCollectionListRemoveListener;
    private OnCollectionListAddToWishListListener mOnCollectionListAddToWishListListener;

    class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout listLay;
        ImageView img;
        TextView name;
        TextView info;
        ViewGroup layout_content;
        TextView btn_delete;
        LinearLayout btn_add_wish;

        /**
         * Looks up each child view once per holder, so binding does not repeat findViewById; the
         * ids come from item_collection_with_wish.
         */
        MyViewHolder(View view) {
            super(view);
            listLay = view.findViewById(R.id.listLay);
            name = view.findViewById(R.id.name);
            info = view.findViewById(R.id.info);
            img = view.findViewById(R.id.img);
            layout_content = view.findViewById(R.id.layout_content);
            btn_delete = view.findViewById(R.id.deleteTv);
            btn_add_wish = view.findViewById(R.id.addWishLay);
        }
    }


    public WistListProductAdapter(Context context, List<Product> data) {
        lContent = context;
        dataList = data;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(lContent).inflate(R.layout.item_collection_with_wish, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        // Only this product is captured by the click handlers below, so each button acts on the
        // product bound here.
        final Product product = dataList.get(position);
        CommUtil.loadImage(lContent, product.getCoverImageName(), myViewHolder.img);
        myViewHolder.name.setText(product.getBrandCollectionName());
        myViewHolder.info.setText(product.getPrimaryName());
        // Changes the existing layout params in place, so the content area takes the screen width
        // that DisplayUtil reports.
        myViewHolder.layout_content.getLayoutParams().width = DisplayUtil.getScreenWidth_(lContent);
        myViewHolder.btn_delete.setOnClickListener(view -> {
            mOnCollectionListRemoveListener.onRemove(product.getProductId());
            // Reads the holder's position at click time instead of the bound position, which goes
            // stale once earlier rows are removed; e.g. a row bound at 3 reports 2 after row 0 is
            // deleted without a rebind.
            notifyItemRemoved(myViewHolder.getBindingAdapterPosition());
        });

        myViewHolder.btn_add_wish.setOnClickListener(view ->{
            mOnCollectionListAddToWishListListener.onAdd(product);
        });
        myViewHolder.listLay.setOnClickListener(view -> {
            Intent intent = new Intent();
            // The detail screen takes a list of ids plus a start index; this list holds just the
            // tapped product, so index 0 points at it.
            ArrayList<Integer> list = new ArrayList<Integer>();
            list.add(product.getProductId());
            // The application instance from JbeApp supplies the package context, so building the
            // Intent needs no activity.
            intent.setClass(JbeApp.getInstence(), ProductDetailActivity.class);
            intent.putIntegerArrayListExtra("product_ids", list);
            intent.putExtra("product_ids_curr_position", 0);

            ActivityUtils.startActivity(intent);
        });
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Only stores the listener; the delete button in each row calls it with the product id.
     */
    public void onRemove(OnCollectionListRemoveListener listener) {
        this.mOnCollectionListRemoveListener = listener;
    }
    /**
     * Only stores the listener; the add button in each row calls it with the whole Product.
     */
    public void onAdd(OnCollectionListAddToWishListListener listener) {
        this.mOnCollectionListAddToWishListListener = listener;
    }
}
