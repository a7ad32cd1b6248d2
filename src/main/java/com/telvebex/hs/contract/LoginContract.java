/*
 * Login MVP contract: the Presenter takes a name and password, the Model sends a LoginReqBean and
 * reports a LoginRespBean to its observer, and the View's single callback is startMain.
 */
package com.telvebex.hs.contract;

import com.telvebex.hs.base.mvp.BaseModel;
import com.telvebex.hs.base.mvp.BasePresenter;
import com.telvebex.hs.network.MyObserver;
import com.telvebex.hs.network.request.LoginReqBean;
import com.telvebex.hs.network.response.LoginRespBean;

public interface LoginContract {

    interface View {


        void startMain();

    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getData(String name, String password);

    }

    abstract class Model extends BaseModel {
        public abstract void login(LoginReqBean reqBean, MyObserver<LoginRespBean> myObserver);
    }
}
