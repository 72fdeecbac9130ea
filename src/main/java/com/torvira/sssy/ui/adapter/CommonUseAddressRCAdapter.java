/*
 * Lists saved common routes inside a swipe-menu RecyclerView, each row showing a start title and
 * an end title. Row creation is split in two: onCreateContentView inflates the row content, and
 * onCompatCreateViewHolder wraps the view it is handed in a holder. Taps report the route bean and
 * its position. delete removes a route and redraws the whole list.
 */
package com.torvira.sssy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.ViewHolder;
import com.obvara.OnItemClickListeners;
import com.github.cytetec.library.utils.ResourceUtil;
import com.torvira.sssy.R;
import com.torvira.sssy.model.bean.AddCommonAddressBean;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

public class CommonUseAddressRCAdapter extends SwipeMenuAdapter<ViewHolder> {
    private Context mContext;
    private OnItemClickListeners mOnItemClickListeners;
    private List<AddCommonAddressBean> mList;
    private AddCommonAddressBean mBean;
    public CommonUseAddressRCAdapter(Context context, OnItemClickListeners onItemClickListeners,List<AddCommonAddressBean> mList) {
        mContext = context;
        this.mOnItemClickListeners = onItemClickListeners;
        this.mList = mList;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        View view = ResourceUtil.inflate(mContext, R.layout.item_common_address_use_rc, parent);
        return view;
    }

    @Override
    public ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        ViewHolder holder = ViewHolder.create(realContentView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        mBean = mList.get(position);
        TextView tv_start_point = holder.getView(R.id.tv_start_point);
        TextView tv_end_point = holder.getView(R.id.tv_end_point);
        // Each title is shown only when its matching address is non-null; the title itself is not
        // checked.
        if (mBean.getStartAddr() != null) {
            tv_start_point.setText(mBean.getStartTitle());
        }
        if (mBean.getEndAddr() != null) {
            tv_end_point.setText(mBean.getEndTitle());
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListeners.onItemClick(holder, mList.get(position), position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * position must be within the list, or remove throws IndexOutOfBoundsException.
     * notifyDataSetChanged rebinds every row, so the positions captured by click handlers match
     * the shortened list.
     */
    public void delete(int position){
        mList.remove(position);
        notifyDataSetChanged();
    }
}
