/*
 * Runs two order list requests, orderList and orderListFragment, which take the same IndexReqBean
 * and return IndexRespBean but call separate endpoints. Both subscribe on the io scheduler and
 * deliver on the main thread to the caller's MyObserver. Both add their subscription to the
 * inherited rxManager, which stopRequest clears. getInstance returns one shared instance.
 */
package com.telvebex.hs.model;

import com.telvebex.hs.contract.OrderListContract;
import com.telvebex.hs.network.MyObserver;
import com.telvebex.hs.network.NetWorkManager;
import com.telvebex.hs.network.response.base.BaseRespBean;
import com.telvebex.hs.network.request.IndexReqBean;
import com.telvebex.hs.network.response.IndexRespBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderListModelImpl extends OrderListContract.Model {

    private static OrderListModelImpl mInstance;

    private OrderListModelImpl() {
    }

    /**
     * Lazily creates the single instance under a class lock, checking for null again inside the
     * lock.
     */
    public static OrderListModelImpl getInstance(String sid) {
        if (mInstance == null) {
            synchronized (OrderListModelImpl.class) {
                if (mInstance == null) {
                    mInstance = new OrderListModelImpl();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void orderList(IndexReqBean indexReqBean, MyObserver<IndexRespBean> observer) {
        Observable<BaseRespBean<IndexRespBean>> indexRespBeanObservable = NetWorkManager.getHttpServer("").orderList(indexReqBean);
        rxManager.add(indexRespBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    @Override
    public void orderListFragment(IndexReqBean indexReqBean, MyObserver<IndexRespBean> observer) {
        // Uses the same pipeline as orderList; only the server method differs.
        Observable<BaseRespBean<IndexRespBean>> indexRespBeanObservable = NetWorkManager.getHttpServer("").orderListFragment(indexReqBean);
        rxManager.add(indexRespBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    @Override
    public void stopRequest() {
        // Clears the subscriptions from both order list calls together.
        rxManager.clear();
    }

}
