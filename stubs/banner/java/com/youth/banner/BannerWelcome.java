package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;

// Stand-in for the banner library's BannerWelcome, written for this app: the welcome screen's Banner,
// whose auto play walks through the pages once and stays on the last one (where the screen shows
// its enter button) instead of wrapping round to the first.
public class BannerWelcome extends Banner {

    public BannerWelcome(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int nextPage(int current, int count) {
        return current + 1 < count ? current + 1 : -1;
    }
}
