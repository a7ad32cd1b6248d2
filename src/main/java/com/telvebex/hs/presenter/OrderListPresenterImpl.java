/*
 * Fetches paged order lists. getList and getListFragment build the same IndexReqBean from a page
 * number, two start positions and coordinates. They differ only in calling orderList or
 * orderListFragment on OrderListModelImpl. Both report the body through listSuccess and any
 * failure through listError.
 */
package com.telvebex.hs.presenter;

import android.content.Context;

import com.telvebex.hs.contract.OrderListContract;
import com.telvebex.hs.model.OrderListModelImpl;
import com.telvebex.hs.network.MyObserver;
import com.telvebex.hs.network.request.IndexReqBean;
import com.telvebex.hs.network.response.IndexRespBean;
import com.telvebex.hs.network.response.base.BaseRespBean;
import com.telvebex.hs.tools.StringUtil;

/*
 *首页列表
 */
public class OrderListPresenterImpl extends OrderListContract.Presenter {

    Context context;
    OrderListModelImpl orderListModel;

    public OrderListPresenterImpl(Context context) {
        this.context = context;
        // The inherited accessToken is read once here, when the model instance is fetched.
        orderListModel = OrderListModelImpl.getInstance(accessToken);
    }

    @Override
    protected void onViewDestroy() {

    }


    @Override
    public void getList(int pageNum, String sStartPosition, String cStartPosition, double lng, double lat) {
        IndexReqBean reqBean = new IndexReqBean();
        reqBean.setPageNum(pageNum);
        // Both start positions are passed through unchanged, with no check for null or empty
        // values.
        reqBean.setsStartPosition(sStartPosition);
        reqBean.setcStartPosition(cStartPosition);
        // Coordinates are joined as longitude, comma, latitude, the same format IndexPresenterImpl
        // uses.
        reqBean.setLongitudeAndLatitude(StringUtil.double2Str(lng) + "," + StringUtil.double2Str(lat));
        MyObserver<IndexRespBean> observer = new MyObserver<IndexRespBean>(context) {
            @Override
            protected void onSuccess(BaseRespBean<IndexRespBean> bean) {
                getView().listSuccess(bean.getBody());
            }

            @Override
            protected void onFailure(Throwable e, String error, int code) {
                getView().listError();
            }
        };
        orderListModel.orderList(reqBean, observer);
    }

    @Override
    public void getListFragment(int pageNum, String sStartPosition, String cStartPosition, double lng, double lat) {
        IndexReqBean reqBean = new IndexReqBean();
        reqBean.setPageNum(pageNum);
        reqBean.setsStartPosition(sStartPosition);
        reqBean.setcStartPosition(cStartPosition);
        // Built exactly as in getList, so any change to the request format has to be made in both
        // methods.
        reqBean.setLongitudeAndLatitude(StringUtil.double2Str(lng) + "," + StringUtil.double2Str(lat));
        MyObserver<IndexRespBean> observer = new MyObserver<IndexRespBean>(context) {
            @Override
            protected void onSuccess(BaseRespBean<IndexRespBean> bean) {
                getView().listSuccess(bean.getBody());
            }

            @Override
            protected void onFailure(Throwable e, String error, int code) {
                getView().listError();
            }
        };
        // Only the model method differs from getList; the view callbacks are the same.
        orderListModel.orderListFragment(reqBean, observer);
    }
}
