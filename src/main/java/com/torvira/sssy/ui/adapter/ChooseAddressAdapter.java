/*
 * Shows addresses as tappable rows and hands the tapped AddressListBean and its position to the
 * listener. Each row fills two text views from the bean's address, and both are left untouched
 * when the address is null.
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
import com.torvira.sssy.model.bean.AddressListBean;

import java.util.List;

public class ChooseAddressAdapter extends RecyclerView.Adapter<ViewHolder> {
    private Context mContext;
    private OnItemClickListeners onItemClickListeners;
    private List<AddressListBean> mList;
    private AddressListBean mBean;

    public ChooseAddressAdapter(Context context, OnItemClickListeners onItemClickListeners, List<AddressListBean> list) {
        mContext = context;
        this.onItemClickListeners = onItemClickListeners;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = ViewHolder.create(mContext, R.layout.item_address_list_rc, parent);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // mBean is a field reused by every bind and holds only the row being bound. The click
        // handler looks the item up in mList at tap time, so it reports whatever sits at the
        // captured position then.
        mBean = mList.get(position);
        TextView tv_address = holder.getView(R.id.tv_address);
        TextView tv_street = holder.getView(R.id.tv_street);
        if (mBean.getAddress() != null) {
            // Concatenating with "" turns the address into a String, and the null check above
            // keeps the row from showing the text "null".
            tv_address.setText(mBean.getAddress()+"");
        }
        if (mBean.getAddress() != null) {
            tv_street.setText(mBean.getAddress()+"");
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListeners.onItemClick(holder, mList.get(position), position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

}
