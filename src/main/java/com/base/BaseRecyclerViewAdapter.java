/*
 * Generic RecyclerView adapter over a raw list. Rows are inflated into the shared ViewHolder from
 * getItemLayout, and subclasses fill them in bindData. Every bind also sets a row click listener
 * that reports the holder, the item and the position to the optional OnItemClickListeners.
 */
package com.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.obvara.OnItemClickListeners;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list: subclasses give the item layout and bind each item; a row tap
 * goes to the click listener.
 */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    /**
     * Never null: a null argument is replaced by an empty list, so getItemCount returns 0. A list
     * that is passed in is kept as the same reference, not copied.
     */
    protected List mDatas;
    private OnItemClickListeners mOnItemClickListeners;

    public BaseRecyclerViewAdapter(Context context, List datas, OnItemClickListeners onItemClickListeners) {
        this.mContext = context;
        this.mDatas = datas == null ? new ArrayList() : datas;
        this.mOnItemClickListeners = onItemClickListeners;
    }

    public void setDatas(List datas) {
        this.mDatas = datas == null ? new ArrayList() : datas;
        // Redraws every row, since any part of the list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed through so that a subclass overriding getItemViewType can pick a
        // layout per type.
        return ViewHolder.create(mContext, getItemLayout(viewType), parent);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Object item = mDatas.get(position);
        bindData(holder, position, item);
        // Set again on each bind, so the item and position reported are the ones captured at the
        // latest bind of this row.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onClick(View v) {
                // With no listener given, taps do nothing.
                if (mOnItemClickListeners != null) {
                    mOnItemClickListeners.onItemClick(holder, item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    protected abstract int getItemLayout(int viewType);

    protected abstract void bindData(ViewHolder holder, int position, Object item);
}
