/*
 * Binds RegisterSuccessActivity's status bar spacer, top bar and tv_tab field, and routes clicks
 * on tv_tab, tv_left and tv_register through debouncing listeners to widgetOnClick. tv_tab is both
 * a field and a click source; the other two are looked up only to attach listeners. unbind nulls
 * the three fields, detaches each listener, and throws if called again.
 */
package com.telvebex.hs.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvebex.hs.R;
import com.telvebex.hs.widget.TopBar;

public class RegisterSuccessActivity_ViewBinding implements Unbinder {
  private RegisterSuccessActivity target;

  private View tvTabClickView;

  private View tvLeftClickView;

  private View tvRegisterClickView;

  public RegisterSuccessActivity_ViewBinding(RegisterSuccessActivity target) {
    // Uses the decor view as the lookup root, which requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterSuccessActivity_ViewBinding(final RegisterSuccessActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_tab, "field 'tv_tab' and method 'widgetOnClick'");
    target.tv_tab = Utils.castView(view, R.id.tv_tab, "field 'tv_tab'", TextView.class);
    tvTabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetOnClick(p0);
      }
    });
    // findRequiredView throws if no view with this id exists under source, so both tv_left and
    // tv_register must be in the inflated hierarchy.
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'widgetOnClick'");
    tvLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'widgetOnClick'");
    tvRegisterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterSuccessActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.topBar = null;
    target.tv_tab = null;

    tvTabClickView.setOnClickListener(null);
    tvTabClickView = null;
    tvLeftClickView.setOnClickListener(null);
    tvLeftClickView = null;
    tvRegisterClickView.setOnClickListener(null);
    tvRegisterClickView = null;
  }
}
