/*
 * Binds RegisterActivity's views and click handling. The constructor looks up each required view
 * by id under the source view, assigns the typed views to the activity's fields, and attaches a
 * debouncing click listener to four clickable views, all of which forward to widgetOnClick. It
 * keeps its own handle to each clickable view so that unbind can detach the listeners later.
 * unbind clears the activity's fields and listeners, and throws if it is called a second time.
 */
package com.telvebex.hs.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvebex.hs.R;
import com.telvebex.hs.widget.TopBar;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View tvCodeClickView;

  private View tvNextClickView;

  private View tvDeclareClickView;

  private View tvDeclare1ClickView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the lookup root. The activity's content view must already be
    // set before this runs, or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    View view;
    // tv_code is both a field and a click source, so one lookup serves both: castView checks its
    // type, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'widgetOnClick'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    tvCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetOnClick(p0);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // tv_next and the two declare views are only click sources with no activity field. The handle
    // kept here is the only way unbind can reach them to detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'widgetOnClick'");
    tvNextClickView = view;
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
    RegisterActivity target = this.target;
    // target is nulled just below, so a repeat call reaches this check with null and fails instead
    // of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.topBar = null;
    target.tv_code = null;
    target.et_phone = null;
    target.et_code = null;

    // Each anonymous listener captures the activity through the final target parameter, so
    // detaching them drops those references.
    tvCodeClickView.setOnClickListener(null);
    tvCodeClickView = null;
    tvNextClickView.setOnClickListener(null);
    tvNextClickView = null;
    tvDeclareClickView.setOnClickListener(null);
    tvDeclareClickView = null;
    tvDeclare1ClickView.setOnClickListener(null);
    tvDeclare1ClickView = null;
  }
}
