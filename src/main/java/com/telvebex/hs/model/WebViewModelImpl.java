/*
 * Uploads a local file as a multipart form part named file through NetWorkManager's uploadImage
 * endpoint. It subscribes on the io scheduler and delivers the UploadResulte to the caller's
 * observer on the main thread. The subscription goes into the inherited rxManager, which
 * stopRequest clears. getInstance returns one lazily created shared instance.
 */
package com.telvebex.hs.model;

import com.telvebex.hs.contract.WebViewContract;
import com.telvebex.hs.network.MyObserver;
import com.telvebex.hs.network.NetWorkManager;
import com.telvebex.hs.network.response.base.BaseRespBean;
import com.telvebex.hs.network.response.UploadResulte;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class WebViewModelImpl extends WebViewContract.Model {

    private static WebViewModelImpl mInstance;

    private WebViewModelImpl() {
    }

    public static WebViewModelImpl getInstance() {
        if (mInstance == null) {
            synchronized (WebViewModelImpl.class) {
                if (mInstance == null) {
                    mInstance = new WebViewModelImpl();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void upload(String path, MyObserver<UploadResulte> observer) {
        // OkHttp reads the file only when it writes the request body, so nothing here checks that
        // the path exists.
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part uses the file's own name as its filename.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(),requestFile);
        Observable<BaseRespBean<UploadResulte>> uploadImage = NetWorkManager.getHttpServer("").uploadImage(body);
        rxManager.add(uploadImage.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    @Override
    public void stopRequest() {
        rxManager.clear();
    }

}
