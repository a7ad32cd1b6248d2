package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

// Stand-in for the SwipeToLoadLayout library view, written for this app: wraps its swipe_target child;
// pulling it down while it is at its top refreshes (OnRefreshListener.onRefresh), pulling it up while
// it is at its bottom loads more (OnLoadMoreListener.onLoadMore). While either runs the child stays
// moved aside over a spinner until setRefreshing(false) / setLoadingMore(false).
public class SwipeToLoadLayout extends FrameLayout {
    private final int touchSlop;
    // How far the child must be pulled to start, and how far it stays moved while running.
    private final int trigger;
    private final ProgressBar header;
    private final ProgressBar footer;
    private View target;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean dragging;
    private int direction; // 1 pulling down, -1 pulling up
    private float startY;
    private float offset;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (64 * getResources().getDisplayMetrics().density);
        header = addSpinner(Gravity.TOP);
        footer = addSpinner(Gravity.BOTTOM);
    }

    // Spinners go in first, so the child from the layout is drawn over them until it moves aside.
    private ProgressBar addSpinner(int gravity) {
        ProgressBar bar = new ProgressBar(getContext());
        int size = trigger * 3 / 4;
        LayoutParams lp = new LayoutParams(size, size, gravity | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = lp.bottomMargin = (trigger - size) / 2;
        bar.setVisibility(GONE);
        addView(bar, lp);
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        target = findViewById(getResources().getIdentifier("swipe_target", "id", getContext().getPackageName()));
        if (target == null) {
            target = getChildAt(getChildCount() - 1);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            this.refreshing = false;
            settle();
        } else if (!this.refreshing && !loadingMore) {
            this.refreshing = true;
            settle();
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (!loadingMore) {
            this.loadingMore = false;
            settle();
        } else if (loadMoreEnabled && !this.loadingMore && !refreshing) {
            this.loadingMore = true;
            settle();
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    // Takes over the gesture once it has moved past the slop towards an edge the child can't scroll past.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || target == null || refreshing || loadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - startY;
                if (dy > touchSlop && refreshEnabled && !target.canScrollVertically(-1)) {
                    direction = 1;
                } else if (dy < -touchSlop && loadMoreEnabled && !target.canScrollVertically(1)) {
                    direction = -1;
                } else {
                    break;
                }
                dragging = true;
                startY = ev.getY();
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return onInterceptTouchEvent(ev) || (ev.getActionMasked() == MotionEvent.ACTION_DOWN && isEnabled());
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The child follows the finger at half speed, up to twice the trigger distance.
                float d = (ev.getY() - startY) / 2;
                offset = direction > 0 ? Math.min(Math.max(d, 0), trigger * 2) : Math.max(Math.min(d, 0), -trigger * 2);
                target.setTranslationY(offset);
                header.setVisibility(offset > 0 ? VISIBLE : GONE);
                footer.setVisibility(offset < 0 ? VISIBLE : GONE);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= trigger) {
                    setRefreshing(true);
                } else if (offset <= -trigger) {
                    setLoadingMore(true);
                } else {
                    settle();
                }
                break;
        }
        return true;
    }

    // Slides the child to where the current state holds it and shows the matching spinner.
    private void settle() {
        offset = refreshing ? trigger : loadingMore ? -trigger : 0;
        header.setVisibility(refreshing ? VISIBLE : GONE);
        footer.setVisibility(loadingMore ? VISIBLE : GONE);
        target.animate().translationY(offset).setDuration(200);
    }
}
