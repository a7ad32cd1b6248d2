/*
 * Reports whether external storage has under 10 MiB free, multiplying as long so block count times
 * block size cannot overflow int.
 */
package com.telvebex.hs.tools;

import android.os.Environment;
import android.os.StatFs;

public class SDCardUtil {

    //存一张照片至少要的空间
    private static final long MIN_FREE_BYTES = 10L * 1024 * 1024;

    public static boolean isSDCardFull() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return (long) stat.getAvailableBlocks() * stat.getBlockSize() < MIN_FREE_BYTES;
    }
}
