/*
 * Binder for OrderListActivity. The constructor looks up seven views into the activity's fields
 * and hooks the search icon; unbind reverses both and may run only once.
 */
package com.telvebex.hs.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.telvebex.hs.R;
import com.telvebex.hs.widget.RecyclerViewEmpty;
import com.telvebex.hs.widget.TopBar;

/**
 * Binds OrderListActivity's view fields and routes the search icon to widgetOnClick.
 */
public class OrderListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private OrderListActivity target;

  /**
   * Kept only so that unbind can detach its listener.
   */
  private View searchView;

  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // Uses the decor view as the root, so it must be created after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    // The field name differs from the id swipe_target; only the id is used for the lookup, and the
    // name goes into the error message.
    target.recyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerViewEmpty'", RecyclerViewEmpty.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.et_start = Utils.findRequiredViewAsType(source, R.id.et_start, "field 'et_start'", EditText.class);
    target.et_end = Utils.findRequiredViewAsType(source, R.id.et_end, "field 'et_end'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.im_search, "method 'widgetOnClick'");
    searchView = view;
    // Debouncing drops a second tap that arrives before the first is handled, so one tap starts
    // one refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.topBar = null;
    target.recyclerViewEmpty = null;
    target.iv_empty = null;
    target.swipeToLoadLayout = null;
    target.et_start = null;
    target.et_end = null;

    // Removing the listener stops the view from holding the activity through the anonymous class.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
