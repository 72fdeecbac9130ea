/*
 * RecyclerView adapter base over ViewHolder that keeps the item-click listeners and context given
 * to its constructor for subclasses; it binds no data itself.
 */
package com.torvira.sssy.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.base.ViewHolder;
import com.obvara.OnItemClickListeners;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {
    protected OnItemClickListeners mOnItemClickListeners;
    protected Context mContext;
    public BaseRecyclerAdapter(OnItemClickListeners onItemClickListeners, Context context){
        this.mOnItemClickListeners=onItemClickListeners;
        this.mContext=context;
    }
}
