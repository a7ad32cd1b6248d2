/*
 * Fetches a MinRespBean through NetWorkManager's min endpoint, subscribing on the io thread and
 * delivering to the caller's observer on the main thread. The subscription is added to the
 * inherited rxManager, which stopRequest clears. One lazily created shared instance serves all
 * callers.
 */
package com.telvebex.hs.model;

import com.telvebex.hs.contract.MinContract;
import com.telvebex.hs.network.MyObserver;
import com.telvebex.hs.network.NetWorkManager;
import com.telvebex.hs.network.response.base.BaseRespBean;
import com.telvebex.hs.network.request.BaseReqBean;
import com.telvebex.hs.network.response.MinRespBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MinModelImpl extends MinContract.Model {

    private static MinModelImpl mInstance;

    private MinModelImpl() {
    }

    public static MinModelImpl getInstance() {
        if (mInstance == null) {
            synchronized (MinModelImpl.class) {
                if (mInstance == null) {
                    mInstance = new MinModelImpl();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void getData(BaseReqBean baseReqBean, MyObserver<MinRespBean> myObserver) {
        // The BaseReqBean is passed on unchanged, and the response arrives wrapped in a
        // BaseRespBean.
        Observable<BaseRespBean<MinRespBean>> minRespBeanObservable = NetWorkManager.getHttpServer("").min(baseReqBean);
        rxManager.add(minRespBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(myObserver));
    }

    @Override
    public void stopRequest() {
        // Clears the subscriptions this model added, including any request still in flight.
        rxManager.clear();
    }

}
