/*
 * Loads, recompresses and downsizes Bitmaps. A file is decoded at a power-of-two sample size, an
 * in-memory image is re-encoded as JPEG and decoded again, and an image wider than the screen is
 * scaled down keeping its aspect ratio.
 */
package com.telvebex.hs.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class BitMapUtils {

    /**
     * 读取本地图片，按2的倍数采样使长边不超过maxSide（0不限制）
     */
    public static Bitmap getLoacalBitmapFromPath(String path, Context context, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass only fills outWidth and outHeight without allocating pixels; an
        // unreadable file leaves them at -1, so the loop never runs.
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Ceiling division of the long side by sample: with longSide 4000 and maxSide 1000, 4000
        // and 2000 exceed it, 1000 does not, so sample ends at 4.
        while (maxSide > 0 && (longSide + sample - 1) / sample > maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 按quality重新压成JPEG，返回解码后的图
     */
    public static Bitmap compressQuality(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] bytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 比屏幕宽的图缩到屏幕宽
     */
    public static Bitmap compressBitmap(Bitmap bitmap, Context context) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        if (bitmap.getWidth() <= screenWidth) {
            return bitmap;
        }
        // Integer arithmetic keeps the ratio: 2160x3840 on a 1080-wide screen gives 3840*1080/2160
        // = 1920.
        int height = bitmap.getHeight() * screenWidth / bitmap.getWidth();
        return Bitmap.createScaledBitmap(bitmap, screenWidth, height, true);
    }
}
