/*
 * Base RxJava observer for the network calls: it shows a loading dialog on subscription, hides it
 * on any outcome, and routes each envelope by its code to onSuccess or onCodeError. Errors
 * arriving in onError are mapped to a message and a code, passed to onFailure and toasted. An
 * ApiException with the TOKEN_EXPRIED code instead clears the stored user, calls ScreenManager to
 * pop activities and opens LoginActivity.
 */
package com.telvebex.hs.network;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.telvebex.hs.activity.LoginActivity;
import com.telvebex.hs.manager.ScreenManager;
import com.telvebex.hs.network.response.base.BaseRespBean;
import com.telvebex.hs.tools.SPUserInfo;
import com.telvebex.hs.widget.MyDialogUtil;
import com.telvebex.hs.widget.ToastWidget;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class MyObserver<T> extends DisposableObserver<BaseRespBean<T>> {
    private static final String TAG = "MyObserver";
    protected Context mContext;

    public MyObserver(Context context) {
        mContext = context;
    }


    @Override
    protected void onStart() {
        // Runs when the subscription is established, before any response, so the dialog covers the
        // whole request.
        onRequestStart();
    }

    @Override
    public void onNext(BaseRespBean<T> value) {
        onRequestEnd();
        // Code 0 means success; exceptions from either subclass callback are printed and swallowed
        // here, so a failing callback never reaches onError.
        if (value.getCode() == 0) {
            try {
                onSuccess(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                onCodeError(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.w(TAG, "onError: " + e.getMessage());
        //关闭dialog
        onRequestEnd();
        // msg starts empty so the finally block always has a value; code stays 0 for every error
        // other than ApiException.
        String msg = "";
        int code = 0;
        try {
            if (e instanceof ConnectException
                    || e instanceof UnknownHostException || e instanceof TimeoutException
                    || e instanceof SocketTimeoutException) {
                msg = "请求超时或服务端异常";
            } else if (e instanceof NetworkErrorException) {
                msg = "网络无法连接，请检查网络";
            } else if (e instanceof ApiException) {
                msg = e.getMessage();
                code = ((ApiException) e).getmErrorCode();

                //退出登陆
                if (((ApiException) e).isTokenExpried()) {
                    // Without a context the expired-token branch does nothing, though onFailure is
                    // still skipped for that code.
                    if (mContext != null) {
                        SPUserInfo.clearUser(mContext);

                        ScreenManager.getScreenManager().popAllActivityExceptOne(null);
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            } else {
                // This text and the timeout message both contain the phrase the finally block
                // filters, so neither is toasted; network and ApiException messages are.
                msg = "服务端异常错误";
            }
            //token未过期时才调用onFailure
            if (code != NetWorkManager.TOKEN_EXPRIED) {
                // Reached for every error except TOKEN_EXPRIED, including ApiException with any
                // other code.
                onFailure(e, msg, code);
            }
        } catch (Exception error) {
            error.printStackTrace();
        } finally {
            //提示toast
            if (mContext != null && !msg.contains("服务端异常"))
                ToastWidget.show(mContext, msg);
        }
    }

    //自定义异常抽象方法
    protected abstract void onFailure(Throwable e, String msg, int code) throws Exception;

    protected abstract void onSuccess(BaseRespBean<T> type) throws Exception;

    /**
     * Default only logs the code; subclasses override it to react to nonzero envelope codes.
     */
    protected void onCodeError(BaseRespBean<T> type) throws Exception {
        Log.w(TAG, "onCodeError: " + type.getCode());
    }

    protected void onRequestStart() {
        showProgressDialog();
    }

    protected void onRequestEnd() {
        closeProgressDialog();
    }

    public void showProgressDialog() {
        if (mContext != null) {
            MyDialogUtil.showLoading(mContext, null);
        }
    }

    public void closeProgressDialog() {
        // Dismisses without a context check, so it also runs when mContext is null.
        MyDialogUtil.dismisLoading();
    }

    @Override
    public void onComplete() {

    }

}
