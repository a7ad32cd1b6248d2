/*
 * Lists SortingRespBean entries in a RecyclerView with the adapter_list row, showing each entry's
 * warehouse name. It needs no Context and loads no images. onBindViewHolder fills the row, sets
 * its background and attaches a MyOnItemOnClick, which forwards taps with the bound position to
 * the listener from setItemOnClickListener.
 */
package com.telvebex.hs.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvebex.hs.R;
import com.telvebex.hs.listener.RecyclerviewOnItemOnClickListener;
import com.telvebex.hs.network.response.SortingRespBean;

import java.util.List;

public class MListAdapter extends RecyclerView.Adapter {

    /**
     * Shared with the caller and read on every bind and count, so it must be non-null and the
     * adapter must be notified after the list changes.
     */
    List<SortingRespBean> mList;

    RecyclerviewOnItemOnClickListener itemOnClickListener;

    public MListAdapter(List<SortingRespBean> mList) {

        this.mList = mList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_list, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;

        SortingRespBean bean = mList.get(position);

        viewHolder.warehouseName.setText(bean.getWarehouseName());

        // The background is set on every bind, for even and odd positions alike, so a recycled row
        // never keeps a background from its previous position.
        if (position % 2 == 0) {

            viewHolder.mLayout.setBackgroundResource(R.color.white);

        }else{

            viewHolder.mLayout.setBackgroundResource(R.color.white);

        }

        //设置点击事件
        viewHolder.mLayout.setOnClickListener(new MyOnItemOnClick(viewHolder.mLayout, position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Stores the position at bind time; a click reports the tapped view and that position, or does
     * nothing while no listener is set.
     */
    class MyOnItemOnClick implements View.OnClickListener {

        View v;

        int position;

        public MyOnItemOnClick(View v, int position) {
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

    public void setItemOnClickListener(RecyclerviewOnItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    /**
     * Public, with public fields, so code outside the adapter can reach the cached row views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout mLayout;

        public TextView sortingNo;

        public TextView warehouseName;

        public TextView sortingDate;


        public ViewHolder(View view) {
            super(view);

            mLayout = view.findViewById(R.id.mLayout);

            sortingNo = view.findViewById(R.id.sortingNo);

            warehouseName = view.findViewById(R.id.warehouseName);

            sortingDate = view.findViewById(R.id.sortingDate);
        }
    }

}
