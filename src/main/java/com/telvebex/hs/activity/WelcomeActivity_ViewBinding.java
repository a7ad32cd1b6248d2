/*
 * Connects WelcomeActivity's banner and two skip views to the views in its layout, and sends
 * clicks on both skip views to widgetClick. The constructor looks views up by id and stores them
 * on the activity, and unbind reverses this. unbind may run once only: a second call throws.
 */
package com.telvebex.hs.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.BannerWelcome;
import com.telvebex.hs.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
    private WelcomeActivity target;

    private View tvJumpView;
    private View tvJumpBottomView;

    @UiThread
    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        // Looks the views up under the window's decor view, which holds the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw with the given description if the id is missing or the view is of
        // another type.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerWelcome.class);
        view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tv_jump' and method 'widgetClick'");
        target.tv_jump = Utils.castView(view, R.id.tv_jump, "field 'tv_jump'", TextView.class);
        // Kept so unbind can detach the click listener later.
        tvJumpView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first, so a double tap does not start TabActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jump_bottom, "field 'tv_jump_bottom' and method 'widgetClick'");
        target.tv_jump_bottom = Utils.castView(view, R.id.tv_jump_bottom, "field 'tv_jump_bottom'", TextView.class);
        tvJumpBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WelcomeActivity target = this.target;
        // target is cleared first, so any later unbind call hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.tv_jump = null;
        target.tv_jump_bottom = null;

        // Listeners are removed because each one refers to the activity through target.
        tvJumpView.setOnClickListener(null);
        tvJumpView = null;
        tvJumpBottomView.setOnClickListener(null);
        tvJumpBottomView = null;
    }
}
