/*
 * Supplies the banner library with zoomable pages: createImageView builds a ZoomImageView sized to
 * wrap its content, and displayImage fills that view by loading the page's path through Glide.
 */
package com.r2224779752.jbe.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.r2224779752.jbe.view.widget.ZoomImageView;
import com.youth.banner.loader.ImageLoader;

public class ZoomImvLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // asBitmap decodes the source as a single still bitmap, so animated images show as one
        // frame.
        Glide.with(context).asBitmap().load(path).into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        ZoomImageView zoomImageView = new ZoomImageView(context);
        zoomImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return zoomImageView;
    }
}
