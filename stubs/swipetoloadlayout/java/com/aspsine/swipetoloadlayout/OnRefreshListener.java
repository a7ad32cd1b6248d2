package com.aspsine.swipetoloadlayout;

// Stand-in for SwipeToLoadLayout's OnRefreshListener, written for this app: called when a pull down
// or setRefreshing(true) starts a refresh.
public interface OnRefreshListener {
    void onRefresh();
}
