/*
 * Connects a MinFragment to its inflated layout. The constructor looks up each required view by
 * id, stores eleven of them in the fragment's fields, and gives twelve views a debouncing click
 * listener that forwards to the fragment's onClick. Each clickable view is also kept in a field
 * here, so unbind can detach its listener later. unbind may run only once after the constructor:
 * it nulls the fragment's view fields and removes the listeners, and a second call throws
 * IllegalStateException.
 */
package com.telvebex.hs.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.view.RoundRecImageView;
import com.telvebex.hs.R;
import com.telvebex.hs.widget.TopBar;

public class MinFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is what marks the bindings as already
   * cleared.
   */
  private MinFragment target;

  /**
   * Kept only so unbind can remove the listener; each view field below follows the same pattern.
   */
  private View realNameLayout;

  private View mOrderLayout;

  private View releaseLayout;

  private View authenticationView;

  private View addressView;

  private View msgLayout;

  private View settingView;

  private View signOutView;

  private View walletLayout;

  private View helpView;

  private View guangGaoView;

  private View xinXiView;

  public MinFragment_ViewBinding(MinFragment target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from source, and the description text names
    // the field in that error, so a layout that drops any of these ids fails while binding instead
    // of later.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // The AsType variant also casts the found view, so the layout must declare a view of this
    // class under the id.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", RoundRecImageView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_realNameFlg = Utils.findRequiredViewAsType(source, R.id.tv_realNameFlg, "field 'tv_realNameFlg'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_releaseCount = Utils.findRequiredViewAsType(source, R.id.tv_releaseCount, "field 'tv_releaseCount'", TextView.class);
    target.tv_workCount = Utils.findRequiredViewAsType(source, R.id.tv_workCount, "field 'tv_workCount'", TextView.class);
    target.tv_msgCount = Utils.findRequiredViewAsType(source, R.id.tv_msgCount, "field 'tv_msgCount'", TextView.class);
    target.tv_realName = Utils.findRequiredViewAsType(source, R.id.tv_realName, "field 'tv_realName'", TextView.class);
    target.iv_realName = Utils.findRequiredViewAsType(source, R.id.iv_realName, "field 'iv_realName'", ImageView.class);
    // One local is reused for every clickable lookup; the description string names onClick so an
    // error says which method needed the view.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_realName, "method 'onClick'");
    realNameLayout = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after one was handled, so a
    // rapid double tap opens a page once; p0 is the clicked view, which onClick tells apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mOrder, "method 'onClick'");
    mOrderLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_release, "method 'onClick'");
    releaseLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_authentication, "method 'onClick'");
    authenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "method 'onClick'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msg, "method 'onClick'");
    msgLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Sign-out gets the same debounced forwarding, which limits a quick double tap to one clearing
    // of the user and one SIGN_OUT event.
    view = Utils.findRequiredView(source, R.id.tv_signOut, "method 'onClick'");
    signOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet, "method 'onClick'");
    walletLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onClick'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guangGao, "method 'onClick'");
    guangGaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xinXi, "method 'onClick'");
    xinXiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the remaining steps can still
    // reach the fragment.
    MinFragment target = this.target;
    // A repeat call finds target null and fails loudly instead of working on fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, MinFragment's view fields are null until a new binding is made, which drops
    // the fragment's references to the old view tree.
    target.statusBar = null;
    target.topBar = null;
    target.headImg = null;
    target.tv_mobile = null;
    target.tv_realNameFlg = null;
    target.tv_money = null;
    target.tv_releaseCount = null;
    target.tv_workCount = null;
    target.tv_msgCount = null;
    target.tv_realName = null;
    target.iv_realName = null;

    // Each listener is removed before its view reference is dropped, so the old views no longer
    // hold listeners that call into the fragment.
    realNameLayout.setOnClickListener(null);
    realNameLayout = null;
    mOrderLayout.setOnClickListener(null);
    mOrderLayout = null;
    releaseLayout.setOnClickListener(null);
    releaseLayout = null;
    authenticationView.setOnClickListener(null);
    authenticationView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    msgLayout.setOnClickListener(null);
    msgLayout = null;
    settingView.setOnClickListener(null);
    settingView = null;
    signOutView.setOnClickListener(null);
    signOutView = null;
    walletLayout.setOnClickListener(null);
    walletLayout = null;
    helpView.setOnClickListener(null);
    helpView = null;
    guangGaoView.setOnClickListener(null);
    guangGaoView = null;
    xinXiView.setOnClickListener(null);
    xinXiView = null;
  }
}
