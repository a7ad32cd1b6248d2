/*
 * Single check for whether the device runs API level 29 or higher.
 */
package com.telvebex.hs.tools;

import android.os.Build;

public class SdkVersionUtils {

    /**
     * Android 10 (API 29) 及以上
     */
    public static boolean checkedAndroid_Q() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
