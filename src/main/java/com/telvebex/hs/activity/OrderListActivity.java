/*
 * Paged order list. onRefresh reads the two filter fields and asks the presenter for page 0,
 * onLoadMore asks for the next page with the same filters, and the presenter answers through
 * listSuccess or listError. pageNum, totalPage and mList are shared by these steps: listSuccess
 * clears the list only for page 0, and stopLoading uses the page counters to decide whether
 * load-more stays available. A tapped row opens that order's detail page in WebActivity.
 */
package com.telvebex.hs.activity;

import android.content.Context;
import android.content.Intent;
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
import com.telvebex.hs.adapter.HomeAdapter;
import com.telvebex.hs.base.BaseActivity;
import com.telvebex.hs.contract.OrderListContract;
import com.telvebex.hs.listener.RecyclerviewOnItemOnClickListener;
import com.telvebex.hs.network.response.IndexRespBean;
import com.telvebex.hs.network.response.OrderList;
import com.telvebex.hs.presenter.OrderListPresenterImpl;
import com.telvebex.hs.tools.StatusBarUtil;
import com.telvebex.hs.tools.StringUtil;
import com.telvebex.hs.widget.RecyclerViewEmpty;
import com.telvebex.hs.widget.TopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged order list filtered by the start and end texts. It has no location, so 0,0 is sent.
 */
public class OrderListActivity extends BaseActivity<OrderListContract.View, OrderListContract.Presenter>
        implements OrderListContract.View, OnRefreshListener, OnLoadMoreListener, RecyclerviewOnItemOnClickListener {

    /**
     * Starts the screen with the two filter texts as extras; initUiAndListener copies them into
     * the fields before the first refresh, and a null extra shows as an empty field.
     */
    public static void start(Context context, String start, String end) {
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra("start", start);
        intent.putExtra("end", end);
        context.startActivity(intent);
    }

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.et_start)
    EditText et_start;
    @BindView(R.id.et_end)
    EditText et_end;
    @BindView(R.id.swipe_target)
    RecyclerViewEmpty recyclerViewEmpty;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    // Filters of the last refresh; load-more keeps using them.
    String sStartPosition;
    String cStartPosition;
    /**
     * Page last requested, counted from 0; onLoadMore increments it before sending, and
     * listSuccess reads it to choose between replacing and appending.
     */
    int pageNum;
    /**
     * Page count from the last successful reply; it stays 0 until one arrives.
     */
    private int totalPage;
    /**
     * Backing list shared with mAdapter; it is changed in place and never replaced, so the adapter
     * keeps seeing the same object.
     */
    List<OrderList> mList;
    HomeAdapter mAdapter;

    @Override
    public int initContentView() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initUiAndListener() {
        statusBar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(context);
        topBar.setLeftIcon(R.mipmap.back_whit);
        et_start.setText(getIntent().getStringExtra("start"));
        et_end.setText(getIntent().getStringExtra("end"));

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        recyclerViewEmpty.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewEmpty.setHasFixedSize(true);
        recyclerViewEmpty.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Stopped at the bottom: load the next page as if pulled up.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }
        });
        mList = new ArrayList<>();
        mAdapter = new HomeAdapter(context, mList);
        mAdapter.setItemOnClickListener(this);
        recyclerViewEmpty.setEmptyView(iv_empty);
        recyclerViewEmpty.setAdapter(mAdapter);

        // The first load runs as soon as the views are set up, using the filters from the intent.
        onRefresh();
    }

    @Override
    protected boolean isApplyStatusBarColor() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    public OrderListContract.Presenter createPresenter() {
        return new OrderListPresenterImpl(context);
    }

    @Override
    public OrderListContract.View createView() {
        return this;
    }

    @OnClick({R.id.im_search})
    public void widgetOnClick(View v) {
        switch (v.getId()) {
            case R.id.im_search:
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //隐藏键盘
                if (im != null && getCurrentFocus() != null)
                    im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Search is a refresh: the filters are read again from the fields and paging
                // restarts at 0.
                onRefresh();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The filters are captured here and reused unchanged by onLoadMore, so text edited
        // afterwards takes effect only on the next refresh or search.
        sStartPosition = StringUtil.convert2Str(et_start.getText());
        cStartPosition = StringUtil.convert2Str(et_end.getText());
        pageNum = 0;
        presenter.getList(pageNum, sStartPosition, cStartPosition, 0, 0);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so listSuccess sees the new number when the reply
        // arrives.
        pageNum++;
        presenter.getList(pageNum, sStartPosition, cStartPosition, 0, 0);
    }

    @Override
    public void listSuccess(IndexRespBean resp) {
        // Page 0 replaces the list; later pages append.
        if (pageNum == 0) {
            mList.clear();
        }
        // addAll needs a non-null orderList in the reply.
        mList.addAll(resp.getOrderList());
        // A whole-list notify covers both the cleared case and the appended case.
        mAdapter.notifyDataSetChanged();
        // totalPage is stored before stopLoading, which compares it with pageNum.
        totalPage = resp.getTotalPage();
        stopLoading();
    }

    @Override
    public void listError() {
        stopLoading();
    }

    /**
     * Stops both spinners; load-more stays on until the last page (pageNum + 1 == totalPage).
     */
    private void stopLoading() {
        // Only a spinner that is on gets turned off, so the same method serves a pull, a load-more
        // and a search or initial load that started no spinner.
        if (swipeToLoadLayout.isRefreshing())
            swipeToLoadLayout.setRefreshing(false);
        if (swipeToLoadLayout.isLoadingMore())
            swipeToLoadLayout.setLoadingMore(false);
        // With totalPage 3, load-more stays on after page 0 or 1, and after page 2 the test 2 + 1
        // == 3 turns it off. After an error before any success, totalPage is 0 and load-more stays
        // on.
        swipeToLoadLayout.setLoadMoreEnabled(totalPage != pageNum + 1);
    }

    /**
     * position indexes mList directly; this matches the rows because the adapter was built on the
     * same list.
     */
    @Override
    public void onItemOnclick(View v, int position) {
        // Order id 42 opens "orderList/orderDetail/42/accept".
        OrderList orderList = mList.get(position);
        WebActivity.start(context, "orderList/orderDetail/" + orderList.getOrerId() + "/accept", "");
    }
}
