/*
 * Keeps at most one loading dialog in a static field: showLoading first dismisses any previous
 * one, then shows a non-cancelable dialog, and dismisLoading closes and forgets it.
 */
package com.telvebex.hs.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.telvebex.hs.R;

/**
 * One modal loading dialog at a time, shown while a request runs.
 */
public class MyDialogUtil {
    /**
     * Holds the Context of the screen that showed it until dismisLoading runs.
     */
    private static Dialog loadingDialog;

    public static void showLoading(Context context, String msg) {
        dismisLoading();
        loadingDialog = new Dialog(context);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.dialog_loading);
        loadingDialog.setCancelable(false);
        ((TextView) loadingDialog.findViewById(R.id.tv_loading)).setText(msg == null ? "加载中..." : msg);
        loadingDialog.show();
    }

    public static void dismisLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }
}
