/*
 * Uploads a file for the web view screen. upLoad passes a local path to WebViewModelImpl and
 * returns the uploaded file name to the view through upLoadSuccess. onViewDestroy stops the
 * model's requests.
 */
package com.telvebex.hs.presenter;

import android.content.Context;

import com.telvebex.hs.contract.WebViewContract;
import com.telvebex.hs.model.WebViewModelImpl;
import com.telvebex.hs.network.MyObserver;
import com.telvebex.hs.network.response.UploadResulte;
import com.telvebex.hs.network.response.base.BaseRespBean;

public class WebViewPresenterImpl extends WebViewContract.Presenter {
    Context context;
    WebViewModelImpl webViewModel;

    public WebViewPresenterImpl(Context context) {
        this.context = context;
        webViewModel = WebViewModelImpl.getInstance();
    }

    @Override
    public void upLoad(String path) {
        MyObserver<UploadResulte> observer = new MyObserver<UploadResulte>(context) {
            @Override
            protected void onSuccess(BaseRespBean<UploadResulte> bean) {
                // Only the file name from the UploadResulte body reaches the view.
                UploadResulte resulte = bean.getBody();
                getView().upLoadSuccess(resulte.getFileName());
            }

            @Override
            protected void onFailure(Throwable e, String error, int code) {
            }
        };
        // The path is passed as given; nothing here checks that it is non-null or names an
        // existing file.
        webViewModel.upload(path,observer);
    }

    @Override
    protected void onViewDestroy() {
        if (webViewModel != null){
            webViewModel.stopRequest();
        }
    }
}
