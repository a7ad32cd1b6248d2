/*
 * Base for the app's activities: it wires an optional MVP presenter, registers each instance with
 * ScreenManager, and applies shared status bar and font scale handling. onCreate creates the
 * presenter, registers the view, pushes the activity, sets the layout, binds ButterKnife, applies
 * the status bar choices and finally calls initUiAndListener. onDestroy destroys the presenter and
 * pops the activity. Subclasses supply the layout id and both status bar choices.
 */
package com.telvebex.hs.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.telvebex.hs.R;
import com.telvebex.hs.base.mvp.BaseMvp;
import com.telvebex.hs.base.mvp.BasePresenter;
import com.telvebex.hs.manager.ScreenManager;
import com.telvebex.hs.tools.StatusBarUtil;

public abstract class BaseActivity<V, P extends BasePresenter> extends AppCompatActivity implements BaseMvp<V, P> {

    public Context context;
    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        // The presenter comes first so it already holds its view when the UI is built; a null
        // presenter is allowed and skips both registration and destroy.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.registerView(createView());
        }

        ScreenManager.getScreenManager().pushActivity(this);

        int contentViewId = initContentView();
        // The content view must be set before ButterKnife.bind, which looks up the bound views in
        // it; initUiAndListener runs last so subclasses see bound views.
        setContentView(contentViewId);
        ButterKnife.bind(this);
        setTranslucentStatus(isApplyStatusBarTranslucency());
        setStatusBarColor(isApplyStatusBarColor(), R.color.app_default);
        initUiAndListener();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }

        ScreenManager.getScreenManager().popActivity(this);
    }

    public abstract int initContentView();

    public abstract void initUiAndListener();

    protected abstract boolean isApplyStatusBarTranslucency();

    protected abstract boolean isApplyStatusBarColor();

    /**
     * Does nothing unless isColor is true; cl is a color resource id, resolved through
     * ContextCompat.
     */
    public void setStatusBarColor(boolean isColor, int cl) {
        if (isColor) {
            StatusBarUtil.setColor(this, ContextCompat.getColor(context, cl), 0);
        }
    }

    /**
     * Sets or clears FLAG_TRANSLUCENT_STATUS in the window attributes on API 19 and above; older
     * versions are left unchanged.
     */
    protected void setTranslucentStatus(boolean on) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if (on) {
                winParams.flags |= bits;
            } else {
                winParams.flags &= ~bits;
            }
            win.setAttributes(winParams);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here resets a non-default font scale before the superclass handles
        // the change.
        if (newConfig.fontScale != 1)
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // When the font scale is not 1, the whole configuration is reset to defaults, fontScale 1
        // included, so text keeps its designed size whatever the system font setting.
        if (config.fontScale != 1) {// 非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();// 设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

}
