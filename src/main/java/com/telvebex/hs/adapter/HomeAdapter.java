/*
 * Shows a list of OrderList orders in a RecyclerView, one adapter_home row per order, with a
 * Glide-loaded image, two address lines, money, mark and weight. onCreateViewHolder inflates a row
 * and caches its child views in ViewHolder. onBindViewHolder fills those views from the order at
 * the position and attaches a MyOnItemOnClick, which forwards taps to the listener given through
 * setItemOnClickListener. The list is read on every bind and count, so it stays shared with the
 * caller.
 */
package com.telvebex.hs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telvebex.hs.R;
import com.telvebex.hs.listener.RecyclerviewOnItemOnClickListener;
import com.telvebex.hs.network.response.OrderList;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Kept as passed in, not copied. It must not be null, since getItemCount calls size() on it,
     * and the caller must notify the adapter after changing it.
     */
    List<OrderList> mList;
    /**
     * Built once in the constructor and applied to every image load, so each row shows index_pic01
     * while loading, when the source is absent and on error.
     */
    RequestOptions options;
    /**
     * Stays null until setItemOnClickListener is called; taps before that are ignored.
     */
    RecyclerviewOnItemOnClickListener itemOnClickListener;

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mLayout;
        ImageView iv_img1Url;
        TextView startAddress;
        TextView endAddress;
        TextView tv_orderMoney;
        TextView tv_mark;
        TextView tv_weight;

        ViewHolder(View view) {
            super(view);
            mLayout = view.findViewById(R.id.mLayout);
            iv_img1Url = view.findViewById(R.id.iv_img1Url);
            startAddress = view.findViewById(R.id.startAddress);
            endAddress = view.findViewById(R.id.endAddress);
            tv_orderMoney = view.findViewById(R.id.tv_orderMoney);
            tv_mark = view.findViewById(R.id.tv_mark);
            tv_weight = view.findViewById(R.id.tv_weight);
        }
    }

    public HomeAdapter(Context context, List<OrderList> mList) {
        this.context = context;
        this.mList = mList;
        //使用占位图
        options = new RequestOptions()
                .placeholder(R.mipmap.index_pic01)//占位图
                .fallback(R.mipmap.index_pic01)//url为空的时候
                .error(R.mipmap.index_pic01);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        OrderList orderList = mList.get(position);

        //加载图片
        Glide.with(context.getApplicationContext()).load("http://img.example/kaptcha/" + orderList.getImg1Url()).apply(options).into(viewHolder.iv_img1Url);
        // The start line joins the two s-prefixed position strings, and the end line joins the two
        // c-prefixed ones, with no separator; for example "A" and "B" show as "AB".
        viewHolder.startAddress.setText(orderList.getsStartPosition() + orderList.getsEndPosition());
        viewHolder.endAddress.setText(orderList.getcStartPosition() + orderList.getcEndPosition());
        viewHolder.tv_orderMoney.setText(orderList.getOrderMoney());
        viewHolder.tv_mark.setText(orderList.getMark());
        viewHolder.tv_weight.setText(orderList.getWeight());

        //设置点击事件
        viewHolder.mLayout.setOnClickListener(new MyOnItemOnClick(viewHolder.mLayout, position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Remembers the position from the bind that created it; onClick reports that position with the
     * tapped view, so a row must be rebound before its position can change.
     */
    class MyOnItemOnClick implements View.OnClickListener {
        View v;
        int position;

        MyOnItemOnClick(View v, int position) {
            this.v = v;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (itemOnClickListener != null) {
                itemOnClickListener.onItemOnclick(view, position);
            }
        }
    }

    /**
     * Existing row handlers read this field only when tapped, so setting or replacing the listener
     * takes effect without rebinding.
     */
    public void setItemOnClickListener(RecyclerviewOnItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;

    }

}
