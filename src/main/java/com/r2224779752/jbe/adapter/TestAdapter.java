/*
 * Binds a list of ProductGroup items to rows that show each group's title and a cover image loaded
 * with Glide. The image address is a fixed base URL followed by the group's cover image name, and
 * Glide decodes it as a bitmap into the row's ImageView. The list is held by reference, so its
 * current size is the item count.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.bean.ProductGroup;

import java.util.List;

public class TestAdapter extends RecyclerView.Adapter<TestAdapter.ViewHolder> {

    private Context context;
    private List<ProductGroup> dataList;

    public TestAdapter(Context context, List<ProductGroup> list) {
        this.context = context;
        this.dataList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_new_products, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProductGroup group = dataList.get(position);
        holder.nameTv.setText(group.getGroupTitle());
        // Plain concatenation with no escaping, so the cover image name must already be usable as
        // the end of a URL.
        String url= "https://media-storage.example/images-container/" + group.getCoverImage();
        // Glide ties the request to context and replaces any earlier request on the same view, so
        // a recycled row does not end up with an old cover.
        Glide.with(context).asBitmap().load(url).into(holder.imageImv);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageImv;
        TextView nameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            imageImv = (ImageView) itemView.findViewById(R.id.imageImv);
            nameTv = (TextView) itemView.findViewById(R.id.nameTv);
        }
    }
}
