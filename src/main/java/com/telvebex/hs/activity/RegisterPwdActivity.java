/*
 * Second step of registration: it collects a password twice, checks that the two match, and asks
 * the presenter to register with the phone and code passed in through the launching Intent.
 * initUiAndListener reads those extras and sizes the status bar spacer, and widgetOnClick
 * dispatches the register button and the two agreement links. The presenter answers through the
 * RegisterContract.View callbacks: registerSuccess opens RegisterSuccessActivityNew, and postError
 * shows the message as a toast.
 */
package com.telvebex.hs.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvebex.hs.R;
import com.telvebex.hs.base.BaseActivity;
import com.telvebex.hs.contract.RegisterContract;
import com.telvebex.hs.presenter.RegisterPresenterImpl;
import com.telvebex.hs.tools.StatusBarUtil;
import com.telvebex.hs.tools.StringUtil;
import com.telvebex.hs.widget.ToastWidget;
import com.telvebex.hs.widget.TopBar;

public class RegisterPwdActivity extends BaseActivity<RegisterContract.View, RegisterContract.Presenter> implements RegisterContract.View {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.et_pwd1)
    EditText et_pwd1;
    @BindView(R.id.et_pwd2)
    EditText et_pwd2;
    String phone;
    String code;
    @Override
    public int initContentView() {
        return R.layout.activity_register_pwd;
    }

    @Override
    public void initUiAndListener() {
        // Resizes the statusBar placeholder view to the measured status bar height so the top bar
        // sits below it.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
        statusBar.getLayoutParams().height = statusBarHeight;
        topBar.setLeftIcon(R.mipmap.back_mm);

        // If the launching Intent lacks the "phone" or "code" extra, the field stays null and that
        // null is what register later receives.
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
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

    @Override
    public void sendCodeSuccess() {

    }

    @OnClick({R.id.tv_register,R.id.tv_declare,R.id.tv_declare1})
    public void widgetOnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                //注册连接后台
                if(checkPwd()){
                    // Only the first field's text is sent; the second field is used just for the
                    // equality check.
                    presenter.register(phone, StringUtil.convert2Str(et_pwd1.getText()),code);
                }
                break;
            case R.id.tv_declare:
                // Both agreement links open DeclareActivity on a bundled asset page, with the
                // title as the third argument.
                DeclareActivity.start(context,"file:////android_asset/user.html","用户协议");
                break;
            case R.id.tv_declare1:
                DeclareActivity.start(context,"file:////android_asset/privacy.html","隐私政策");
                break;
        }
    }

    private boolean checkPwd(){
        String pwd1 = StringUtil.convert2Str(et_pwd1.getText());
        String pwd2 = StringUtil.convert2Str(et_pwd2.getText());
        // Passes only when the first password is non-empty and equals the second. For example,
        // "abc"/"abc" passes, while ""/"" and "abc"/"abd" both fail and show the toast.
        if(!StringUtil.isEmpty(pwd1)  && pwd1.equals(pwd2)){
            return true;
        }else{
            ToastWidget.show(context, "密码不能为空，两次输入必须一致.");
            return false;
        }
    }


    @Override
    public void registerSuccess() {
        startActivity(new Intent(this, RegisterSuccessActivityNew.class));
    }

    @Override
    public void checkCodeSuccess() {

    }
    @Override
    public void postError(int code, String msg) {
        ToastWidget.show(context, msg);
    }
}
