/*
 * Issues the home screen's network calls. Each method gets an Observable from
 * NetWorkManager.getHttpServer, subscribes on the io scheduler and delivers results on the Android
 * main thread through the caller's MyObserver. It then registers the subscription with the
 * inherited rxManager. stopRequest clears that shared subscription store. getInstance hands out
 * one shared instance.
 */
package com.telvebex.hs.model;

import com.telvebex.hs.contract.IndexContract;
import com.telvebex.hs.network.MyObserver;
import com.telvebex.hs.network.NetWorkManager;
import com.telvebex.hs.network.response.base.BaseRespBean;
import com.telvebex.hs.network.request.AppVersionReqBean;
import com.telvebex.hs.network.request.BaseReqBean;
import com.telvebex.hs.network.request.IndexMsgReqBean;
import com.telvebex.hs.network.request.IndexReqBean;
import com.telvebex.hs.network.request.UpLocationReqBean;
import com.telvebex.hs.network.response.AppVersionResBean;
import com.telvebex.hs.network.response.BannerRespBean;
import com.telvebex.hs.network.response.IndexRespBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class IndexModelImpl extends IndexContract.Model {

    private static IndexModelImpl mInstance;

    private IndexModelImpl() {
    }

    /**
     * Double-checked locking creates the instance once, and every later call returns the same
     * object.
     */
    public static IndexModelImpl getInstance(String sid) {
        if (mInstance == null) {
            synchronized (IndexModelImpl.class) {
                if (mInstance == null) {
                    mInstance = new IndexModelImpl();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void bannerList(BaseReqBean baseReqBean, MyObserver<BannerRespBean> observer) {
        Observable<BaseRespBean<BannerRespBean>> bannerRespBeanObservable = NetWorkManager.getHttpServer("").bannerList(baseReqBean);
        // subscribeWith returns the observer that was passed in, so the caller's MyObserver is
        // what rxManager stores.
        rxManager.add(bannerRespBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    @Override
    public void index(IndexReqBean indexReqBean, MyObserver<IndexRespBean> observer) {
        Observable<BaseRespBean<IndexRespBean>> indexRespBeanObservable = NetWorkManager.getHttpServer("").index(indexReqBean);
        rxManager.add(indexRespBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    @Override
    public void informationList(IndexReqBean indexReqBean, MyObserver<IndexRespBean> observer) {
        // Calls the homeList endpoint rather than index, although both take an IndexReqBean and
        // yield IndexRespBean.
        Observable<BaseRespBean<IndexRespBean>> homeList = NetWorkManager.getHttpServer("").homeList(indexReqBean);
        rxManager.add(homeList.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    @Override
    public void getAndroidVersion(AppVersionReqBean appVersionReqBean, MyObserver<AppVersionResBean> observer) {
        Observable<BaseRespBean<AppVersionResBean>> appVersionRespBeanObservable = NetWorkManager.getHttpServer("").getVersion(appVersionReqBean);
        rxManager.add(appVersionRespBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    @Override
    public void getMsg(IndexMsgReqBean indexMsgReqBean, MyObserver myObserver) {
        // Only the sid and url from the request bean are sent. The raw Observable type is why the
        // subscribeWith result needs a cast to Disposable before rxManager.add.
        Observable msg = NetWorkManager.getHttpServer("").getMsg(indexMsgReqBean.getSid(), indexMsgReqBean.getUrl());
        rxManager.add((Disposable) msg.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(myObserver));
    }


    @Override
    public void upLocation(UpLocationReqBean upLocationReqBean, MyObserver myObserver) {
        // The Observable is raw here as well, so the result is cast to Disposable as in getMsg.
        Observable upLocation = NetWorkManager.getHttpServer("").upLocation(upLocationReqBean);
        rxManager.add((Disposable) upLocation.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(myObserver));
    }

    @Override
    public void stopRequest() {
        // Clears rxManager, the store to which each request above adds its subscription.
        rxManager.clear();
    }

}
