/*
 * Lists car types by name and colours the row at tagPosition with one colour and every other row
 * with another. The caller sets tagPosition, and the colours change only on the next bind. Taps
 * pass the car type bean and its position to the listener.
 */
package com.torvira.sssy.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.ViewHolder;
import com.obvara.OnItemClickListeners;
import com.torvira.sssy.R;
import com.torvira.sssy.model.bean.CarTypeBean;

import java.util.List;

public class ChooseCarAdatper extends RecyclerView.Adapter<ViewHolder> {
    private List<CarTypeBean> mList;
    private CarTypeBean mBean;
    private Context mContext;
    private OnItemClickListeners onItemClickListeners;
    /**
     * -1 matches no adapter position, so no row is highlighted until setTagPosition is called.
     */
    private int tagPosition = -1;


    public ChooseCarAdatper(List<CarTypeBean> list, Context context, OnItemClickListeners onItemClickListeners) {
        mList = list;
        mContext = context;
        this.onItemClickListeners = onItemClickListeners;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = ViewHolder.create(mContext, R.layout.item_main_recyclerview, parent);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // mBean is overwritten on every bind, so the click handler reads mList at tap time
        // instead.
        mBean = mList.get(position);
        TextView tv_car = holder.getView(R.id.tv_main_recyclerview);
        tv_car.setText(mBean.getAotoTypeName());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListeners.onItemClick(holder, mList.get(position), position);
            }
        });
        // Both colours are set on each bind because a recycled holder may carry the highlight of
        // its previous row.
        if (tagPosition == position){
             tv_car.setTextColor(Color.argb(255,254,98,70));
        }else {
             tv_car.setTextColor(Color.argb(255,138,138,138));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Call notifyDataSetChanged afterwards to repaint colours.
     */
    public void setTagPosition(int position){
        this.tagPosition = position;
    }


}
