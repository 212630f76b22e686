/*
 * Loads each string of the list into its row's image view as a bitmap through Glide.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.ViewHolder;

import java.util.List;

public class ProductDetailImageAdapter extends BaseRcAdapter<String> {
    public ProductDetailImageAdapter(Context context, int layoutId, List<String> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void onBind(ViewHolder holder, int position) {
        ImageView imageImv = (ImageView) holder.findViewById(R.id.imgImv);
        // The string is passed straight to Glide, so each entry must be something Glide can load,
        // such as a URL or a file path.
        Glide.with(mContext).asBitmap().load(mDatas.get(position)).into(imageImv);
    }
}
