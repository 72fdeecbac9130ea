/*
 * Lists dictionary entries as rows with a title and a content line, and reports row taps to the
 * given listener. In base-service mode a label that holds a "/" is split at its last slash into
 * title and content. Otherwise the content line is hidden and only the label shows as the title.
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
import com.torvira.sssy.model.bean.SystemDictInfoBean;

import java.util.List;

/**
 * 基础服务适配器
 */
public class BaseServiceAdapter extends RecyclerView.Adapter<ViewHolder> {

    private Context mContext;
    private OnItemClickListeners onItemClickListeners;
    private List<SystemDictInfoBean> mList;
    private SystemDictInfoBean mbean;
    private boolean isBaseService = true;

    public BaseServiceAdapter(Context context, OnItemClickListeners onItemClickListeners, List<SystemDictInfoBean> List,boolean isBaseService) {
        mContext = context;
        this.onItemClickListeners = onItemClickListeners;
        mList = List;
        this.isBaseService = isBaseService;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = ViewHolder.create(mContext, R.layout.item_base_service_rc, parent);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // mbean is a shared field overwritten on each bind, so it holds the current row only
        // during this call. The click handler reads mList again instead.
        mbean = mList.get(position);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_content = holder.getView(R.id.tv_content);
        if (mbean.getLabel() != null) {
            tv_title.setText(mbean.getLabel());
        }
        String value = mbean.getLabel();
        if (isBaseService){
                // Splits at the last slash: "A/B/C" gives title "A/B" and content "C", and a
                // trailing slash as in "A/" gives an empty content. Without a slash, the full
                // label set above stays as the title.
                if (value != null && value.lastIndexOf("/") !=-1){
                    String str1 = value.substring(0,value.lastIndexOf("/"));
                    String str2 = value.substring(value.lastIndexOf("/")+1,value.length());
                    tv_title.setText(str1);
                    tv_content.setText(str2);
                }
        }else {
            /**
             * 特殊服务类型
             */
            tv_content.setVisibility(View.GONE);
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
