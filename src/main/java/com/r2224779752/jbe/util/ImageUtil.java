/*
 * Grabs one frame from a video URL with MediaMetadataRetriever; for the micro kind only, it then
 * center-crops the frame to 96x96.
 */
package com.r2224779752.jbe.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.util.HashMap;

public class ImageUtil {

    /**
     * 取网络视频的一帧作缩略图；kind 为 MediaStore.Images.Thumbnails.MICRO_KIND(3) 时缩成 96x96。
     * 失败时返回null
     */
    public static Bitmap createVideoThumbnail(String url, int kind) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            retriever.setDataSource(url, new HashMap<>());
            bitmap = retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Runs in finally so the retriever is freed even when reading the frame fails.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bitmap != null && kind == MediaStore.Images.Thumbnails.MICRO_KIND) {
            // OPTIONS_RECYCLE_INPUT recycles the full-size frame, so only the returned thumbnail
            // may be used afterwards.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 96, 96, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }
}
