/*
 * Inflates a shared title-bar layout into itself and exposes its three TextViews. By default the
 * left one finishes the host Activity, and a screen can replace that listener through getTv_left.
 */
package com.telvebex.hs.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvebex.hs.R;

/**
 * Title bar: left text (tv_left, finishes the hosting Activity when tapped unless a screen sets its
 * own listener), centred title (setTitle) and right text.
 */
public class TopBar extends RelativeLayout {
    private TextView tv_left;
    private TextView tv_title;
    private TextView tv_right;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_top_bar, this, true);
        tv_left = findViewById(R.id.tv_left);
        tv_title = findViewById(R.id.tv_title);
        tv_right = findViewById(R.id.tv_right);
        // Requires the view's context to be the Activity itself; a listener set through getTv_left
        // replaces this default.
        tv_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    //返回图标，显示在tv_left左边
    public void setLeftIcon(int resId) {
        // The drawable goes in the left slot at its intrinsic size; 0 for the other slots means
        // none, and passing 0 as resId removes the icon.
        tv_left.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setLeftText(String text) {
        tv_left.setText(text);
    }

    public void setRightText(String text) {
        tv_right.setText(text);
    }

    public TextView getTv_left() {
        return tv_left;
    }

    public TextView getTv_right() {
        return tv_right;
    }
}
