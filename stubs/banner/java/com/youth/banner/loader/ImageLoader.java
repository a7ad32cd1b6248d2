package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

// Stand-in for the banner library's ImageLoader, written for this app: Banner hands each page's
// ImageView and its entry from setImages to displayImage (the app's GlideImageLoader fills it).
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
