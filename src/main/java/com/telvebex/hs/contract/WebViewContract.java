package com.telvebex.hs.contract;

import com.telvebex.hs.base.mvp.BaseModel;
import com.telvebex.hs.base.mvp.BasePresenter;
import com.telvebex.hs.network.MyObserver;
import com.telvebex.hs.network.response.UploadResulte;

/**
 * Upload contract: the presenter takes a url, the Model uploads it, and the View gets a url string
 * back.
 */
public interface WebViewContract {

    interface View {
        void upLoadSuccess(String url);

    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void upLoad(String url);

    }

    abstract class Model extends BaseModel {
        public abstract void upload(String url, MyObserver<UploadResulte> myObserver);

    }
}
