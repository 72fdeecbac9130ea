/*
 * Binds MessageBean rows into a RecyclerView, using one of two row layouts fixed at construction
 * by type, and forwards row taps to the supplied listener. Type 2 shows a title, an event
 * description and a cover image; any other type shows a title and a creation date. The layout
 * choice, the bound fields and the tap handler all read from the same list passed in by the
 * caller.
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
import com.github.cytetec.library.utils.ImageLoader;
import com.torvira.sssy.R;
import com.torvira.sssy.model.bean.MessageBean;

import java.util.List;

public class MessageRcAdapter extends RecyclerView.Adapter<ViewHolder> {
    private Context mContext;
    /**
     * 2 selects the activity layout and fields; every other value falls back to the system-message
     * layout.
     */
    private int type;
    private List<MessageBean> mList;
    private MessageBean mBean;
    private OnItemClickListeners onItemClickListeners;

    public MessageRcAdapter(int type, Context mContext, OnItemClickListeners onItemClickListeners, List<MessageBean> mList) {
        this.mContext = mContext;
        this.onItemClickListeners = onItemClickListeners;
        this.mList = mList;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout depends only on the adapter-wide type and not on viewType, so every row of
        // one adapter shares the same layout.
        return type == 2 ? ViewHolder.create(mContext, R.layout.item_activity_message_rc, parent) :
                ViewHolder.create(mContext, R.layout.item_system_message_rc, parent);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        mBean = mList.get(position);
        if (type == 2) {
            TextView tvACTitle = holder.getView(R.id.tv_ac_title);
            TextView tvACContent = holder.getView(R.id.tv_ac_content);
            ImageView iv = holder.getView(R.id.iv_ac);
            if (mBean.getTitle() != null) {
                tvACTitle.setText(mBean.getTitle());
            }
            if (mBean.getEventDesc() != null) {
                tvACContent.setText(mBean.getEventDesc());
            }
            // An empty cover string is skipped as well as a null one, so no load is started for a
            // blank URL.
            if (mBean.getCoverImg() != null && !mBean.getCoverImg().equals(""))
                ImageLoader.load(mContext, mBean.getCoverImg(), iv);
        } else {
            TextView tvSYSContent = holder.getView(R.id.tv_sys_content);
            TextView tvSYSTime = holder.getView(R.id.tv_sys_time);
            if (mBean.getTitle() != null) {
                tvSYSContent.setText(mBean.getTitle());
            }

            if (mBean.getCreateDate() != null) {
                tvSYSTime.setText(mBean.getCreateDate());
            }

        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time, and the bean is read from mList
                // again when the row is tapped.
                onItemClickListeners.onItemClick(holder, mList.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
