/*
 * Binds SettingActivity's top bar and attaches debouncing click listeners to the change-password,
 * forgot-password and sign-out views, each forwarding to widgetClick. It holds the three clickable
 * views so unbind can detach their listeners; unbind also nulls topBar and throws on a second
 * call.
 */
package com.telvebex.hs.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvebex.hs.R;
import com.telvebex.hs.widget.TopBar;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View tvChangePwdClickView;

  private View tvForgetPwdClickView;

  private View tvSignOutClickView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Resolves views from the decor view, so the activity's content view must exist before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    View view;
    // These click views have no activity field; only this binding keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.tv_changePwd, "method 'widgetClick'");
    tvChangePwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetPwd, "method 'widgetClick'");
    tvForgetPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_signOut, "method 'widgetClick'");
    tvSignOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target is nulled by the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;

    tvChangePwdClickView.setOnClickListener(null);
    tvChangePwdClickView = null;
    tvForgetPwdClickView.setOnClickListener(null);
    tvForgetPwdClickView = null;
    tvSignOutClickView.setOnClickListener(null);
    tvSignOutClickView = null;
  }
}
