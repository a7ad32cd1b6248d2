/*
 * Binds TabActivity's three tab text views to its fields and routes each one's clicks to
 * widgetClick. It keeps the views so unbind can detach their listeners. The one-argument
 * constructor searches the window's decor view.
 */
package com.telvebex.hs.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvebex.hs.R;

public class TabActivity_ViewBinding implements Unbinder {
  private TabActivity target;

  /**
   * These three fields hold the tab views in order: index, release, then person. unbind clears
   * their click listeners through them.
   */
  private View view7f090104;

  private View view7f090107;

  private View view7f090106;

  public TabActivity_ViewBinding(TabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TabActivity_ViewBinding(final TabActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is not in source. The same
    // view is then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.tabIndex, "field 'tabIndex' and method 'widgetClick'");
    target.tabIndex = Utils.castView(view, R.id.tabIndex, "field 'tabIndex'", TextView.class);
    view7f090104 = view;
    // DebouncingOnClickListener ignores clicks that follow another bound click too quickly, so a
    // fast double tap does not run widgetClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabRelease, "field 'tabRelease' and method 'widgetClick'");
    target.tabRelease = Utils.castView(view, R.id.tabRelease, "field 'tabRelease'", TextView.class);
    view7f090107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabPerson, "field 'tabPerson' and method 'widgetClick'");
    target.tabPerson = Utils.castView(view, R.id.tabPerson, "field 'tabPerson'", TextView.class);
    view7f090106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TabActivity target = this.target;
    // A second unbind throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabIndex = null;
    target.tabRelease = null;
    target.tabPerson = null;

    // Detaching the listeners drops their references to target.
    view7f090104.setOnClickListener(null);
    view7f090104 = null;
    view7f090107.setOnClickListener(null);
    view7f090107 = null;
    view7f090106.setOnClickListener(null);
    view7f090106 = null;
  }
}
