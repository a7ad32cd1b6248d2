/*
 * Handles login. getData sends the account and password through LoginModelImpl and, on success,
 * stores the returned user session, then tells the view to open the main screen. onViewDestroy
 * logs and stops the model's requests.
 */
package com.telvebex.hs.presenter;

import android.content.Context;
import android.util.Log;

import com.telvebex.hs.contract.LoginContract;
import com.telvebex.hs.model.LoginModelImpl;
import com.telvebex.hs.network.MyObserver;
import com.telvebex.hs.network.request.LoginReqBean;
import com.telvebex.hs.network.response.LoginRespBean;
import com.telvebex.hs.network.response.base.BaseRespBean;
import com.telvebex.hs.tools.SPUserInfo;

public class LoginPresenterImpl extends LoginContract.Presenter {

    Context context;
    LoginModelImpl loginModel;

    public LoginPresenterImpl(Context context) {
        this.context = context;
        loginModel = LoginModelImpl.getInstance();
    }

    @Override
    public void getData(String phone, String password) {
        LoginReqBean loginReqBean = new LoginReqBean();
        // The phone number is sent in the account field.
        loginReqBean.setAccount(phone);
        loginReqBean.setPassword(password);
        MyObserver<LoginRespBean> observer = new MyObserver<LoginRespBean>(context) {
            @Override
            protected void onSuccess(BaseRespBean<LoginRespBean> bean) {
                LoginRespBean val = bean.getBody();
                // The user id, name, sid and return URL are saved before startMain, so they are
                // already stored when the view switches screens.
                SPUserInfo.saveUser(context, val.getUid(), val.getUsername(), val.getSid(), val.getRtnUrl());
                getView().startMain();
            }

            @Override
            protected void onFailure(Throwable e, String error, int code) {

            }
        };
        loginModel.login(loginReqBean, observer);
    }

    @Override
    protected void onViewDestroy() {
        // Logs under the view-uninstall tag before the model's requests are stopped.
        Log.i("view-uninstall", "LoginActivity finished");
        if (loginModel != null) {
            loginModel.stopRequest();
        }
    }
}
