/*
 * Plugs Glide into the banner library's ImageLoader: createImageView supplies each page's view,
 * and displayImage loads that page's path into it.
 */
package com.r2224779752.jbe.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.r2224779752.jbe.view.widget.RoundImageView;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner page loader whose pages are RoundImageViews; the paths are full image URLs.
 */
public class RoundImvLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        RoundImageView imageView = new RoundImageView(context);
        // CENTER_CROP fills the rounded view, cropping the edges instead of leaving empty bands.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
