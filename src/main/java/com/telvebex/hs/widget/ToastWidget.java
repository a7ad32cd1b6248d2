/*
 * Wraps Toast.makeText with LENGTH_SHORT so callers show a message in one call.
 */
package com.telvebex.hs.widget;

import android.content.Context;
import android.widget.Toast;

public class ToastWidget {
    //短提示
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
