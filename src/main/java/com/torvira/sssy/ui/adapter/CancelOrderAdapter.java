/*
 * Shows cancel reasons as tappable rows, each with a check image whose selected state mirrors the
 * bean's isSelected flag. Taps go to the listener with the bean and its position. The flags are
 * changed outside binding, by the caller or by clear(), and the list has to be rebound before the
 * images update.
 */
package com.torvira.sssy.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.ViewHolder;
import com.obvara.OnItemClickListeners;
import com.torvira.sssy.R;
import com.torvira.sssy.model.bean.SystemDictInfoBean;

import java.util.List;

public class CancelOrderAdapter extends RecyclerView.Adapter<ViewHolder> {
    private List<SystemDictInfoBean> mList;
    private OnItemClickListeners onItemClickListeners;
    private SystemDictInfoBean mBean;
    private Context mContext;

    public CancelOrderAdapter(List<SystemDictInfoBean> mList, OnItemClickListeners onItemClickListeners, Context context) {
        this.mList = mList;
        this.onItemClickListeners = onItemClickListeners;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = ViewHolder.create(mContext, R.layout.item_cancel_reason, null);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        mBean = mList.get(position);
        TextView tv_reason = holder.getView(R.id.tv_reason);
        final ImageView iv_right = holder.getView(R.id.iv_right);
        if (mBean.getLabel() != null) {
            tv_reason.setText(mBean.getLabel());
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListeners.onItemClick(holder, mList.get(position), position);
            }
        });
        // Both branches set the state because a recycled holder may still show the selection of
        // the row it displayed before.
        if (mBean.isSelected()) {
            iv_right.setSelected(true);
        } else if (!mBean.isSelected()) {
            iv_right.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Resets isSelected on every bean but does not notify the adapter, so a notify call must
     * follow before the check images change.
     */
    public void clear(){
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).isSelected = false;
        }
    }


}
