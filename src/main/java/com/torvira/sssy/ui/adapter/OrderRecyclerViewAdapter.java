/*
 * Shows a list of OrderListBean entries as rows of R.layout.item_my_order_rc, one row per list
 * element. onBindViewHolder puts the element at the row's position into a shared field. It then
 * picks the action label and the order-type background from string codes, formats the amount and
 * sets three click handlers. Taps on the checkout view and on the action label go to the
 * OnClickListener set through setOnClickListener. A tap on the whole row goes to the
 * OnItemClickListeners passed to the constructor, and the row count follows the list's size.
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
import com.torvira.sssy.model.bean.OrderListBean;

import java.text.DecimalFormat;
import java.util.List;

public class OrderRecyclerViewAdapter extends RecyclerView.Adapter<ViewHolder> {
    private Context mContext;
    private List<OrderListBean> mList;
    private OnItemClickListeners onItemClickListeners;
    /**
     * The pattern keeps at least one integer digit and always exactly two decimals, so 1250 /
     * 100.00 shows as 12.50 and 5 / 100.00 as 0.05.
     */
    private DecimalFormat df = new DecimalFormat("######0.00");
    /**
     * Holds the element of the row bound most recently; each onBindViewHolder call overwrites it
     * before reading any of its values.
     */
    private OrderListBean orderListBean;
    private OnClickListener onClickListener;

    public OrderRecyclerViewAdapter(List<OrderListBean> list, Context mContext, OnItemClickListeners onItemClickListeners) {
        mList = list;
        this.mContext = mContext;
        this.onItemClickListeners = onItemClickListeners;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Callback for taps on a row's checkout view and action label; the View argument tells the
     * receiver which of the two was tapped.
     */
    public interface OnClickListener{
        public void onClickTO(int position,View v);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever viewType is.
        return ViewHolder.create(mContext, R.layout.item_my_order_rc, null);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        orderListBean = mList.get(position);
        TextView tv_amount = holder.getView(R.id.tv_amount);
        TextView tv_order_type = holder.getView(R.id.tv_order_type);
        TextView tv_order_time = holder.getView(R.id.tv_order_time);
        TextView tv_order_status = holder.getView(R.id.tv_order_status);
        TextView tv_order_up_address = holder.getView(R.id.tv_order_up_address);
        TextView tv_order_down_address = holder.getView(R.id.tv_order_down_address);
        TextView tv_checkout_status = holder.getView(R.id.tv_checkout_status);
        TextView tv_order_status_type = holder.getView(R.id.tv_order_status_type);

// 1.待支付 5,
// 2.待评价 6
// 3.1,2 取消订单

        // recycled holders may have been hidden for a previous item
        tv_order_status_type.setVisibility(View.VISIBLE);
        // The status code picks the action label: 5 shows the pay label, 6 the review label, 1 and
        // 2 the cancel label, and 99, 7 or any other code hides it; branches that set text rely on
        // the VISIBLE set just above.
        if (orderListBean.getStatus().equals("5")){
            tv_order_status_type.setText("去支付");
        }else if (orderListBean.getStatus().equals("99")){
            tv_order_status_type.setVisibility(View.GONE);
        }else if (orderListBean.getStatus().equals("6")){
            tv_order_status_type.setText("去评价");
        }else if (orderListBean.getStatus().equals("7")){
            tv_order_status_type.setVisibility(View.GONE);
        }else if (orderListBean.getStatus().equals("2")){
            tv_order_status_type.setText("取消订单");
        }else if (orderListBean.getStatus().equals("1")){
            tv_order_status_type.setText("取消订单");
        }else {
            tv_order_status_type.setVisibility(View.GONE);
        }

        // Order types 1 and 2 each get their own background image, and any other type gets a third
        // one.
        if (orderListBean.getOrderType().equals("1")){
            tv_order_type.setBackgroundResource(R.mipmap.order_jishi);
        }else if (orderListBean.getOrderType().equals("2")){
            tv_order_type.setBackgroundResource(R.mipmap.order_yuyue);
        }else {
          tv_order_type.setBackgroundResource(R.mipmap.order_else);
        }



        // The amount string is an integer count of hundredths, so "1999" parses to 1999, divides
        // to 19.99 and shows as 19.99; a string that is not an integer makes parseInt throw
        // NumberFormatException.
        tv_amount.setText(df.format(Integer.parseInt(orderListBean.getAmount()) / 100.00));
        tv_order_type.setText(orderListBean.getOrderTypeDesc());

        tv_order_time.setText(orderListBean.getCreateTime());
        tv_order_status.setText(orderListBean.getStatusDesc());
        tv_order_up_address.setText(orderListBean.getStartTitle());
        tv_order_down_address.setText(orderListBean.getEndTitle());

        // Each listener captures the position passed to this bind; this listener and the next one
        // both call onClickTO and are told apart by v.
        tv_checkout_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClickTO(position,v);
            }
        });

        tv_order_status_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClickTO(position,v);
            }
        });
        // A tap on the whole row passes the holder, a null second argument and the position to
        // onItemClick.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 调用 OnItemClickListeners.onItemClick 接口
                onItemClickListeners.onItemClick(holder, null, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
