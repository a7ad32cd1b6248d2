/*
 * Binds RegisterPwdActivity's status bar spacer, top bar and two password fields, then attaches a
 * debouncing click listener to the register button and the two agreement links, each forwarding to
 * widgetOnClick. Handles to the three clickable views are kept so that unbind can detach their
 * listeners. unbind clears the fields and may run only once.
 */
package com.telvebex.hs.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvebex.hs.R;
import com.telvebex.hs.widget.TopBar;

public class RegisterPwdActivity_ViewBinding implements Unbinder {
  private RegisterPwdActivity target;

  private View tvRegisterClickView;

  private View tvDeclareClickView;

  private View tvDeclare1ClickView;

  public RegisterPwdActivity_ViewBinding(RegisterPwdActivity target) {
    // Looks views up from the window's decor view, so this constructor needs the content view to
    // be set first.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterPwdActivity_ViewBinding(final RegisterPwdActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.et_pwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd1, "field 'et_pwd1'", EditText.class);
    target.et_pwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'et_pwd2'", EditText.class);
    View view;
    // None of the three click views has an activity field, so the listener is set on the looked-up
    // view and the view is remembered here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'widgetOnClick'");
    tvRegisterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_declare, "method 'widgetOnClick'");
    tvDeclareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_declare1, "method 'widgetOnClick'");
    tvDeclare1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterPwdActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.topBar = null;
    target.et_pwd1 = null;
    target.et_pwd2 = null;

    // Removing the listeners releases the activity captured by each anonymous listener.
    tvRegisterClickView.setOnClickListener(null);
    tvRegisterClickView = null;
    tvDeclareClickView.setOnClickListener(null);
    tvDeclareClickView = null;
    tvDeclare1ClickView.setOnClickListener(null);
    tvDeclare1ClickView = null;
  }
}
