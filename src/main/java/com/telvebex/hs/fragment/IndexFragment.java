/*
 * Home screen that shows a banner carousel and a paged, pull-to-refresh order list, fed by
 * IndexPresenterImpl through the IndexContract.View callbacks. On create it binds LocationService
 * and subscribes to RxBus; a LOCATION_SUCCESS event goes to MHandler, which stores the
 * coordinates, passes them to the host activity and, while the city text is empty, loads the list.
 * pageNum is zero-based: onRefresh sets it to 0, onLoadMore increments it and listError steps it
 * back. Each list result or failure posts message 0, which stops the spinners and turns load-more
 * on or off from totalPage.
 */
package com.telvebex.hs.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.BannerXSX;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.CardTransformer;
import com.telvebex.hs.R;
import com.telvebex.hs.activity.OrderListActivity;
import com.telvebex.hs.activity.WebActivity;
import com.telvebex.hs.adapter.HomeAdapter;
import com.telvebex.hs.base.BaseFragment;
import com.telvebex.hs.contract.IndexContract;
import com.telvebex.hs.event.EventTag;
import com.telvebex.hs.event.RxBus;
import com.telvebex.hs.event.TagEvent;
import com.telvebex.hs.listener.RecyclerviewOnItemOnClickListener;
import com.telvebex.hs.loader.GlideImageLoader;
import com.telvebex.hs.network.response.BannerRespBean;
import com.telvebex.hs.network.response.HomeItem;
import com.telvebex.hs.network.response.IndexRespBean;
import com.telvebex.hs.network.response.OrderList;
import com.telvebex.hs.presenter.IndexPresenterImpl;
import com.telvebex.hs.service.LocationService;
import com.telvebex.hs.tools.SPUserInfo;
import com.telvebex.hs.tools.StatusBarUtil;
import com.telvebex.hs.tools.StringUtil;
import com.telvebex.hs.widget.RecyclerViewEmpty;
import com.telvebex.hs.widget.TopBar;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends BaseFragment<IndexContract.View, IndexContract.Presenter> implements IndexContract.View,
        OnBannerListener, OnRefreshListener, OnLoadMoreListener, RecyclerviewOnItemOnClickListener {

    /**
     * Set in onAttach only when the host activity implements OnFragmentInteractionListener; null
     * otherwise.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Created only if null in initUiAndListener, so a recreated view reuses the same list objects.
     */
    private List<String> imgList;
    private List<String> titleList;
    List<Integer> bannerList;
    List<String> bannerTitles;
    /**
     * Last location from a LOCATION_SUCCESS event, 0.0 until one arrives; every list request in
     * this class sends these values.
     */
    double longitude, latitude;
    /**
     * Page count from the last successful list response; it stays 0 before one, which makes
     * message 0 disable load-more.
     */
    private int totalPage;
    /**
     * Zero-based index of the page last requested.
     */
    int pageNum;
    MHandler mHandler;
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.banner)
    BannerXSX banner;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.swipe_target)
    RecyclerViewEmpty recyclerViewEmpty;
    /**
     * Orders shown by mAdapter, which is built over this list in initUiAndListener; page 0
     * replaces its contents, later pages append.
     */
    List<OrderList> mList;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.et_start)
    EditText et_start;
    @BindView(R.id.et_end)
    EditText et_end;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    LinearLayoutManager manager;
    HomeAdapter mAdapter;
    private Disposable disposable;
    /**
     * Code from the last msgSuccess; 1 makes a tap on tv_msg open the release list, any other
     * value the receipt list.
     */
    int code;

    public IndexFragment() {
    }

    public static IndexFragment newInstance(String param1, String param2) {
        IndexFragment fragment = new IndexFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initRxBus, whose consumer posts location events to mHandler.
        mHandler = new MHandler(this);
        // The activity is attached by onCreate, so getActivity() can bind here; onDestroy unbinds
        // with the same mConnection.
        location();
        initRxBus();
        bannerList = new ArrayList<>();
        bannerList.add(R.mipmap.banner1);
        bannerList.add(R.mipmap.banner1);
        bannerTitles = new ArrayList<>();
        bannerTitles.add("上门回收废品上线啦！");
        bannerTitles.add("上门回收废品上线啦！");
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_index;
    }

    @Override
    public void initUiAndListener() {
        // setCompoundDrawables draws nothing without bounds, unlike the WithIntrinsicBounds
        // variant, so the bounds are set first.
        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.location);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        topBar.getTv_left().setCompoundDrawables(drawable, null, null, null);

        // Sizes the placeholder view to the status bar height so the content starts below it.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
        statusBar.getLayoutParams().height = statusBarHeight;
        if (imgList == null)
            imgList = new ArrayList<>();
        if (titleList == null) {
            titleList = new ArrayList<>();
        }
        banner.setOnBannerListener(this);
        banner.setBannerStyle(1);
        banner.setBannerAnimation2(CardTransformer.class);
        banner.setOffscreenPageLimit(2);
        // The banner is requested on every view creation; bannerSuccess clears and refills the
        // lists each time.
        presenter.getBanner();
        swipeToLoadLayout.setOnRefreshListener(IndexFragment.this);
        swipeToLoadLayout.setOnLoadMoreListener(IndexFragment.this);
        manager = new LinearLayoutManager(context);
        recyclerViewEmpty.setLayoutManager(manager);
        recyclerViewEmpty.setHasFixedSize(true);
        recyclerViewEmpty.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Reached the bottom while idle: start loading the next page
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }

        });
        mList = new ArrayList<>();
        mAdapter = new HomeAdapter(context, mList);
        mAdapter.setItemOnClickListener(this);
        recyclerViewEmpty.setAdapter(mAdapter);
        recyclerViewEmpty.setEmptyView(iv_empty);

        // Refresh works only while the app bar is fully expanded at offset 0; a collapsed bar,
        // with a negative offset such as -120, disables the layout so a downward drag in the list
        // does not start a refresh.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    swipeToLoadLayout.setEnabled(true);
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setEnabled(false);
                    swipeToLoadLayout.setRefreshEnabled(false);
                }

            }
        });
    }


    @Override
    public void bannerSuccess(BannerRespBean bannerRespBean) {
        // Titles are added in step with images, so index i of titleList belongs to index i of
        // imgList. A recreated view asks again, so the lists start empty.
        imgList.clear();
        titleList.clear();
        for (BannerRespBean.BannerBean s : bannerRespBean.getHomeList()) {
            // Each picture URL is the fixed image-host prefix plus the server's relative
            // pictureUrl.
            imgList.add("http://images.example/kaptcha/" + s.getPictureUrl());
            titleList.add(s.getHomeSetName());
        }
        //设置轮播要显示的标题和图片对应（如果不传默认不显示标题）
        banner.setImages(imgList)
                .setBannerTitles(titleList)
                //设置图片加载器
                .setImageLoader(new GlideImageLoader())
                .start();
    }

    @Override
    public void listSuccess(IndexRespBean indexRespBean) {
        // Page 0 means a refresh, so the old rows are dropped before the new page is appended.
        if (pageNum == 0) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
        mList.addAll(indexRespBean.getOrderList());
        mAdapter.notifyDataSetChanged();
        // Message 0 is queued, not run inline; when this callback is on the handler's thread,
        // totalPage from the next line is already set by the time the handler reads it.
        mHandler.sendEmptyMessage(0);
        totalPage = indexRespBean.getTotalPage();
    }

    @Override
    public void listError() {
        // Failures still stop the refresh and load-more spinners. A failed load-more page is
        // asked for again by the next one.
        if (pageNum > 0) {
            pageNum--;
        }
        mHandler.sendEmptyMessage(0);
    }

    @Override
    public void listNewSuccess(List<HomeItem> list) {

    }

    @Override
    public void msgSuccess(int code, String msg) {
        this.code = code;
        // An empty msg hides tv_msg; otherwise it shows the text, and code chooses its tap target
        // in onClick.
        if (StringUtil.isEmpty(msg)) {
            tv_msg.setVisibility(View.GONE);
        } else {
            tv_msg.setVisibility(View.VISIBLE);
            tv_msg.setText(msg);
        }
    }

    @Override
    public void appVersionSuccess(String version) {

    }

    @OnClick({R.id.im_search, R.id.tv_msg})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_search:
                // The raw text of both fields is passed on, so either may be empty.
                String start = StringUtil.convert2Str(et_start.getText());
                String end = StringUtil.convert2Str(et_end.getText());
                OrderListActivity.start(context, start, end);
                break;
            case R.id.tv_msg:
                String url = code == 1 ? "orderList/orderReleaseList" : "orderList/orderReceiptList";
                WebActivity.start(context, url, "");
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; if it fails, listError steps it back, so with pageNum 2
        // a failed page 3 leaves it at 2 and the next load-more asks for 3 again.
        pageNum++;
        presenter.getList(pageNum, longitude, latitude);
    }

    @Override
    public void onRefresh() {
        // Page 0 tells listSuccess to replace the list rather than append.
        pageNum = 0;
        presenter.getList(pageNum, longitude, latitude);
    }

    @Override
    public IndexContract.View createView() {
        return this;
    }

    @Override
    public IndexContract.Presenter createPresenter() {
        return new IndexPresenterImpl(context);
    }

    @Override
    public void OnBannerClick(int position) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay runs only between onStart and onStop, so the carousel does not advance while
        // the fragment is stopped.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each spinner is reset only if active, the same check message 0 makes, so a reply
        // arriving after the pause does no harm.
        if (swipeToLoadLayout.isRefreshing())
            swipeToLoadLayout.setRefreshing(false);
        if (swipeToLoadLayout.isLoadingMore())
            swipeToLoadLayout.setLoadingMore(false);

    }

    @Override
    public void onResume() {
        // The message text is requested on each resume, but only when a login token is stored.
        if (!StringUtil.isEmpty(SPUserInfo.getToken(context)))
            presenter.getMsg();
        super.onResume();
    }

    @Override
    public void onItemOnclick(View v, int position) {
        // position indexes mList directly; an order with id 42 gives the path
        // orderList/orderDetail/42/accept.
        OrderList orderList = mList.get(position);
        StringBuffer sb = new StringBuffer();
        sb.append("orderList/")
                .append("orderDetail/")
                .append(orderList.getOrerId()).append("/")
                .append("accept");

        WebActivity.start(context, sb.toString(), "");


    }

    /**
     * Static and holding the fragment weakly, so queued messages do not keep a destroyed fragment
     * alive; onDestroy also clears the queue. Message 0 settles the list UI, 1 posts 0 again, and
     * 2 applies a location bundle.
     */
    static class MHandler extends Handler {
        WeakReference<IndexFragment> mFragment;

        MHandler(IndexFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            IndexFragment fragment = mFragment.get();
            switch (msg.what) {
                // Defers the work of case 0 by one more pass through the queue.
                case 1:
                    sendEmptyMessage(0);
                    break;
                case 0:
                    if (fragment.swipeToLoadLayout.isRefreshing())
                        fragment.swipeToLoadLayout.setRefreshing(false);
                    if (fragment.swipeToLoadLayout.isLoadingMore())
                        fragment.swipeToLoadLayout.setLoadingMore(false);
                    // pageNum is zero-based. With totalPage 3, load-more is turned off once
                    // pageNum reaches 2, and with totalPage 0 at once.
                    if (fragment.totalPage <= fragment.pageNum + 1) {
                        fragment.swipeToLoadLayout.setLoadMoreEnabled(false);
                    } else {
                        fragment.swipeToLoadLayout.setLoadMoreEnabled(true);
                    }
                    break;

                case 2:
                    // The bundle from a LOCATION_SUCCESS event holds address, city, longitude and
                    // latitude.
                    Bundle bundle = msg.getData();
                    String address = bundle.getString("address");
                    String city = bundle.getString("city");
                    fragment.longitude = bundle.getDouble("longitude");
                    fragment.latitude = bundle.getDouble("latitude");
                    // Longitude then latitude, joined by a comma, is the text handed to the host
                    // activity.
                    String location = StringUtil.double2Str(fragment.longitude) + "," + StringUtil.double2Str(fragment.latitude);
                    fragment.onLocationPressed(location);
                    // An empty city label means no list has been loaded for a location yet, so the
                    // first fix loads the list at the current pageNum and sets the city; later
                    // fixes only update the coordinates.
                    if (StringUtil.isEmpty(fragment.topBar.getTv_left().getText())) {
                        fragment.presenter.getList(fragment.pageNum, fragment.longitude, fragment.latitude);
                        fragment.topBar.setLeftText(city);
                    }
                    break;
            }
        }
    }
    /**
     * Both callbacks are empty, so the binder is never used; with BIND_AUTO_CREATE the bind
     * creates LocationService and keeps it while bound.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private void location() {
        Intent locationservice = new Intent(getActivity(), LocationService.class);
        //绑定服务
        getActivity().bindService(locationservice, mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Forwards the location text from MHandler; with no listener it does nothing.
     */
    public void onLocationPressed(String data) {
        if (mListener != null) {
            mListener.onFragmentInteraction(data);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the interface is allowed; location text is then not forwarded.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String data);
    }

    private void initRxBus() {
        // Lives from onCreate to onDestroy, even while the view is gone. Location events go to
        // mHandler as message 2 with their bundle; WEB_VIEW_CLOSE reloads page 0 only while the
        // fragment is visible.
        disposable = RxBus.getDefault().toDefaultFlowable(TagEvent.class, new Consumer<TagEvent>() {
            @Override
            public void accept(TagEvent tagEvent) {
                if (tagEvent.getTag().equals(EventTag.LOCATION_SUCCESS)) {
                    Message msg = Message.obtain();
                    msg.what = 2;
                    msg.setData(tagEvent.getData());
                    mHandler.sendMessage(msg);
                }else if (tagEvent.getTag().equals(EventTag.WEB_VIEW_CLOSE)) {
                    // isVisible() is false when the fragment is hidden or not added, so a closed
                    // web page then triggers no reload.
                    if (isVisible()){
                        pageNum = 0;
                        presenter.getList(pageNum, longitude, latitude);
                    }

                }
            }
        });


    }

    /**
     * Lets the host reload from page 0 with the last known coordinates.
     */
    public void getData() {
        pageNum = 0;
        presenter.getList(pageNum, longitude, latitude);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops events from reaching a destroyed fragment; queued ones are dropped.
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
        // Removes every pending message and callback, so MHandler does not run against the
        // destroyed fragment.
        mHandler.removeCallbacksAndMessages(null);

        // getActivity() is still attached in onDestroy, and the same connection bound in onCreate
        // is released.
        getActivity().unbindService(mConnection);
    }

}
