/*
 * Shows a paged, pull-to-refresh list of items filtered by two typed positions and the device
 * location. initUiAndListener wires the swipe layout and RecyclerView, binds LocationService1 and
 * subscribes to RxBus, and a LOCATION_SUCCESS event reaches MHandler, which stores the coordinates
 * and requests the current page. onRefresh reads both fields and requests page 0, and onLoadMore
 * requests the next page. The presenter answers through listSuccess or listError, and both post
 * message 0 so MHandler stops the spinners and decides whether load-more stays on. onDestroy
 * disposes the subscription, drops queued messages and unbinds the service.
 */
package com.telvebex.hs.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.telvebex.hs.R;
import com.telvebex.hs.activity.WebActivity;
import com.telvebex.hs.adapter.HomeNewAdapter;
import com.telvebex.hs.base.BaseFragment;
import com.telvebex.hs.contract.OrderListContract;
import com.telvebex.hs.event.EventTag;
import com.telvebex.hs.event.RxBus;
import com.telvebex.hs.event.TagEvent;
import com.telvebex.hs.listener.RecyclerviewOnItemOnClickListener;
import com.telvebex.hs.network.response.HomeItem;
import com.telvebex.hs.network.response.IndexRespBean;
import com.telvebex.hs.presenter.OrderListPresenterImpl;
import com.telvebex.hs.service.LocationService1;
import com.telvebex.hs.tools.StatusBarUtil;
import com.telvebex.hs.tools.StringUtil;
import com.telvebex.hs.widget.RecyclerViewEmpty;
import com.telvebex.hs.widget.TopBar;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseFragment<OrderListContract.View,OrderListContract.Presenter>
        implements OrderListContract.View
        , OnRefreshListener ,OnLoadMoreListener,RecyclerviewOnItemOnClickListener {
    public static OrderListFragment newInstance() {
        return new OrderListFragment();
    }


    @BindView(R.id.swipe_target)
    RecyclerViewEmpty recyclerViewEmpty;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    //刷新和加载更多布局
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.et_start)
    EditText et_start;
    @BindView(R.id.et_end)
    EditText et_end;
    /**
     * Search texts copied from et_start and et_end by bundAddress; until the first refresh or
     * search, requests carry null for them.
     */
    String sStartPosition;
    String cStartPosition;
    /**
     * Coordinates stay 0.0 until message 2 in MHandler sets them from a LOCATION_SUCCESS event.
     */
    double longitude;
    double latitude;


    //布局管理器
    LinearLayoutManager manager;

    //页码
    int pageNum;
    //集合

    List<HomeItem> mList;
    //适配器
    HomeNewAdapter mAdapter;
    //消息
    MHandler mHandler;

    @Override
    public int initContentView() {
        return R.layout.fragment_order_list;
    }
    @Override
    public void initUiAndListener() {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
        statusBar.getLayoutParams().height = statusBarHeight;

        // Created before initRxBus subscribes, because the subscription posts its messages to this
        // handler.
        mHandler = new MHandler(this);
        topBar.setLeftIcon(R.mipmap.back_whit);

        //布局管理器
        manager = new LinearLayoutManager(context);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        //初始化recyclerview
        recyclerViewEmpty.setLayoutManager(manager);
        recyclerViewEmpty.setHasFixedSize(true);
        // When scrolling stops and the list cannot move further down, load-more is triggered from
        // code, which leads to onLoadMore in the same way as a pull.
        recyclerViewEmpty.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //滑动到底部时自动加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });

        // mList is handed to the adapter, and listSuccess changes it in place and then notifies
        // the adapter.
        mList = new ArrayList<>();
        //创建adapter
        mAdapter = new HomeNewAdapter(context,mList);
        mAdapter.setItemOnClickListener(this);

        recyclerViewEmpty.setEmptyView(iv_empty);
        recyclerViewEmpty.setAdapter(mAdapter);

        //获取服务
        location();
        //监听Rxbus
        initRxBus();
    }

    private void location(){
        Intent intent = new Intent(context, LocationService1.class);
        // BIND_AUTO_CREATE creates LocationService1 if it is not running; the connection callbacks
        // are empty, so location arrives only through the RxBus event and never through the
        // binder.
        context.bindService(intent,mConnection, Context.BIND_AUTO_CREATE);
    }

    private void initRxBus(){
        // Only LOCATION_SUCCESS events are acted on; their bundle is forwarded as message 2, so
        // the coordinates are written and the request is made on the thread whose looper MHandler
        // uses.
        disposable = RxBus.getDefault().toDefaultFlowable(TagEvent.class, new Consumer<TagEvent>() {
            @Override
            public void accept(TagEvent tagEvent) throws Exception {
                if(tagEvent.getTag().equals(EventTag.LOCATION_SUCCESS)){
                    Message msg = Message.obtain();
                    msg.what = 2;
                    msg.setData(tagEvent.getData());
                    mHandler.sendMessage(msg);
                }
            }

        });
    }
    //监听刷新和加载更多
    @Override
    public void onLoadMore() {
        // The page number is raised before the request, so from page 0 this asks for page 1, using
        // the search texts and coordinates already stored.
        pageNum ++;
        presenter.getListFragment(pageNum,sStartPosition,cStartPosition,longitude,latitude);
    }
    @Override
    public void onRefresh() {
        // bundAddress runs first so the request uses the texts typed now; setting pageNum to 0
        // makes listSuccess clear the list before adding the new items.
        bundAddress();
        pageNum = 0 ;
        presenter.getListFragment(pageNum,sStartPosition,cStartPosition,longitude,latitude);
    }
    private int totalPage;
    @OnClick({R.id.im_search,R.id.iv_bottom})
    public void widgetOnClick(View v) {
        switch (v.getId()) {
            case R.id.im_search:
                // The InputMethodManager is looked up on each tap and kept in the public im field;
                // the cast treats context as an Activity to reach the focused view.
                im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                //隐藏键盘
                if (im != null && ((Activity)context).getCurrentFocus() != null)

                    im.hideSoftInputFromWindow(((Activity)context).getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Search is a refresh: it rereads both fields and restarts from page 0.
                onRefresh();
                break;
            case R.id.iv_bottom:
                WebActivity.start(context,"merchant/merchantUpgrade","");
                break;
            default:
                break;
        }

    }
    @Override
    public void listSuccess(IndexRespBean resp) {
        // On page 0 the old items are dropped, so a refresh replaces the list while later pages
        // add to it.
        if(pageNum == 0){
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
        mList.addAll(resp.getInformationList());
        mAdapter.notifyDataSetChanged();
        // Message 0 is queued rather than handled here; if this runs on MHandler's thread, the
        // message runs after the method returns, when totalPage already holds the new value.
        mHandler.sendEmptyMessage(0);
        totalPage = resp.getTotalPage();
    }


    @Override
    public void listError() {
        // The spinners stop, and a failed load-more page is asked for again by the next one.
        if (pageNum > 0) {
            pageNum--;
        }
        mHandler.sendEmptyMessage(0);
    }

    @Override
    public void onItemOnclick(View view, int position) {
        // position indexes mList directly, and the item's information id is appended to a fixed
        // path, so id 42 opens bizInformationList/detail/42.
        HomeItem homeItem = mList.get(position);
        String url = new StringBuffer("bizInformationList/detail/").append(homeItem.getInformationId()).toString();
        WebActivity.start(context,url,"");
    }

    @Override
    public OrderListContract.Presenter createPresenter() {
        return new OrderListPresenterImpl(context);
    }

    @Override
    public OrderListContract.View createView() {
        return this;
    }

    /**
     * Static and holding the fragment through a WeakReference, so queued messages do not keep the
     * fragment alive by themselves.
     */
    static class MHandler extends Handler{
        WeakReference<OrderListFragment> mFragment;
        MHandler(OrderListFragment fragment) {
            mFragment = new WeakReference<OrderListFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            OrderListFragment fragment = mFragment.get();
            switch (msg.what){
                case 0:
                    // Both spinners are checked on their own, because either a refresh or a
                    // load-more may have led to this message.
                    if (fragment.swipeToLoadLayout.isRefreshing()) {
                        fragment.swipeToLoadLayout.setRefreshing(false);
                    }

                    if (fragment.swipeToLoadLayout.isLoadingMore()) {
                        fragment.swipeToLoadLayout.setLoadingMore(false);
                    }
                    // The last page is reached when totalPage is at most pageNum + 1. For example,
                    // with totalPage 3, loading page 2 disables load-more, and so does totalPage 0.
                    if(fragment.totalPage <= (fragment.pageNum +1)){
                        fragment.swipeToLoadLayout.setLoadMoreEnabled(false);
                    }else {
                        fragment.swipeToLoadLayout.setLoadMoreEnabled(true);
                    }
                    break;
                case 1:
                    // Message 1 only queues message 0 again, so it ends the same way after one
                    // more pass through the queue.
                    sendEmptyMessage(0);
                    break;
                case 2:
                    Bundle data = msg.getData();
                    String address = data.getString("address");
                    String city = data.getString("city");
                    // Bundle.getDouble returns 0.0 for a missing key, so a bundle without
                    // coordinates leads to a request at 0.0, 0.0.
                    fragment.longitude = data.getDouble("longitude");
                    fragment.latitude = data.getDouble("latitude");
                    // The request reuses the current pageNum and the last search texts, so a
                    // location update fetches the page the list is on rather than page 0.
                    fragment.presenter.getListFragment(fragment.pageNum,fragment.sStartPosition,fragment.cStartPosition,fragment.longitude,fragment.latitude);
                    break;
                default:
                    break;
            }
        }
    }




    /**
     * Left empty; this fragment's clicks go through widgetOnClick, and item taps go through
     * onItemOnclick.
     */
    @Override
    public void onClick(View v) {

    }
    private Disposable disposable;
    public InputMethodManager im;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription is disposed first so no new events post to MHandler, then queued
        // messages are dropped, then the service is unbound.
        if(!disposable.isDisposed()){
            disposable.dispose();
        }
        mHandler.removeCallbacksAndMessages(null);
        context.unbindService(mConnection);
    }

    /**
     * Neither callback uses the IBinder; the binding keeps LocationService1 bound from location()
     * until onDestroy unbinds it.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    private void bundAddress(){
        // convert2Str turns each field's text into a String; the fields are read only here, so
        // edits take effect at the next refresh or search.
        sStartPosition = StringUtil.convert2Str(et_start.getText());
        cStartPosition = StringUtil.convert2Str(et_end.getText());
    }
}
