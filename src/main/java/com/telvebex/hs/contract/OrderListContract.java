/*
 * Contract for the searched order list: the Presenter takes a page, the two position texts and
 * coordinates, and the Model sends an IndexReqBean and reports an IndexRespBean to its observer,
 * the type the View gets in listSuccess; listError carries no details.
 */
package com.telvebex.hs.contract;

import com.telvebex.hs.base.mvp.BaseModel;
import com.telvebex.hs.base.mvp.BasePresenter;
import com.telvebex.hs.network.MyObserver;
import com.telvebex.hs.network.request.IndexReqBean;
import com.telvebex.hs.network.response.IndexRespBean;

public interface OrderListContract {

    interface View {


        void listError();

        void listSuccess(IndexRespBean indexRespBean);


    }

    abstract class Presenter extends BasePresenter<View> {



        /**
         * Both positions arrive as the raw text of the search fields, so either one may be empty.
         */
        public abstract void getList(int pageNum, String sStartPosition, String cStartPosition, double longitude, double latitude);
        /**
         * Takes the same arguments as getList; the Model has a matching orderListFragment with the
         * same bean types.
         */
        public abstract void getListFragment(int pageNum, String sStartPosition, String cStartPosition, double longitude, double latitude);



    }

    abstract class Model extends BaseModel {

        public abstract void orderList(IndexReqBean reqBean, MyObserver<IndexRespBean> myObserver);
        public abstract void orderListFragment(IndexReqBean reqBean, MyObserver<IndexRespBean> myObserver);

    }
}
