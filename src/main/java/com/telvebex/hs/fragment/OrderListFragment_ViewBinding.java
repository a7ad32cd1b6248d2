/*
 * Attaches an OrderListFragment to its layout. The constructor fills seven view fields by id and
 * sends clicks on the search and bottom views through debouncing listeners to widgetOnClick.
 * unbind undoes this once, nulling the fragment's fields and removing both listeners, and a second
 * call throws IllegalStateException.
 */
package com.telvebex.hs.fragment;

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

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  private View searchView;

  private View bottomView;

  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    // The list view is looked up under swipe_target and stored as recyclerViewEmpty, so the id and
    // the field name differ.
    target.recyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerViewEmpty'", RecyclerViewEmpty.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.et_start = Utils.findRequiredViewAsType(source, R.id.et_start, "field 'et_start'", EditText.class);
    target.et_end = Utils.findRequiredViewAsType(source, R.id.et_end, "field 'et_end'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.im_search, "method 'widgetOnClick'");
    searchView = view;
    // Both clickable views forward to the same widgetOnClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom, "method 'widgetOnClick'");
    bottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderListFragment target = this.target;
    // A second unbind finds target null and throws, because the first call already cleared
    // everything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.topBar = null;
    target.recyclerViewEmpty = null;
    target.iv_empty = null;
    target.swipeToLoadLayout = null;
    target.et_start = null;
    target.et_end = null;

    // Listeners are removed before the references are dropped, so the old views stop calling into
    // the fragment.
    searchView.setOnClickListener(null);
    searchView = null;
    bottomView.setOnClickListener(null);
    bottomView = null;
  }
}
