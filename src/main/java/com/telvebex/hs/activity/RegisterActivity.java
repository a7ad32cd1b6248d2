/*
 * Registration step one. The code button asks the presenter to send a code to the phone, and
 * sendCodeSuccess then starts a countdown on that button. Next asks the presenter to check phone
 * and code, and checkCodeSuccess passes both on to the password screen. The two declaration links
 * open bundled HTML pages, and request errors arrive in postError as a toast.
 */
package com.telvebex.hs.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvebex.hs.R;
import com.telvebex.hs.base.BaseActivity;
import com.telvebex.hs.contract.RegisterContract;
import com.telvebex.hs.manager.TimerManager;
import com.telvebex.hs.presenter.RegisterPresenterImpl;
import com.telvebex.hs.tools.StatusBarUtil;
import com.telvebex.hs.tools.StringUtil;
import com.telvebex.hs.widget.ToastWidget;
import com.telvebex.hs.widget.TopBar;

/**
 * First registration step: send a code to the phone, check it, then pass phone and code on to
 * RegisterPwdActivity.
 */
public class RegisterActivity extends BaseActivity<RegisterContract.View, RegisterContract.Presenter> implements RegisterContract.View {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;

    @Override
    public int initContentView() {
        return R.layout.activity_register;
    }

    @Override
    public void initUiAndListener() {
        statusBar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(context);
        topBar.setLeftIcon(R.mipmap.back_mm);
        topBar.setTitle("注册");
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
    public RegisterContract.Presenter createPresenter() {
        return new RegisterPresenterImpl(context);
    }

    @Override
    public RegisterContract.View createView() {
        return this;
    }

    @OnClick({R.id.tv_code, R.id.tv_next, R.id.tv_declare, R.id.tv_declare1})
    public void widgetOnClick(View view) {
        // The phone is read on every click, including the declaration links that do not use it.
        String phone = StringUtil.convert2Str(et_phone.getText());
        switch (view.getId()) {
            case R.id.tv_code:
                // Only emptiness is checked; any non-empty text is sent as the phone.
                if (StringUtil.isEmpty(phone)) {
                    ToastWidget.show(context, "请输入手机号.");
                } else {
                    presenter.sendCode(phone);
                }
                break;
            case R.id.tv_next:
                String code = StringUtil.convert2Str(et_code.getText());
                if (StringUtil.isEmpty(phone) || StringUtil.isEmpty(code)) {
                    ToastWidget.show(context, "手机号和验证码不能为空.");
                } else {
                    presenter.checkCode(phone, code);
                }
                break;
            case R.id.tv_declare:
                // Both links load files from the app's assets through the android_asset path
                // rather than from the network.
                DeclareActivity.start(context, "file:////android_asset/user.html", "用户协议");
                break;
            case R.id.tv_declare1:
                DeclareActivity.start(context, "file:////android_asset/privacy.html", "隐私政策");
                break;
        }
    }

    @Override
    public void sendCodeSuccess() {
        // 60-second countdown on tv_code; it stays unclickable until the count ends.
        new TimerManager(tv_code, TimerManager.VFCODEFeed).startTimer();
    }

    @Override
    public void checkCodeSuccess() {
        // Phone and code are read again from the fields rather than taken from the checked
        // request, so edits made while the check ran are what get passed on.
        Intent intent = new Intent(this, RegisterPwdActivity.class);
        intent.putExtra("phone", StringUtil.convert2Str(et_phone.getText()));
        intent.putExtra("code", StringUtil.convert2Str(et_code.getText()));
        // This screen is not finished, so back from the password screen returns here with the
        // fields still filled.
        startActivity(intent);
    }

    /**
     * Left empty: the interface declares it, but this screen starts no registration request.
     */
    @Override
    public void registerSuccess() {

    }

    @Override
    public void postError(int code, String msg) {
        // The numeric code is ignored; only the message is shown.
        ToastWidget.show(context, msg);
    }
}
