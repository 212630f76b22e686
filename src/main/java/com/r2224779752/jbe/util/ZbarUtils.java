/*
 * Decodes the first readable barcode in an image file with ZBar and returns its text, or null when
 * nothing is found or decoding fails. scanCode switches off every symbology, then switches back on
 * only the formats from getALL_FORMAT_LIST (PDF417 and QR code). It loads the file as a bitmap,
 * copies its pixels into a ZBar image and converts that image to grayscale. processData then scans
 * it and picks the first result with non-empty text.
 */
package com.r2224779752.jbe.util;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zbar.BarcodeFormat;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;

public class ZbarUtils {

    public static String scanCode(String sourcePath) {
        ImageScanner scanner = new ImageScanner();
        // Symbology id 0 applies the setting to all symbologies; a density of 3 scans every third
        // column and row, which is faster but can miss thin codes.
        scanner.setConfig(0, Config.X_DENSITY, 3);
        scanner.setConfig(0, Config.Y_DENSITY, 3);
        // Disabling everything first means only the formats enabled in the loop below are looked
        // for, not ZBar's defaults.
        scanner.setConfig(0, Config.ENABLE, 0);
        for (BarcodeFormat format : getALL_FORMAT_LIST()) {
            scanner.setConfig(format.getId(), Config.ENABLE, 1);
        }
        Bitmap bitmap = BGAQRCodeUtil.getDecodeAbleBitmap(sourcePath);
        // Any exception in this block is only printed, so the caller gets null exactly as when no
        // code is found.
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Image source = new Image(width, height, "RGB4");
            // One int per pixel, matching the "RGB4" image above; a 640x480 bitmap gives 307200
            // entries.
            int[] data = new int[width * height];
            bitmap.getPixels(data, 0, width, 0, 0, width, height);
            source.setData(data);
            // ZBar scans grayscale data, so the packed RGB image is converted to Y800 before
            // scanning.
            return processData(scanner, source.convert("Y800"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String processData(ImageScanner scanner, Image mSource) {
        // scanImage returns the number of symbols found; zero means nothing was decoded, so null
        // is returned without reading results.
        int result = scanner.scanImage(mSource);
        if (result != 0) {
            for (Symbol sym : scanner.getResults()) {
                if (sym.getType() != Symbol.NONE) {
                    String data;
                    // From KitKat on, the raw bytes are decoded explicitly as UTF-8; earlier
                    // versions fall back to ZBar's own string conversion.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        data = new String(sym.getDataBytes(), StandardCharsets.UTF_8);
                    } else {
                        data = sym.getData();
                    }
                    // An empty payload is skipped so a later symbol in the same image can still be
                    // returned.
                    if (TextUtils.isEmpty(data)) {
                        continue;
                    } else {
                        return data;
                    }
                }
            }
            return null;
        } else {
            return null;
        }
    }

    private static List<BarcodeFormat> getALL_FORMAT_LIST() {
        List<BarcodeFormat> allFormatList = new ArrayList<>();
        allFormatList.add(BarcodeFormat.PDF417);
        allFormatList.add(BarcodeFormat.QRCODE);
        return allFormatList;
    }
}
