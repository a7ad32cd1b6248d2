/*
 * Sends the login request through NetWorkManager on the io scheduler and delivers the response on
 * the main thread to the given MyObserver. The subscription is recorded in the inherited rxManager
 * so that stopRequest can clear it. getInstance lazily builds one shared instance.
 */
package com.telvebex.hs.model;

import com.telvebex.hs.contract.LoginContract;
import com.telvebex.hs.network.MyObserver;
import com.telvebex.hs.network.NetWorkManager;
import com.telvebex.hs.network.response.base.BaseRespBean;
import com.telvebex.hs.network.request.LoginReqBean;
import com.telvebex.hs.network.response.LoginRespBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginModelImpl extends LoginContract.Model {

    private static LoginModelImpl mInstance;

    private LoginModelImpl() {
    }

    /**
     * Double-checked locking: the second null test inside the lock stops two threads from both
     * creating an instance.
     */
    public static LoginModelImpl getInstance() {
        if (mInstance == null) {
            synchronized (LoginModelImpl.class) {
                if (mInstance == null) {
                    mInstance = new LoginModelImpl();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void login(LoginReqBean loginReqBean, MyObserver<LoginRespBean> myObserver) {
        Observable<BaseRespBean<LoginRespBean>> loginRespBeanObservable = NetWorkManager.getHttpServer("").login(loginReqBean);
        rxManager.add(loginRespBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(myObserver));
    }

    @Override
    public void stopRequest() {
        rxManager.clear();
    }

}
