/*
 * Phone sign-up contract with one Presenter method per step: sending a code to a phone, checking a
 * phone and code pair, and registering with phone, password and code. The View has a success
 * callback per step and one shared postError with a code and message; the Model's register reports
 * a LoginRespBean, the other two a plain BaseRespBean.
 */
package com.telvebex.hs.contract;

import com.telvebex.hs.base.mvp.BaseModel;
import com.telvebex.hs.base.mvp.BasePresenter;
import com.telvebex.hs.network.MyObserver;
import com.telvebex.hs.network.request.RegisterReqBean;
import com.telvebex.hs.network.response.LoginRespBean;
import com.telvebex.hs.network.response.base.BaseRespBean;

public interface RegisterContract {

    interface View {


        void sendCodeSuccess();

        void checkCodeSuccess();

        void registerSuccess();

        void postError(int code, String msg);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void sendCode(String phone);

        public abstract void checkCode(String phone, String code);

        public abstract void register(String phone, String password, String code);

    }

    abstract class Model extends BaseModel {

        public abstract void sendCode(RegisterReqBean reqBean, MyObserver<BaseRespBean> myObserver);

        public abstract void checkCode(RegisterReqBean reqBean, MyObserver<BaseRespBean> myObserver);

        public abstract void register(RegisterReqBean reqBean, MyObserver<LoginRespBean> myObserver);
    }
}
