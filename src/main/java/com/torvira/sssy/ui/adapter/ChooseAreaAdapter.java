/*
 * Lists areas with a letter header above the first area of each group, taken from the pinyin of
 * the first character of the bean's firstCode. A header shows on row 0 and on any row whose letter
 * differs from the row before it. The list must already be ordered by that letter, or the same
 * letter appears more than once. Row taps pass the area bean and its position to the listener.
 */
package com.torvira.sssy.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.ViewHolder;
import com.obvara.OnItemClickListeners;
import com.github.promeg.pinyinhelper.Pinyin;
import com.torvira.sssy.R;
import com.torvira.sssy.model.bean.AreaDetialsBean;

import java.util.List;

/**
 * 区域选择列表，按拼音首字母分组
 */
public class ChooseAreaAdapter extends RecyclerView.Adapter<ViewHolder> {
    private Context mContext;
    private OnItemClickListeners onItemClickListeners;
    private List<AreaDetialsBean> mList;
    private AreaDetialsBean mBean;

    public ChooseAreaAdapter(Context context, OnItemClickListeners onItemClickListeners, List<AreaDetialsBean> list) {
        mContext = context;
        this.onItemClickListeners = onItemClickListeners;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = ViewHolder.create(mContext, R.layout.item_area_list_rc, parent);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        mBean = mList.get(position);
        TextView tv_char = holder.getView(R.id.tv_char);
        TextView tv_Area = holder.getView(R.id.tv_area);
        // Row 0 has no row before it to compare with, so its header is always shown.
        if (position == 0){
            tv_char.setVisibility(View.VISIBLE);
            tv_char.setText(String.valueOf(Pinyin.toPinyin(mBean.getFirstCode().charAt(0)).toUpperCase().charAt(0)));
            tv_Area.setText(mBean.getName());
        }else {
            tv_Area.setText(mBean.getName());
            // The letter is the upper-cased first character of the pinyin string. firstCode must
            // be non-null and non-empty, or charAt(0) throws.
            String letter = String.valueOf(Pinyin.toPinyin(mBean.getFirstCode().charAt(0)).toUpperCase().charAt(0));
            String lastletter = String.valueOf(Pinyin.toPinyin(mList.get(position-1).getFirstCode().charAt(0)).toUpperCase().charAt(0));
            // Example: a previous row with letter "B" and this row with "B" hides the header,
            // while this row with "C" shows "C". GONE is set explicitly because a recycled holder
            // may still show a header.
            if (!letter.equalsIgnoreCase(lastletter)){
                tv_char.setVisibility(View.VISIBLE);
                tv_char.setText(String.valueOf(Pinyin.toPinyin(mBean.getFirstCode().charAt(0)).toUpperCase().charAt(0)));
            }else {
                tv_char.setVisibility(View.GONE);
            }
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
