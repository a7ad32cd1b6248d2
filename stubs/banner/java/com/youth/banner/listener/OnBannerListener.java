package com.youth.banner.listener;

// Stand-in for the banner library's OnBannerListener, written for this app: Banner calls it with the
// index of the page that was tapped.
public interface OnBannerListener {
    void OnBannerClick(int position);
}
