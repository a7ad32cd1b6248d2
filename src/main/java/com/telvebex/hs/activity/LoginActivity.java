/*
 * Login screen that checks both fields are filled before passing them to the presenter, and closes
 * itself once startMain opens the tab screen. The other two buttons lead to registration and to a
 * web page for recovering the password.
 */
package com.telvebex.hs.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvebex.hs.R;
import com.telvebex.hs.base.BaseActivity;
import com.telvebex.hs.contract.LoginContract;
import com.telvebex.hs.presenter.LoginPresenterImpl;
import com.telvebex.hs.tools.StatusBarUtil;
import com.telvebex.hs.tools.StringUtil;
import com.telvebex.hs.widget.ToastWidget;
import com.telvebex.hs.widget.TopBar;

/**
 * 登录: account and password go to the presenter; a failed login is shown by MyObserver's toast.
 */
public class LoginActivity extends BaseActivity<LoginContract.View, LoginContract.Presenter> implements LoginContract.View {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_password)
    EditText et_password;

    @Override
    public int initContentView() {
        return R.layout.activity_login;
    }

    @Override
    public void initUiAndListener() {
        // Sizes the placeholder view to the status bar's height so that the top bar starts below
        // it.
        statusBar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(context);
        topBar.setLeftIcon(R.mipmap.back_mm);
        topBar.setTitle("登录");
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
    public LoginContract.Presenter createPresenter() {
        // The presenter gets only the Context; the view it reports to is this activity, returned
        // by createView.
        return new LoginPresenterImpl(context);
    }

    @Override
    public LoginContract.View createView() {
        return this;
    }

    @OnClick({R.id.tv_login, R.id.tv_register, R.id.tv_forgetPwd})
    public void widgetOnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                // convert2Str turns each Editable into a String, used both for the emptiness check
                // and for the request.
                String account = StringUtil.convert2Str(et_account.getText());
                String password = StringUtil.convert2Str(et_password.getText());
                // Nothing is sent while either field is empty.
                if (StringUtil.isEmpty(account) || StringUtil.isEmpty(password)) {
                    ToastWidget.show(context, "账号和密码不能为空.");
                } else {
                    presenter.getData(account, password);
                }
                break;
            case R.id.tv_register:
                // Registration is started on top of this screen without finishing it, so back
                // returns to login.
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forgetPwd:
                // WebActivity lets this route through without a token.
                WebActivity.start(this, "bizUser/findback", "");
                break;
        }
    }

    @Override
    public void startMain() {
        startActivity(new Intent(this, TabActivity.class));
        // finish takes login off the back stack, so pressing back on the tab screen does not
        // return here.
        finish();
    }
}
