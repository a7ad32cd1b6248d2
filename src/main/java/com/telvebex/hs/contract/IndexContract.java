/*
 * Home screen MVP contract: the View receives banner, order-list, unread-message and app-version
 * results, the Presenter has one trigger per request, and the Model performs each request from a
 * request bean and reports the typed response to the MyObserver it is given. Presenter methods
 * take plain values such as a page number, coordinates or an address, while Model methods take
 * beans instead.
 */
package com.telvebex.hs.contract;

import com.telvebex.hs.base.mvp.BaseModel;
import com.telvebex.hs.base.mvp.BasePresenter;
import com.telvebex.hs.network.MyObserver;
import com.telvebex.hs.network.request.AppVersionReqBean;
import com.telvebex.hs.network.request.BaseReqBean;
import com.telvebex.hs.network.request.IndexMsgReqBean;
import com.telvebex.hs.network.request.IndexReqBean;
import com.telvebex.hs.network.request.UpLocationReqBean;
import com.telvebex.hs.network.response.AppVersionResBean;
import com.telvebex.hs.network.response.BannerRespBean;
import com.telvebex.hs.network.response.HomeItem;
import com.telvebex.hs.network.response.IndexRespBean;
import com.telvebex.hs.network.response.base.BaseRespBean;

import java.util.List;

public interface IndexContract {

    interface View {


        void bannerSuccess(BannerRespBean bannerRespBean);

        void listSuccess(IndexRespBean indexRespBean);

        void listError();

        void listNewSuccess(List<HomeItem> list);

        /**
         * In IndexFragment, code picks which order list a tap on the message opens, and an empty
         * msg hides the message.
         */
        void msgSuccess(int code,String msg);

        void appVersionSuccess(String version);



    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getBanner();

        /**
         * IndexFragment passes a zero-based page, 0 meaning a refresh, and 0.0 coordinates until a
         * location has arrived.
         */
        public abstract void getList(int pageNum, double longitude, double latitude);

        public abstract void informationList(double longitude, double latitude);
        public abstract void getMsg();

        public abstract void upLocation(double longitude, double latitude, String address);

        public abstract void getAndroidVersion();

    }

    abstract class Model extends BaseModel {
        public abstract void bannerList(BaseReqBean reqBean, MyObserver<BannerRespBean> myObserver);

        public abstract void index(IndexReqBean reqBean, MyObserver<IndexRespBean> myObserver);

        public abstract void informationList(IndexReqBean reqBean, MyObserver<IndexRespBean> myObserver);

        public abstract void getMsg(IndexMsgReqBean reqBean, MyObserver<BaseRespBean> myObserver);

        public abstract void upLocation(UpLocationReqBean reqBean, MyObserver<BaseRespBean> myObserver);

        public abstract void getAndroidVersion(AppVersionReqBean reqBean, MyObserver<AppVersionResBean> myObserver);
    }
}
