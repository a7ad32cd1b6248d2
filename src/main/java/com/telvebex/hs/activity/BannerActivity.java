/*
 * Plain Activity, not a BaseActivity, that inflates the banner layout and binds its two views with
 * ButterKnife.
 */
package com.telvebex.hs.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvebex.hs.R;
import com.youth.banner.Banner;

/**
 * Shows activity_banner with its banner and image bound; nothing fills them.
 */
public class BannerActivity extends Activity {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.imgView)
    ImageView imgView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);
        // Binding has to come after setContentView, because ButterKnife looks the ids up in the
        // content that was just set.
        ButterKnife.bind(this);
    }
}
