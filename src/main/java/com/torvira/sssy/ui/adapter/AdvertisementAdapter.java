/*
 * Binds a list of image URL strings to a RecyclerView, one image row per string. Each row's
 * ImageView is filled by ImageLoader from the string at its position. A tap on that image passes
 * the holder, the string and the position to the listener given at construction.
 */
package com.torvira.sssy.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.ViewHolder;
import com.obvara.OnItemClickListeners;
import com.github.cytetec.library.utils.ImageLoader;
import com.torvira.sssy.R;

import java.util.List;

/**
 * Shows one image per URL string in the list; a tap on a row goes to the click listener.
 */
public class AdvertisementAdapter extends RecyclerView.Adapter<ViewHolder> {

    private Context mContext;
    private OnItemClickListeners onItemClickListeners;
    private List<String> mList;

    public AdvertisementAdapter(Context context, OnItemClickListeners onItemClickListeners, List<String> list) {
        mContext = context;
        this.onItemClickListeners = onItemClickListeners;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = ViewHolder.create(mContext, R.layout.imageview_layout, null);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ImageView iv = holder.getView(R.id.iv);
        // The listener sits on the image view, not the row, so only taps on the image are
        // reported. It is set again on every bind because holders are recycled across positions.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListeners.onItemClick(holder, mList.get(position), position);
            }
        });
        ImageLoader.load(mContext,mList.get(position),iv);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

}
