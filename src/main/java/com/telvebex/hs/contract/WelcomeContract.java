/*
 * Contract for a welcome screen's pager list: neither getList takes a request bean, and the Model
 * reports a PagerResBean to its observer, the type the View receives in listSuccess.
 */
package com.telvebex.hs.contract;

import com.telvebex.hs.base.mvp.BaseModel;
import com.telvebex.hs.base.mvp.BasePresenter;
import com.telvebex.hs.network.MyObserver;
import com.telvebex.hs.network.response.PagerResBean;

public interface WelcomeContract {

    interface View {

        void listSuccess(PagerResBean pagerBeans);

    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getList();

    }

    abstract class Model extends BaseModel {
        public abstract void getList(MyObserver<PagerResBean> myObserver);

    }
}
