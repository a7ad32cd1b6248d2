/*
 * Connects a ClipImageActivity to its layout: it stores the ClipImageLayout found by id in the
 * activity's field and routes taps on the confirm view to widgetClick. The confirm view is kept so
 * unbind can detach its listener; unbind works once and throws on a second call.
 */
package com.telvebex.hs.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvebex.hs.R;
import com.telvebex.hs.clipimage.ClipImageLayout;

public class ClipImageActivity_ViewBinding implements Unbinder {
  private ClipImageActivity target;

  private View tvConfirmClickView;

  public ClipImageActivity_ViewBinding(ClipImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClipImageActivity_ViewBinding(final ClipImageActivity target, View source) {
    this.target = target;

    target.mClipImageLayout = Utils.findRequiredViewAsType(source, R.id.id_clipImageLayout, "field 'mClipImageLayout'", ClipImageLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'widgetClick'");
    tvConfirmClickView = view;
    // The debouncing listener drops a tap that arrives before it re-enables itself, so a fast
    // double tap does not run widgetClick, with its save and finish, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClipImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClipImageLayout = null;

    tvConfirmClickView.setOnClickListener(null);
    tvConfirmClickView = null;
  }
}
