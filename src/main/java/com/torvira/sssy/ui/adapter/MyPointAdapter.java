/*
 * Binds points-history entries to rows showing a note, a time and a signed, coloured amount, where
 * only the entry's type decides the sign and the colour.
 */
package com.torvira.sssy.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.ViewHolder;
import com.obvara.OnItemClickListeners;
import com.torvira.sssy.R;
import com.torvira.sssy.model.bean.IntegralListBean;

import java.util.List;

public class MyPointAdapter extends RecyclerView.Adapter<ViewHolder> {
    private Context mContext;
    private OnItemClickListeners onItemClickListeners;
    private List<IntegralListBean.CostListBean> mList;
    private IntegralListBean.CostListBean mBean;

    public MyPointAdapter(Context mContext, OnItemClickListeners onItemClickListeners, List<IntegralListBean.CostListBean> mList) {
        this.mContext = mContext;
        this.onItemClickListeners = onItemClickListeners;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.create(mContext, R.layout.item_point_recyclerview, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The three views are looked up on every bind, and only the note and the time are guarded
        // against null.
        TextView tvPointTitle = holder.getView(R.id.tv_point_title);
        TextView tvPointCost = holder.getView(R.id.tv_point_cost);
        TextView tvPointTime = holder.getView(R.id.tv_point_time);

        // mBean is a shared field that each bind overwrites with the entry at position.
        mBean = mList.get(position);
        if (mBean.getNote() != null) {
            tvPointTitle.setText(mBean.getNote());
        }
        if (mBean.getCreateTime() != null) {
            tvPointTime.setText(mBean.getCreateTime());
        }
        // 1收入（绿色），其余支出（#FE6246）
        if (mBean.getType() == 1) {
            tvPointCost.setText("+"+mBean.getCost());
            // An alpha of 255 in Color.argb makes the colour fully opaque.
            tvPointCost.setTextColor(Color.argb(255, 25, 181, 128));
        } else {
            tvPointCost.setTextColor(Color.argb(255, 254, 98, 70));
            tvPointCost.setText("-"+mBean.getCost());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
