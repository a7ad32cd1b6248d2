/*
 * Loads pager content for the welcome screen. getList asks WelcomeModelImpl for the list without a
 * request bean and hands the body to the view's listSuccess. onViewDestroy stops any model
 * requests.
 */
package com.telvebex.hs.presenter;

import android.content.Context;

import com.telvebex.hs.contract.WelcomeContract;
import com.telvebex.hs.model.WelcomeModelImpl;
import com.telvebex.hs.network.MyObserver;
import com.telvebex.hs.network.response.PagerResBean;
import com.telvebex.hs.network.response.base.BaseRespBean;

public class WelcomePresenterImpl extends WelcomeContract.Presenter {
    Context context;
    WelcomeModelImpl model;

    public WelcomePresenterImpl(Context context) {
        this.context = context;
        // The inherited accessToken is passed to the model when the presenter is built.
        model = WelcomeModelImpl.getInstance(accessToken);
    }

    @Override
    public void getList() {
        MyObserver<PagerResBean> observer = new MyObserver<PagerResBean>(context) {
            @Override
            protected void onSuccess(BaseRespBean<PagerResBean> bean)  {
                getView().listSuccess(bean.getBody());
            }

            @Override
            protected void onFailure(Throwable e, String error, int code) {
            }
        };
        // No request parameters are sent; the observer alone carries the result back.
        model.getList(observer);
    }

    @Override
    protected void onViewDestroy() {
        if(model!=null){
            model.stopRequest();
        }
    }
}
