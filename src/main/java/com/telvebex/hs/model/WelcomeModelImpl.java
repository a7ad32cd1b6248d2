/*
 * Fetches a PagerResBean from NetWorkManager's pagerList endpoint, which takes no request bean. It
 * subscribes on the io scheduler and delivers on the main thread to the caller's MyObserver. The
 * subscription is added to the inherited rxManager so that stopRequest can clear it, and
 * getInstance hands out one shared instance.
 */
package com.telvebex.hs.model;

import com.telvebex.hs.contract.WelcomeContract;
import com.telvebex.hs.network.MyObserver;
import com.telvebex.hs.network.NetWorkManager;
import com.telvebex.hs.network.response.base.BaseRespBean;
import com.telvebex.hs.network.response.PagerResBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WelcomeModelImpl extends WelcomeContract.Model {

    private static WelcomeModelImpl mInstance;

    private WelcomeModelImpl() {
    }

    /**
     * Only the first call creates the instance; every later call returns it.
     */
    public static WelcomeModelImpl getInstance(String sid) {
        if (mInstance == null) {
            synchronized (WelcomeModelImpl.class) {
                if (mInstance == null) {
                    mInstance = new WelcomeModelImpl();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void getList(MyObserver<PagerResBean> myObserver) {
        Observable<BaseRespBean<PagerResBean>> pagerRespBeanObservable = NetWorkManager.getHttpServer("").pagerList();
        rxManager.add(pagerRespBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(myObserver));
    }

    @Override
    public void stopRequest() {
        rxManager.clear();
    }

}
