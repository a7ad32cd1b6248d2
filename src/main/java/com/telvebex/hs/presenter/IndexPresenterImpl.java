/*
 * Backs the home screen. Each public method builds a request bean and wraps the view callback in a
 * MyObserver bound to the stored Context. It then hands both to the IndexModelImpl fetched in the
 * constructor. Results reach the view only through getView() callbacks such as bannerSuccess,
 * listSuccess, msgSuccess and appVersionSuccess. onViewDestroy asks the model to stop its requests
 * once the view goes away.
 */
package com.telvebex.hs.presenter;

import android.content.Context;

import com.telvebex.hs.contract.IndexContract;
import com.telvebex.hs.model.IndexModelImpl;
import com.telvebex.hs.network.MyObserver;
import com.telvebex.hs.network.request.AppVersionReqBean;
import com.telvebex.hs.network.request.BaseReqBean;
import com.telvebex.hs.network.request.IndexMsgReqBean;
import com.telvebex.hs.network.request.IndexReqBean;
import com.telvebex.hs.network.request.UpLocationReqBean;
import com.telvebex.hs.network.response.AppVersionResBean;
import com.telvebex.hs.network.response.BannerRespBean;
import com.telvebex.hs.network.response.IndexRespBean;
import com.telvebex.hs.network.response.base.BaseRespBean;
import com.telvebex.hs.tools.SPUserInfo;
import com.telvebex.hs.tools.StringUtil;

/**
 * 首页
 */
public class IndexPresenterImpl extends IndexContract.Presenter {

    /**
     * Handed to every MyObserver and to SPUserInfo when the stored session token is read.
     */
    Context context;
    IndexModelImpl indexModel;

    public IndexPresenterImpl(Context context) {
        this.context = context;
        // accessToken is not declared in this class, so it is inherited. Its value at construction
        // time is what the model instance receives.
        indexModel = IndexModelImpl.getInstance(accessToken);
    }

    @Override
    public void getBanner() {
        MyObserver<BannerRespBean> observer = new MyObserver<BannerRespBean>(context) {
            @Override
            protected void onSuccess(BaseRespBean<BannerRespBean> bean) {
                getView().bannerSuccess(bean.getBody());
            }

            @Override
            protected void onFailure(Throwable e, String error, int code) {

            }
        };
        // The banner call sends an empty BaseReqBean with no sid set.
        BaseReqBean reqBean = new BaseReqBean();
        indexModel.bannerList(reqBean, observer);
    }

    @Override
    public void getList(int pageNum, double lng, double lat) {
        IndexReqBean reqBean = new IndexReqBean();
        reqBean.setPageNum(pageNum);
        // Longitude comes first, then a comma, then latitude, all in a single string field.
        reqBean.setLongitudeAndLatitude(StringUtil.double2Str(lng) + "," + StringUtil.double2Str(lat));
        MyObserver<IndexRespBean> observer = new MyObserver<IndexRespBean>(context) {
            @Override
            protected void onSuccess(BaseRespBean<IndexRespBean> bean) {
                getView().listSuccess(bean.getBody());
            }

            @Override
            protected void onFailure(Throwable e, String error, int code) {
                // Failures reach the view as listError, without the code or message.
                getView().listError();
            }
        };
        indexModel.index(reqBean, observer);
    }

    @Override
    public void upLocation(double lng, double lat, String poiName) {
        UpLocationReqBean reqBean = new UpLocationReqBean();
        // The token is read from SPUserInfo both here and again in the guard below.
        reqBean.setSid(SPUserInfo.getToken(context));
        reqBean.setLng(StringUtil.double2Str(lng));
        reqBean.setLat(StringUtil.double2Str(lat));
        reqBean.setPoiName(poiName);
        MyObserver observer = new MyObserver(context) {
            @Override
            protected void onSuccess(BaseRespBean bean) {
            }

            @Override
            protected void onFailure(Throwable e, String error, int code) {

            }

            @Override
            protected void onStart() {
            }
        };
        // The bean is always built, but the request is sent only when a stored token exists. With
        // an empty or absent token, the observer is never handed to the model.
        if (!StringUtil.isEmpty(SPUserInfo.getToken(context)))
            indexModel.upLocation(reqBean, observer);
    }


    @Override
    public void getMsg() {
        IndexMsgReqBean reqBean = new IndexMsgReqBean();
        reqBean.setSid(SPUserInfo.getToken(context));
        // The url field is fixed to message for this call.
        reqBean.setUrl("message");
        MyObserver observer = new MyObserver(context) {
            @Override
            protected void onSuccess(BaseRespBean bean) {
                getView().msgSuccess(bean.getCode(), bean.getMsg());
            }

            @Override
            protected void onFailure(Throwable e, String error, int code) {
                // Failures also go through msgSuccess, carrying the error code and text. The view
                // must tell the outcomes apart by code rather than by which callback fired.
                getView().msgSuccess(code,error);
            }

            @Override
            protected void onStart() {
            }
        };
        indexModel.getMsg(reqBean, observer);
    }

    @Override
    public void informationList(double lng, double lat) {
        IndexReqBean reqBean = new IndexReqBean();
        // Unlike getList, no page number is set here; only the coordinates are sent.
        reqBean.setLongitudeAndLatitude(StringUtil.double2Str(lng) + "," + StringUtil.double2Str(lat));
        MyObserver<IndexRespBean> observer = new MyObserver<IndexRespBean>(context) {
            @Override
            protected void onSuccess(BaseRespBean<IndexRespBean> bean) {
                // Only the information list from the body is passed on.
                getView().listNewSuccess(bean.getBody().getInformationList());
            }

            @Override
            protected void onFailure(Throwable e, String error, int code) {
            }
        };
        indexModel.informationList(reqBean, observer);
    }

    @Override
    public void getAndroidVersion() {
        AppVersionReqBean appVersionReqBean = new AppVersionReqBean();
        // The request type is fixed to the string 1, and only the edition field of the reply
        // reaches the view.
        appVersionReqBean.setType("1");
        MyObserver<AppVersionResBean> observer = new MyObserver<AppVersionResBean>(context) {
            @Override
            protected void onSuccess(BaseRespBean<AppVersionResBean> bean) {
                getView().appVersionSuccess(bean.getBody().getEdition());
            }

            @Override
            protected void onFailure(Throwable e, String error, int code) {

            }
        };
        indexModel.getAndroidVersion(appVersionReqBean, observer);
    }

    @Override
    protected void onViewDestroy() {
        // Stops the model's requests when the view is destroyed, and is skipped if no model was
        // set.
        if (indexModel != null) {
            indexModel.stopRequest();
        }
    }
}
