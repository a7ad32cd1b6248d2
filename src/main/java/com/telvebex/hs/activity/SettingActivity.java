/*
 * Settings screen with three actions and no presenter. start launches it from a Context, and
 * initUiAndListener sets the back icon on the top bar. widgetClick opens WebActivity with a path
 * for changing or recovering the password, or signs out by clearing stored user info, opening
 * TabActivity, posting a SIGN_OUT event and finishing.
 */
package com.telvebex.hs.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvebex.hs.R;
import com.telvebex.hs.base.BaseActivity;
import com.telvebex.hs.base.mvp.BasePresenter;
import com.telvebex.hs.event.EventTag;
import com.telvebex.hs.event.RxBus;
import com.telvebex.hs.event.TagEvent;
import com.telvebex.hs.tools.SPUserInfo;
import com.telvebex.hs.widget.TopBar;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.topBar)
    TopBar topBar;

    public static void start(Context context){
        Intent intent = new Intent(context,SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_setting;
    }

    @Override
    public void initUiAndListener() {
        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.back_mm);
        // Bounds are set first because setCompoundDrawables uses the drawable's existing bounds to
        // size the icon.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        topBar.getTv_left().setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    protected boolean isApplyStatusBarColor() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public Object createView() {
        return null;
    }

    @OnClick({R.id.tv_changePwd,R.id.tv_forgetPwd,R.id.tv_signOut})
    public void widgetClick(View view){
        switch (view.getId()){
            case R.id.tv_changePwd:
                // Both password actions go to WebActivity with a relative path and an empty second
                // argument; they differ only in the path.
                WebActivity.start(context,"bizUser/modifyPass","");
                break;
            case R.id.tv_forgetPwd:
                WebActivity.start(context,"bizUser/findback","");
                break;
            case R.id.tv_signOut:
                // Clearing comes first, so clearUser has already returned by the time TabActivity
                // starts and the SIGN_OUT event goes out.
                SPUserInfo.clearUser(context);
                startActivity(new Intent(this,TabActivity.class));
                RxBus.getDefault().post(new TagEvent(EventTag.SIGN_OUT, ""));
                finish();
                break;
        }
    }
}
