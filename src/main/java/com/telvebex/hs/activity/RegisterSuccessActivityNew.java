/*
 * Alternate registration success screen with no presenter. Its only action is tv_tab, which opens
 * TabActivity and finishes this activity; the remaining hooks do nothing or return false or null.
 */
package com.telvebex.hs.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.telvebex.hs.R;
import com.telvebex.hs.base.BaseActivity;
import com.telvebex.hs.base.mvp.BasePresenter;

public class RegisterSuccessActivityNew extends BaseActivity {

    @Override
    public int initContentView() {
        return R.layout.activity_register_success_new;
    }

    @Override
    public void initUiAndListener() {

    }

    @Override
    protected boolean isApplyStatusBarColor() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @OnClick({R.id.tv_tab}) //click事件
    public void widgetOnClick(View view) {
            // The single case matches the single id bound in @OnClick. Any id added there needs
            // its own case here, or its clicks fall through and are ignored.
            switch (view.getId()){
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
