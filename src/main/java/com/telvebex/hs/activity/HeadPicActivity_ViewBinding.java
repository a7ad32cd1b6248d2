/*
 * Wires the camera and gallery views of a HeadPicActivity to its single widgetClick method, which
 * tells them apart by view id. Both views are kept so unbind can remove their listeners; unbind
 * may run once and throws on a second call.
 */
package com.telvebex.hs.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvebex.hs.R;

public class HeadPicActivity_ViewBinding implements Unbinder {
  private HeadPicActivity target;

  private View tvCarmeraView;

  private View tvPhotoView;

  public HeadPicActivity_ViewBinding(HeadPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HeadPicActivity_ViewBinding(final HeadPicActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_carmera, "method 'widgetClick'");
    tvCarmeraView = view;
    // Debouncing drops a second tap that comes before the listener re-enables itself, so one
    // double tap does not launch the camera or picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo, "method 'widgetClick'");
    tvPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvCarmeraView.setOnClickListener(null);
    tvCarmeraView = null;
    tvPhotoView.setOnClickListener(null);
    tvPhotoView = null;
  }
}
