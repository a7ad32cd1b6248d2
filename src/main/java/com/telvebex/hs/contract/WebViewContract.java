package com.telvebex.hs.contract;

import com.telvebex.hs.base.mvp.BaseModel;
import com.telvebex.hs.base.mvp.BasePresenter;
import com.telvebex.hs.network.MyObserver;
import com.telvebex.hs.network.response.UploadResulte;

/**
 * Upload contract: the presenter takes a file path, the Model uploads the file, and the View gets the
 * server's file name back.
 */
public interface WebViewContract {

    interface View {
        void upLoadSuccess(String fileName);

    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void upLoad(String path);

    }

    abstract class Model extends BaseModel {
        public abstract void upload(String path, MyObserver<UploadResulte> myObserver);

    }
}
