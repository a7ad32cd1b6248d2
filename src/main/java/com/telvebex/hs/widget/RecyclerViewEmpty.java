/*
 * Keeps an external empty view in step with the adapter's item count. setAdapter moves a single
 * observer from the old adapter to the new one, and each data change, adapter swap or setEmptyView
 * call re-runs checkEmpty.
 */
package com.telvebex.hs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the empty view while the adapter has no items and hides it otherwise.
 */
public class RecyclerViewEmpty extends RecyclerView {
    private View emptyView;

    /**
     * Range-changed and moved events are not overridden because they leave the item count
     * unchanged.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public RecyclerViewEmpty(Context context) {
        super(context);
    }

    public RecyclerViewEmpty(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewEmpty(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        // Unregistering first stops a replaced adapter from toggling the empty view later.
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        checkEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkEmpty();
    }

    private void checkEmpty() {
        if (emptyView != null) {
            // A null adapter counts as empty, so the empty view shows before any adapter is set.
            boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
            // 列表本身保持可见，下拉刷新仍可用
            emptyView.setVisibility(empty ? VISIBLE : GONE);
        }
    }
}
