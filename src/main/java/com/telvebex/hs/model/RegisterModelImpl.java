/*
 * Sends the code, code-check and register requests. Each method builds an Observable from
 * NetWorkManager, subscribes on the io scheduler and delivers to the caller's MyObserver on the
 * main thread. Each then adds the subscription to the inherited rxManager. All three take the same
 * RegisterReqBean type, stopRequest clears their subscriptions together, and getInstance returns a
 * single shared instance.
 */
package com.telvebex.hs.model;

import com.telvebex.hs.contract.RegisterContract;
import com.telvebex.hs.network.MyObserver;
import com.telvebex.hs.network.NetWorkManager;
import com.telvebex.hs.network.response.base.BaseRespBean;
import com.telvebex.hs.network.request.RegisterReqBean;
import com.telvebex.hs.network.response.LoginRespBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RegisterModelImpl extends RegisterContract.Model {

    private static RegisterModelImpl mInstance;

    private RegisterModelImpl() {
    }

    public static RegisterModelImpl getInstance(String sid) {
        if (mInstance == null) {
            synchronized (RegisterModelImpl.class) {
                if (mInstance == null) {
                    mInstance = new RegisterModelImpl();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void sendCode(RegisterReqBean registerReqBean, MyObserver myObserver) {
        // The raw Observable leaves the subscribeWith result untyped, hence the cast to Disposable
        // before rxManager.add.
        Observable baseRespBeanObservable = NetWorkManager.getHttpServer("").sendCode(registerReqBean);
        rxManager.add((Disposable) baseRespBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(myObserver));
    }

    @Override
    public void checkCode(RegisterReqBean registerReqBean, MyObserver myObserver) {
        // Uses the same raw-typed pipeline as sendCode, against the checkCode endpoint.
        Observable baseRespBeanObservable = NetWorkManager.getHttpServer("").checkCode(registerReqBean);
        rxManager.add((Disposable) baseRespBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(myObserver));
    }

    @Override
    public void register(RegisterReqBean registerReqBean, MyObserver<LoginRespBean> myObserver) {
        // The result is typed as LoginRespBean, so a successful register call yields the same
        // payload type as login.
        Observable<BaseRespBean<LoginRespBean>> loginRespBeanObservable = NetWorkManager.getHttpServer("").register(registerReqBean);
        rxManager.add(loginRespBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(myObserver));
    }

    @Override
    public void stopRequest() {
        rxManager.clear();
    }

}
