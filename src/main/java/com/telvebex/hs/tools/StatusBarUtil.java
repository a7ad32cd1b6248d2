/*
 * Tints the status bar on API 21 and above, and reads the status bar height from the platform
 * dimension resource.
 */
package com.telvebex.hs.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * 状态栏颜色；alpha(0-255)为叠加的黑色，0为原色
     */
    public static void setColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // a scales each channel toward black: alpha 0 keeps the colour, 255 gives black, 128
            // roughly halves each channel.
            float a = 1 - alpha / 255f;
            window.setStatusBarColor(Color.argb(0xff, (int) (Color.red(color) * a),
                    (int) (Color.green(color) * a), (int) (Color.blue(color) * a)));
        }
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform lacks the resource.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
