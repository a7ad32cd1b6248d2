/*
 * Looks up the WebView and TopBar by id and stores them in a DeclareActivity's fields; unbind
 * clears both fields once and throws if it is called a second time.
 */
package com.telvebex.hs.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvebex.hs.R;
import com.telvebex.hs.widget.TopBar;

public class DeclareActivity_ViewBinding implements Unbinder {
  private DeclareActivity target;

  public DeclareActivity_ViewBinding(DeclareActivity target) {
    // Searches from the window's decor view, so it must run after the content view is set; a
    // missing id raises an exception that names the field.
    this(target, target.getWindow().getDecorView());
  }

  public DeclareActivity_ViewBinding(DeclareActivity target, View source) {
    this.target = target;

    target.dWebView = Utils.findRequiredViewAsType(source, R.id.dWebView, "field 'dWebView'", WebView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
  }

  @Override
  public void unbind() {
    DeclareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dWebView = null;
    target.topBar = null;
  }
}
