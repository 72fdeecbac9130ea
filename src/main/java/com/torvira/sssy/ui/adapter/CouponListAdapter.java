/*
 * Lists coupons with amount, threshold, name, validity and car type, and reports taps with the
 * coupon and its position. The name is built from the title with "专用" removed, followed by the
 * threshold and the amount. add appends more coupons to the same list the adapter reads.
 */
package com.torvira.sssy.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.ViewHolder;
import com.obvara.OnItemClickListeners;
import com.torvira.sssy.R;
import com.torvira.sssy.model.bean.CouponListBean;

import java.util.List;

public class CouponListAdapter extends RecyclerView.Adapter<ViewHolder> {
    private Context mContext;
    private List<CouponListBean> mList;
    private OnItemClickListeners onItemClickListeners;
    private CouponListBean mBean;

    public CouponListAdapter(Context context,List<CouponListBean> List,OnItemClickListeners onItemClickListeners) {
        mContext = context;
        this.onItemClickListeners = onItemClickListeners;
        mList = List;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = ViewHolder.create(mContext, R.layout.item_coupon_list_recyclerview, parent);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        mBean = mList.get(position);
        TextView tv_coupon_reduce_money=holder.getView(R.id.tv_coupon_reduce_money);
        TextView tv_coupon_rules=holder.getView(R.id.tv_coupon_rules);
        TextView tv_coupon_name=holder.getView(R.id.tv_coupon_name);
        TextView tv_coupon_use_time=holder.getView(R.id.tv_coupon_use_time);
        TextView tv_coupon_carType=holder.getView(R.id.tv_coupon_carType);

        // mBean comes straight from the list, so this is false only when the list holds a null
        // entry, and such a row keeps the texts it had.
        if (mBean!=null){
            tv_coupon_reduce_money.setText(""+mBean.getAmount());
            // Example: title "X专用", conAmt 100 and amount 10 give "X满100减10券". getTitle must not
            // return null here.
            tv_coupon_name.setText(mBean.getTitle().replace("专用","")+"满"+mBean.getConAmt()+"减"+mBean.getAmount()+"券");
            tv_coupon_rules.setText(""+mBean.getConAmt());
            tv_coupon_use_time.setText(mBean.getValidity());
            tv_coupon_carType.setText(mBean.getTitle());
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListeners.onItemClick(holder,mList.get(position),position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Appends without notifying the adapter, so the caller must call a notify method before the
     * new rows are shown.
     */
    public void add(List<CouponListBean> beanList) {
        mList.addAll(beanList);
    }
}
