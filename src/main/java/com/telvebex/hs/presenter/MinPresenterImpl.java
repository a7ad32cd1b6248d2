/*
 * Loads MinRespBean data for the view of MinContract. getData sends a bare request carrying only
 * the stored session token and passes the response body to dataSuccess. onViewDestroy does nothing
 * here.
 */
package com.telvebex.hs.presenter;

import android.content.Context;

import com.telvebex.hs.contract.MinContract;
import com.telvebex.hs.model.MinModelImpl;
import com.telvebex.hs.network.MyObserver;
import com.telvebex.hs.network.request.BaseReqBean;
import com.telvebex.hs.network.response.MinRespBean;
import com.telvebex.hs.network.response.base.BaseRespBean;
import com.telvebex.hs.tools.SPUserInfo;

public class MinPresenterImpl extends MinContract.Presenter {

    Context context;
    MinModelImpl minModel;

    public MinPresenterImpl(Context context) {
        this.context = context;
        minModel = MinModelImpl.getInstance();
    }

    @Override
    public void getData() {
        MyObserver<MinRespBean> observer = new MyObserver<MinRespBean>(context) {
            @Override
            protected void onSuccess(BaseRespBean<MinRespBean> bean) {
                getView().dataSuccess(bean.getBody());
            }

            @Override
            protected void onFailure(Throwable e, String error, int code) {

            }
        };
        BaseReqBean reqBean = new BaseReqBean();
        // The sid is read from SPUserInfo on every call, so a token saved after this presenter was
        // created is still used.
        reqBean.setSid(SPUserInfo.getToken(context));
        minModel.getData(reqBean, observer);
    }

    @Override
    protected void onViewDestroy() {

    }
}
