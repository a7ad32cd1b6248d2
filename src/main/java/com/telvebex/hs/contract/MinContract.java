/*
 * Contract for a screen loaded by one call: Presenter getData takes no arguments, Model getData
 * takes a BaseReqBean and an observer for a MinRespBean, and the View receives that type in
 * dataSuccess.
 */
package com.telvebex.hs.contract;

import com.telvebex.hs.base.mvp.BaseModel;
import com.telvebex.hs.base.mvp.BasePresenter;
import com.telvebex.hs.network.MyObserver;
import com.telvebex.hs.network.request.BaseReqBean;
import com.telvebex.hs.network.response.MinRespBean;

public interface MinContract {

    interface View {


        void dataSuccess(MinRespBean minRespBean);

    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getData();

    }

    abstract class Model extends BaseModel {
        public abstract void getData(BaseReqBean reqBean, MyObserver<MinRespBean> myObserver);

    }
}
