/*
 * Wires RegisterSuccessActivityNew's tv_tab view to widgetOnClick through a debouncing listener
 * and keeps the view so unbind can remove the listener; no activity fields are bound.
 */
package com.telvebex.hs.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvebex.hs.R;

public class RegisterSuccessActivityNew_ViewBinding implements Unbinder {
  private RegisterSuccessActivityNew target;

  private View tvTabClickView;

  public RegisterSuccessActivityNew_ViewBinding(RegisterSuccessActivityNew target) {
    // Resolves views from the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterSuccessActivityNew_ViewBinding(final RegisterSuccessActivityNew target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_tab, "method 'widgetOnClick'");
    tvTabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterSuccessActivityNew target = this.target;
    // target is cleared on the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listener drops the activity reference that the anonymous listener captured.
    tvTabClickView.setOnClickListener(null);
    tvTabClickView = null;
  }
}
