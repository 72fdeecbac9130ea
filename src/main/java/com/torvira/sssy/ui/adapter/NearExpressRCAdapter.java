/*
 * Shows nearby couriers in a RecyclerView, one row per ExpressServiceBean with a photo, the
 * company with its distance, and the name with the phone number, and reports taps on each row's
 * call icon to the supplied listener. The list passed to the constructor is kept by reference, so
 * add changes the caller's list too.
 */
package com.torvira.sssy.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.ViewHolder;
import com.obvara.OnItemClickListeners;
import com.github.cytetec.library.utils.ImageLoader;
import com.torvira.sssy.R;
import com.torvira.sssy.model.bean.ExpressServiceBean;

import java.util.ArrayList;
import java.util.List;

public class NearExpressRCAdapter extends RecyclerView.Adapter<ViewHolder> {
    private List<ExpressServiceBean> mList;
    private List<ExpressServiceBean> mDatas=new ArrayList<ExpressServiceBean>();
    private ExpressServiceBean bean;
    private OnItemClickListeners onItemClickListeners;
    private Context mContext;

    public NearExpressRCAdapter(List<ExpressServiceBean> mList, Context mContext, OnItemClickListeners onItemClickListeners) {
        this.mList = mList;
        this.mContext = mContext;
        this.onItemClickListeners = onItemClickListeners;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.create(mContext, R.layout.item_main_express_recyclerview, null);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        bean = mList.get(position);
        // Logs every bound bean at error level under the tag "TAG".
        Log.e("TAG", "photo :" + bean.toString());
        TextView tvNameAndTel = holder.getView(R.id.tv_express_name_and_tel);
        TextView tvCompanyAndDistance = holder.getView(R.id.tv_express_company_and_distance);
        ImageView ivExpressHeader = holder.getView(R.id.iv_express_header);

        ImageView ivExpressItemCall = holder.getView(R.id.iv_express_item_call);
        // A photo that is null, empty or only whitespace shows the default circle image instead of
        // starting a network load.
        if (bean.getPhoto() != null && !"".equals(bean.getPhoto().toString().trim())) {
            ImageLoader.loadCircle(mContext, bean.getPhoto(), ivExpressHeader);
        } else {
            ivExpressHeader.setImageResource(R.mipmap.default_circle);
        }
        // The distance is shown as given with "km" appended, so company "X" and distance 2.5 give
        // "X 2.5km"; a null part appears as "null".
        tvCompanyAndDistance.setText(bean.getExpressName() + " " + bean.getDistance() + "km");
        tvNameAndTel.setText(bean.getCourierName() + " " + bean.getTelephone());

        ivExpressItemCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped row's bean is read from mList using the position captured at bind
                // time.
                onItemClickListeners.onItemClick(holder, mList.get(position), position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Only appends to mList; the adapter must be notified of the change before the new row is
     * shown.
     */
    public void add(ExpressServiceBean bean){
        mList.add(bean);
    }
}
