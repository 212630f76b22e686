/*
 * Binds product documents to video rows: the name goes into the text view, and a thumbnail is read
 * from the video at a fixed base URL followed by the document path. Each bind starts a new thread
 * for the thumbnail, and the view's tag holds the URL of the current binding, so a result that
 * arrives late is dropped.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.ViewHolder;
import com.r2224779752.jbe.bean.ProductDoc;
import com.r2224779752.jbe.util.ImageUtil;

import java.util.List;

public class VideosAdapter  extends BaseRcAdapter<ProductDoc> {

    public VideosAdapter(Context context, int layoutId, List<ProductDoc> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void onBind(ViewHolder holder, int position) {
        ProductDoc doc = mDatas.get(position);
        TextView nameTv = (TextView) holder.findViewById(R.id.videoNameTv);
        ImageView imgImv = (ImageView) holder.findViewById(R.id.imgImv);
        nameTv.setText(doc.getDocumentName());
        String url = "https://media-storage.example/videos-container/" + doc.getDocumentPath();
        // The thumbnail is read from the video off the main thread; Glide only receives the
        // finished bitmap, if the row still shows this video and is still on screen.
        Glide.with(mContext).clear(imgImv);
        // Tagged under R.id.imgImv so the check below can tell whether the view was rebound to
        // another video while the thread ran.
        imgImv.setTag(R.id.imgImv, url);
        new Thread(() -> {
            Bitmap bitmap = ImageUtil.createVideoThumbnail(url, MediaStore.Images.Thumbnails.MICRO_KIND);
            // post brings the bitmap back to the view's UI thread before Glide and the view are
            // touched.
            imgImv.post(() -> {
                if (url.equals(imgImv.getTag(R.id.imgImv)) && imgImv.isAttachedToWindow()) {
                    Glide.with(mContext).asBitmap().load(bitmap).into(imgImv);
                }
            });
        }).start();
    }
}
