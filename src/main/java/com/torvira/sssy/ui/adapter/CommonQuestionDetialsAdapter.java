/*
 * Shows a list of plain strings as question rows, reusing the common question row layout with its
 * right-hand image hidden. Binding only sets the text, so each row is the string at its position.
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

import java.util.List;

public class CommonQuestionDetialsAdapter extends RecyclerView.Adapter<ViewHolder> {
    private Context mContext;
    private OnItemClickListeners onItemClickListeners;
    private List<String> mList;

    public CommonQuestionDetialsAdapter(Context context, OnItemClickListeners onItemClickListeners, List<String> list) {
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
        TextView tv_question = holder.getView(R.id.tv_question);
        ImageView iv_right = holder.getView(R.id.iv_right);
            tv_question.setText(mList.get(position));
            // INVISIBLE rather than GONE keeps the image's space in the row, so the text sits in
            // the same place as in the question list that shares this layout.
            iv_right.setVisibility(View.INVISIBLE);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

}
