/*
 * Lists common questions by title and reports the tapped CommonQuestionListBean and its position
 * to the listener. It shares its row layout with the question detail list.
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
import com.torvira.sssy.model.bean.CommonQuestionListBean;

import java.util.List;

public class CommonQuestionListAdapter extends RecyclerView.Adapter<ViewHolder> {
    private Context mContext;
    private OnItemClickListeners onItemClickListeners;
    private List<CommonQuestionListBean> mList;
    private CommonQuestionListBean mBean;

    public CommonQuestionListAdapter(Context context, OnItemClickListeners onItemClickListeners, List<CommonQuestionListBean> list) {
        mContext = context;
        this.onItemClickListeners = onItemClickListeners;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = ViewHolder.create(mContext, R.layout.item_common_question_list, parent);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // mBean is a field overwritten on every bind. The tap handler reads mList at click time,
        // because by then the field holds whichever row was bound last.
        mBean = mList.get(position);
        TextView tv_question = holder.getView(R.id.tv_question);
        // With a null title the text is not set, so the view keeps whatever text it already had.
        if (mBean.getTitle() != null) {
            tv_question.setText(mBean.getTitle());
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
