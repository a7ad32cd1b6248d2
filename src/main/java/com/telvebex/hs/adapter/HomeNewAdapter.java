/*
 * Shows a list of HomeItem entries in a RecyclerView using the adapter_home_new row: a
 * Glide-loaded image, a bracketed title followed by the mark, a name and a sender address. Rows
 * are inflated in onCreateViewHolder and their views cached in ViewHolder. onBindViewHolder fills
 * those views and attaches a MyOnItemOnClick, which passes taps to the listener set through
 * setItemOnClickListener.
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
import com.telvebex.hs.network.response.HomeItem;

import java.util.List;

public class HomeNewAdapter extends RecyclerView.Adapter {

    Context context;

    /**
     * Kept by reference and read on every bind and count; the caller must not pass null and must
     * notify the adapter after changing it.
     */
    List<HomeItem> mList;

    RequestOptions options;

    RecyclerviewOnItemOnClickListener itemOnClickListener;

    public HomeNewAdapter(Context context, List<HomeItem> mList) {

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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_new, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        // The image load below uses the application context, so Glide ties the request to the
        // application's lifecycle rather than to this screen's.
        HomeItem item = mList.get(position);

        //加载图片
        Glide.with(context.getApplicationContext()).load("http://img.example/kaptcha/" + item.getImg1Url()).apply(options).into(viewHolder.iv_img1Url);

        //标题
        StringBuffer titles = new StringBuffer().append("【").append(item.getTitle()).append("】").append(item.getMark());
        // The title is built as 【title】mark; for example, title "Fresh" and mark "2kg" give
        // "【Fresh】2kg", and a null part is appended as the text "null".
        viewHolder.title.setText(titles.toString());

        viewHolder.name.setText(item.getName());

        viewHolder.senderAddress.setText(item.getSenderAddress());

        //设置点击事件
        viewHolder.mLayout.setOnClickListener(new MyOnItemOnClick(viewHolder.mLayout, position));

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Captures the bound position; a click reports that position with the tapped view and is
     * ignored while itemOnClickListener is null.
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
     * Row handlers read the field at tap time, so setting or replacing the listener also applies
     * to rows already on screen.
     */
    public void setItemOnClickListener(RecyclerviewOnItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;

    }

    /**
     * Looks up each row's child views once per inflated row, so rebinding a recycled row needs no
     * further findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mLayout;

        ImageView iv_img1Url;

        TextView title, name, senderAddress;
        ViewHolder(View view) {
            super(view);

            mLayout = view.findViewById(R.id.mLayout);

            iv_img1Url = view.findViewById(R.id.iv_img1Url);

            title = view.findViewById(R.id.title);

            name = view.findViewById(R.id.name);

            senderAddress = view.findViewById(R.id.senderAddress);
        }
    }

}
