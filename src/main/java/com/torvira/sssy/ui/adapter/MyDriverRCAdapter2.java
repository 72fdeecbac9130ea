/*
 * Fills a driver list with the same row layout as MyDriverRCAdapter, showing name, city, service
 * count, plate, status, photo and a truncated star rating, but computes no distance. isShow
 * chooses between the status text and a choose icon that reports taps to the OnItemClickListeners.
 * Every call-icon tap goes through the adapter's own onClick, which sends the phone number stored
 * in the view tag to the listener from setMyOnClickListener.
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
import com.github.cytetec.library.utils.ImageUtils;
import com.torvira.sssy.R;
import com.torvira.sssy.api.MyOnClickListener;
import com.torvira.sssy.model.bean.MyDriverBean;
import com.torvira.sssy.ui.widgets.StarView;

import java.util.List;

public class MyDriverRCAdapter2 extends RecyclerView.Adapter<ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<MyDriverBean> mList;
    private List<String> mDatas;
    private OnItemClickListeners itemClickListeners;
    private MyDriverBean mBean;
    /**
     * When true, rows show the choose icon and hide the status; when false, they show the status
     * and hide the icon.
     */
    private boolean isShow;
    private MyOnClickListener myOnClickListener;

    /**
     * Has to be set before a call icon is tapped, because onClick calls this listener directly.
     */
    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    public MyDriverRCAdapter2(Context mContext, List<MyDriverBean> mList, OnItemClickListeners itemClickListeners, boolean isShow) {
        this.mContext = mContext;
        this.mList = mList;
        this.itemClickListeners = itemClickListeners;
        this.isShow = isShow;
    }

    /**
     * Takes no item-click listener, so choose-icon taps need the other constructor.
     */
    public MyDriverRCAdapter2(Context mContext, List<MyDriverBean> mList, boolean isShow, Object o) {
        this.mContext = mContext;
        this.mList = mList;
        this.isShow = isShow;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        return ViewHolder.create(mContext, R.layout.item_my_driver_rc, null);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // mBean is shared across binds and holds only the row being bound at the moment.
        mBean = mList.get(position);
        if (mBean != null) {
            TextView tvName = holder.getView(R.id.tv_my_driver_name);
            TextView view = holder.getView(R.id.tv_my_driver_juli);
            TextView tvServiceStatus = holder.getView(R.id.tv_my_driver_status);
            TextView tvServiceNum = holder.getView(R.id.tv_driver_service_num);
            TextView tvAddress = holder.getView(R.id.tv_driver_address);
            TextView tvCar = holder.getView(R.id.tv_driver_car);
            ImageView ivHead = holder.getView(R.id.iv_my_driver_header);

            ImageView iv_my_driver_call = holder.getView(R.id.iv_my_driver_call);
            ImageView ivChooseDriver = holder.getView(R.id.iv_choose_driver);
            StarView mStarView = holder.getView(R.id.star_view);

            if (mBean.getTrueName() != null) {
                tvName.setText(mBean.getTrueName());
            }

            if (mBean.getCityName() != null) {
                tvAddress.setText(mBean.getCityName());
            }
            if (mBean.getServerCnt() != null) {
                tvServiceNum.setText(mBean.getServerCnt());
            }

            if (mBean.getAutoNum() != null) {
                tvCar.setText(mBean.getAutoNum());
            }


            if (mBean.getStatusDesc() != null) {
                tvServiceStatus.setText(mBean.getStatusDesc() + "");
            }
            // Each branch sets both views, so a recycled row drops whatever visibility an earlier
            // bind gave it.
            if (isShow) {
                tvServiceStatus.setVisibility(View.GONE);
                ivChooseDriver.setVisibility(View.VISIBLE);
            } else {
                tvServiceStatus.setVisibility(View.VISIBLE);
                ivChooseDriver.setVisibility(View.GONE);
            }


            // Without a photo, the default circle image is set, replacing any image left from a
            // recycled row.
            if (mBean.getPhoto() != null) {

                ImageUtils.displayByRadius(ivHead, mBean.getPhoto(), false);
            } else {
                ivHead.setImageResource(R.mipmap.default_circle);
            }
            ivChooseDriver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is fixed at bind time, and the bean is looked up again in mList
                    // when the icon is tapped.
                    itemClickListeners.onItemClick(holder, mList.get(position), position);
                }
            });

            mStarView.setCanSelected(false);
            // The rating is parsed as a double and then cast to int, so "3.9" gives level 3; null
            // or non-numeric strings throw.
            mStarView.setLevel((int) Double.parseDouble(mBean.getStarLevel()));

            iv_my_driver_call.setOnClickListener(this);
            // toString requires a non-null telephone; this tag is what onClick later forwards.
            iv_my_driver_call.setTag(mBean.getTelephone().toString());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View v) {
        // Code 0 is sent with the view and its tag as a string, which is the phone number set
        // during bind.
        myOnClickListener.MyOnClick(0,v,String.valueOf(v.getTag()));
    }
}
