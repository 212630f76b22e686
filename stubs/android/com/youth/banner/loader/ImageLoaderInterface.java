package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/** Stand-in for the Banner 1.4 page loader contract (no registry serves that version). */
public interface ImageLoaderInterface<T extends View> extends Serializable {
    void displayImage(Context context, Object path, T view);

    T createImageView(Context context);
}
