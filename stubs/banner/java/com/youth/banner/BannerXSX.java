package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

// Stand-in for the banner library's BannerXSX, written for this app: a Banner shown as cards, its
// pager padded at the sides so the neighbouring pages show, with setBannerAnimation2 building the
// page transformer (such as the app's CardTransformer) from its constructor that takes the pager.
public class BannerXSX extends Banner {

    public BannerXSX(Context context, AttributeSet attrs) {
        super(context, attrs);
        int side = (int) (30 * getResources().getDisplayMetrics().density);
        viewPager.setPadding(side, 0, side, 0);
        viewPager.setClipToPadding(false);
        setClipChildren(false);
    }

    public BannerXSX setBannerAnimation2(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.getConstructor(ViewPager.class).newInstance(viewPager));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }
}
