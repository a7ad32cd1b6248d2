package com.aspsine.swipetoloadlayout;

// Stand-in for SwipeToLoadLayout's OnLoadMoreListener, written for this app: called when a pull up
// or setLoadingMore(true) starts loading more.
public interface OnLoadMoreListener {
    void onLoadMore();
}
