/*
 * Drives a three-step sign-up. sendCode asks for a verification code for a phone number, checkCode
 * verifies it, and register submits phone, password and code. On success, register stores the
 * returned user the same way login does. Every failure goes to the view's postError with the code
 * and message.
 */
package com.telvebex.hs.presenter;

import android.content.Context;

import com.telvebex.hs.contract.RegisterContract;
import com.telvebex.hs.model.RegisterModelImpl;
import com.telvebex.hs.network.MyObserver;
import com.telvebex.hs.network.request.RegisterReqBean;
import com.telvebex.hs.network.response.LoginRespBean;
import com.telvebex.hs.network.response.base.BaseRespBean;
import com.telvebex.hs.tools.SPUserInfo;

/**
 * 注册
 */
public class RegisterPresenterImpl extends RegisterContract.Presenter {
    Context context;
    RegisterModelImpl registerModel;
    public RegisterPresenterImpl(Context context) {
        this.context = context;
        // The model is fetched with the inherited accessToken as it stands at construction.
        registerModel = RegisterModelImpl.getInstance(accessToken);
    }

    @Override
    protected void onViewDestroy() {

    }

    @Override
    public void sendCode(String phone) {
        RegisterReqBean reqBean = new RegisterReqBean();
        reqBean.setPhone(phone);
        // sid is set to an empty string on all three requests instead of a stored token.
        reqBean.setSid("");
        MyObserver observer = new MyObserver(context) {
            @Override
            protected void onSuccess(BaseRespBean bean) throws Exception {
                getView().sendCodeSuccess();
            }

            @Override
            protected void onFailure(Throwable e, String error, int code) throws Exception {
                getView().postError(code,error);
            }
        };
        registerModel.sendCode(reqBean,observer);
    }

    @Override
    public void checkCode(String phone, String code) {
        RegisterReqBean reqBean = new RegisterReqBean();
        reqBean.setPhone(phone);
        // The code entered by the user goes in phoneCode, together with the same phone number.
        reqBean.setPhoneCode(code);
        reqBean.setSid("");
        MyObserver observer = new MyObserver(context) {
            @Override
            protected void onSuccess(BaseRespBean bean) throws Exception {
                getView().checkCodeSuccess();
            }

            @Override
            protected void onFailure(Throwable e, String error, int code) throws Exception {
                getView().postError(code,error);
            }
        };
        registerModel.checkCode(reqBean,observer);
    }

    @Override
    public void register(String phone, String password, String code) {
        RegisterReqBean reqBean = new RegisterReqBean();
        reqBean.setPhone(phone);
        // register sends the code again alongside the password. Nothing in this class records
        // whether checkCode succeeded.
        reqBean.setPhoneCode(code);
        reqBean.setPassword(password);
        reqBean.setSid("");
        MyObserver<LoginRespBean> observer = new MyObserver<LoginRespBean>(context) {
            @Override
            protected void onSuccess(BaseRespBean<LoginRespBean> bean) throws Exception {
                LoginRespBean vals = bean.getBody();
                // The new user's id, name, sid and return URL are saved before registerSuccess, so
                // the session is stored when the view reacts.
                SPUserInfo.saveUser(context,vals.getUid(),vals.getUsername(),vals.getSid(),vals.getRtnUrl());
                getView().registerSuccess();
            }

            @Override
            protected void onFailure(Throwable e, String error, int code) throws Exception {
                getView().postError(code,error);
            }
        };
        registerModel.register(reqBean,observer);
    }
}
