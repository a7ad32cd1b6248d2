/*
 * Fades a background view behind a title bar as a list scrolls. The scroll listener adds up
 * vertical distance and sets the view's alpha to that distance divided by maxDistance. Once the
 * first layout is done, maxDistance becomes the first item's height minus the title bar's height.
 * The list is filled with twenty sample entries.
 */
package com.telvebex.hs.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvebex.hs.R;
import com.telvebex.hs.adapter.MListAdapter;
import com.telvebex.hs.network.response.SortingRespBean;

import java.util.ArrayList;
import java.util.List;

public class TitleColorActivity extends AppCompatActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.backGroundView)
    View backGroundView;

    /**
     * Running sum of dy: scrolling down adds to it and scrolling back up subtracts.
     */
    int mDistance = 0;
    //设置剩余大概滚动的距离
    int maxDistance = 255;
    LinearLayoutManager manager;
    MListAdapter mAdapter;
    //监听recyclerView滚动,根据滚动距离改变背景色的透明度
    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            mDistance += dy;
            // Example: a first item of 600 px under a 150 px title gives maxDistance 450. A 225 px
            // scroll sets alpha 0.5, and 450 px makes the view fully opaque. Before the first
            // layout, the starting 255 is the divisor.
            float rate = (float) mDistance / maxDistance;

            setSystemBarAlpha(rate);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_color);
        ButterKnife.bind(this);
        // The view starts clear, as at scroll distance 0.
        setSystemBarAlpha(0f);
        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.addOnScrollListener(mOnScrollListener);
        List<SortingRespBean> list=new ArrayList<>();
        for (int i = 0; i <20 ; i++) {
            SortingRespBean respBean=new SortingRespBean();
            respBean.setWarehouseName("aaa");
            list.add(respBean);

        }
        mAdapter=new MListAdapter(list);
        recyclerView.setAdapter(mAdapter);


        //确保获取到第一项目时能够确定最大距离
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs after the first layout, once item 0 has a view. The listener then removes
                // itself so later layouts do not reset maxDistance.
                maxDistance = manager.findViewByPosition(0).getHeight() - titleLayout.getHeight();
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void setSystemBarAlpha(float alpha) {
        //修改透明度
        backGroundView.setAlpha(alpha);
    }



}
