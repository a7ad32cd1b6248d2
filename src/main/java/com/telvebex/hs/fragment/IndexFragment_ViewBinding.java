/*
 * Wires an IndexFragment to its inflated layout. The constructor looks up each required view by id
 * and stores it in the matching fragment field. It also gives the message text and the search icon
 * a debouncing click listener that forwards to the fragment's onClick. unbind reverses all of this
 * in one pass and may run only once per binding.
 */
package com.telvebex.hs.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.BannerXSX;
import com.telvebex.hs.R;
import com.telvebex.hs.widget.RecyclerViewEmpty;
import com.telvebex.hs.widget.TopBar;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private IndexFragment target;

  /**
   * Same View as target.tv_msg, kept here so unbind can detach its click listener.
   */
  private View view7f0902bd;

  /**
   * The search icon has a click listener but no fragment field, so this reference is the only
   * handle unbind has to it.
   */
  private View view7f0902b1;

  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent from source, and the typed ones also throw
    // if the view is of another class, so a mismatched layout fails at bind time instead of
    // leaving a null field.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerXSX.class);
    target.recyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerViewEmpty'", RecyclerViewEmpty.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.et_start = Utils.findRequiredViewAsType(source, R.id.et_start, "field 'et_start'", EditText.class);
    target.et_end = Utils.findRequiredViewAsType(source, R.id.et_end, "field 'et_end'", EditText.class);
    // The message view is both a field and a click target, so it is looked up once as a plain
    // View, cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'tv_msg' and method 'onClick'");
    target.tv_msg = Utils.castView(view, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    view7f0902bd = view;
    // The debouncing listener drops clicks that arrive while a previous one is still being
    // dispatched, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_search, "method 'onClick'");
    view7f0902b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    IndexFragment target = this.target;
    // Copying target to a local first lets this check reject a second unbind with
    // IllegalStateException before anything is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.topBar = null;
    target.banner = null;
    target.recyclerViewEmpty = null;
    target.iv_empty = null;
    target.appbar = null;
    target.swipeToLoadLayout = null;
    target.et_start = null;
    target.et_end = null;
    target.tv_msg = null;

    // Detaching the listeners stops the retained views from holding the fragment after unbinding.
    view7f0902bd.setOnClickListener(null);
    view7f0902bd = null;
    view7f0902b1.setOnClickListener(null);
    view7f0902b1 = null;
  }
}
