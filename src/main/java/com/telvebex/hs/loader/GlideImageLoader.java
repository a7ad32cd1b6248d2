/*
 * Loads banner images with Glide into the banner's ImageView. The same local banner drawable is
 * shown while loading, when the path is null and when loading fails.
 */
package com.telvebex.hs.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;
import com.telvebex.hs.R;

public class GlideImageLoader  extends ImageLoader{
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.banner1)    //占位图
                .fallback(R.mipmap.banner1)    //url为空的时候,显示的图片
                .error(R.mipmap.banner1);
        // Using the application context ties the request's lifecycle to the application rather
        // than to the caller's context.
        Glide.with(context.getApplicationContext()).load(path).apply(options).into(imageView);
    }

}
