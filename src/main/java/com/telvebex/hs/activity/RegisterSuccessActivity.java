/*
 * Registration success screen with no presenter: createPresenter and createView both return null.
 * initUiAndListener sizes the status bar spacer, puts the back icon on the top bar's left text and
 * underlines tv_tab. Each of the three clickable views opens TabActivity and finishes this screen;
 * only tv_register also posts an ACCOUNT_SETTING event on the RxBus.
 */
package com.telvebex.hs.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvebex.hs.R;
import com.telvebex.hs.base.BaseActivity;
import com.telvebex.hs.base.mvp.BasePresenter;
import com.telvebex.hs.event.EventTag;
import com.telvebex.hs.event.RxBus;
import com.telvebex.hs.event.TagEvent;
import com.telvebex.hs.tools.StatusBarUtil;
import com.telvebex.hs.widget.TopBar;

public class RegisterSuccessActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.tv_tab)
    TextView tv_tab;
    @Override
    public int initContentView() {
        return R.layout.activity_register_success;
    }

    @Override
    public void initUiAndListener() {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
        statusBar.getLayoutParams().height = statusBarHeight;

        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.back_mm);
        // setCompoundDrawables draws with the drawable's own bounds. Without setting them here to
        // the minimum size, the icon would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        topBar.getTv_left().setCompoundDrawables(drawable, null, null, null);

        // setFlags replaces every paint flag with the underline flag alone, rather than adding it
        // to the existing flags.
        tv_tab.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected boolean isApplyStatusBarColor() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @OnClick({R.id.tv_left, R.id.tv_register,R.id.tv_tab}) //click事件
    public void widgetOnClick(View view) {
            switch (view.getId()){
                case R.id.tv_left:
                    startActivity(new Intent(this, TabActivity.class));
                    finish();
                    break;
                case R.id.tv_register:
                    startActivity(new Intent(this, TabActivity.class));
                    // Only this branch posts the event, so ACCOUNT_SETTING subscribers react to
                    // tv_register but not to the back or tv_tab clicks.
                    RxBus.getDefault().post(new TagEvent(EventTag.ACCOUNT_SETTING, ""));
                    finish();
                    break;
                case R.id.tv_tab:
                    startActivity(new Intent(this, TabActivity.class));
                    finish();
                    break;
            }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public Object createView() {
        return null;
    }
}
