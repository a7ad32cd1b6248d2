/*
 * Connects an IndexNewFragment to its layout. The constructor fills the fragment's four view
 * fields by id from source. It gives eleven views (tv_msg, ll_xiadan, ll_jiedan and tv1 through
 * tv8) a debouncing click listener that forwards to the fragment's onClick. Each clickable view is
 * kept in a field here so that unbind can later detach its listener. unbind clears the fragment's
 * fields and these references, and a second call throws.
 */
package com.telvebex.hs.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvebex.hs.R;
import com.telvebex.hs.widget.RecyclerViewEmpty;
import com.telvebex.hs.widget.TopBar;

public class IndexNewFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private IndexNewFragment target;

  /**
   * Same View as target.tv_msg, kept so its listener can be detached.
   */
  private View view7f0902bd;

  /**
   * The remaining ten views have click listeners but no fragment field, so these references are
   * the only handles unbind has to them.
   */
  private View view7f0900e7;

  private View view7f0900e5;

  private View view7f0902cc;

  private View view7f0902cd;

  private View view7f0902ce;

  private View view7f0902cf;

  private View view7f0902d0;

  private View view7f0902d1;

  private View view7f0902d2;

  private View view7f0902d3;

  public IndexNewFragment_ViewBinding(final IndexNewFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if the id is absent from the layout, and the typed lookups
    // also throw if the view is of another class.
    target.recyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerViewEmpty'", RecyclerViewEmpty.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    // tv_msg is fetched once as a View and then cast for the field; the same object receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'tv_msg' and method 'onClick'");
    target.tv_msg = Utils.castView(view, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    view7f0902bd = view;
    // Every listener calls the same onClick, which tells the views apart by id, and debouncing
    // drops clicks that arrive while an earlier one is still being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, views are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.ll_xiadan, "method 'onClick'");
    view7f0900e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jiedan, "method 'onClick'");
    view7f0900e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv1, "method 'onClick'");
    view7f0902cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "method 'onClick'");
    view7f0902cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "method 'onClick'");
    view7f0902ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv4, "method 'onClick'");
    view7f0902cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv5, "method 'onClick'");
    view7f0902d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv6, "method 'onClick'");
    view7f0902d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv7, "method 'onClick'");
    view7f0902d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv8, "method 'onClick'");
    view7f0902d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    IndexNewFragment target = this.target;
    // Checked before any change, so a second unbind throws without touching the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewEmpty = null;
    target.statusBar = null;
    target.topBar = null;
    target.tv_msg = null;

    // Detaching the listeners drops their references to the fragment, so a retained view no longer
    // keeps it reachable.
    view7f0902bd.setOnClickListener(null);
    view7f0902bd = null;
    view7f0900e7.setOnClickListener(null);
    view7f0900e7 = null;
    view7f0900e5.setOnClickListener(null);
    view7f0900e5 = null;
    view7f0902cc.setOnClickListener(null);
    view7f0902cc = null;
    view7f0902cd.setOnClickListener(null);
    view7f0902cd = null;
    view7f0902ce.setOnClickListener(null);
    view7f0902ce = null;
    view7f0902cf.setOnClickListener(null);
    view7f0902cf = null;
    view7f0902d0.setOnClickListener(null);
    view7f0902d0 = null;
    view7f0902d1.setOnClickListener(null);
    view7f0902d1 = null;
    view7f0902d2.setOnClickListener(null);
    view7f0902d2 = null;
    view7f0902d3.setOnClickListener(null);
    view7f0902d3 = null;
  }
}
