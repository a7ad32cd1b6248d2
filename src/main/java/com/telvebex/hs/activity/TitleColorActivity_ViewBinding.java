/*
 * Looks up the title bar, list and background view by id for TitleColorActivity and stores them in
 * its fields. unbind clears these fields, and a second call throws.
 */
package com.telvebex.hs.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvebex.hs.R;

public class TitleColorActivity_ViewBinding implements Unbinder {
  private TitleColorActivity target;

  public TitleColorActivity_ViewBinding(TitleColorActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public TitleColorActivity_ViewBinding(TitleColorActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the given description when the id is missing or the view
    // is not of the named class.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // backGroundView is a plain View, so no cast is needed.
    target.backGroundView = Utils.findRequiredView(source, R.id.backGroundView, "field 'backGroundView'");
  }

  @Override
  public void unbind() {
    TitleColorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.recyclerView = null;
    target.backGroundView = null;

  }
}
