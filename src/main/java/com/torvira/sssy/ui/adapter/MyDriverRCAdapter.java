/*
 * Fills a driver list whose rows show name, city, service count, plate, status, photo, a star
 * rating, and the straight-line distance from a start point held in addBean. isShow switches each
 * row between the status text and a choose icon whose tap goes to the OnItemClickListeners. Every
 * call-icon tap goes to the adapter itself, which reads the phone number from the tapped view's
 * tag and hands it to the listener set through setMyOnClickListener.
 */
package com.torvira.sssy.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.base.ViewHolder;
import com.obvara.OnItemClickListeners;
import com.github.cytetec.library.utils.ImageUtils;
import com.torvira.sssy.R;
import com.torvira.sssy.api.MyOnClickListener;
import com.torvira.sssy.model.bean.AddCommonAddressBean;
import com.torvira.sssy.model.bean.MyDriverBean;
import com.torvira.sssy.ui.widgets.StarView;

import java.text.DecimalFormat;
import java.util.List;

public class MyDriverRCAdapter extends RecyclerView.Adapter<ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<MyDriverBean> mList;
    private List<String> mDatas;
    private OnItemClickListeners itemClickListeners;
    private MyDriverBean mBean;
    /**
     * When true, every row hides the status text and shows the choose icon; when false, the
     * reverse.
     */
    private boolean isShow;
    /**
     * Supplies the start latitude and longitude strings that every driver's distance is measured
     * from.
     */
    private AddCommonAddressBean addBean;
    private MyOnClickListener myOnClickListener;

    /**
     * Must be called before any call icon is tapped, because onClick passes straight to this
     * listener.
     */
    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    public MyDriverRCAdapter(Context mContext, List<MyDriverBean> mList, OnItemClickListeners itemClickListeners, boolean isShow, AddCommonAddressBean addBean) {
        this.mContext = mContext;
        this.mList = mList;
        this.itemClickListeners = itemClickListeners;
        this.isShow = isShow;
        this.addBean = addBean;
    }

    /**
     * Takes no item-click listener, so choose-icon taps need the other constructor.
     */
    public MyDriverRCAdapter(Context mContext, List<MyDriverBean> mList, boolean isShow, AddCommonAddressBean addBean) {
        this.mContext = mContext;
        this.mList = mList;
        this.isShow = isShow;
        this.addBean = addBean;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        return ViewHolder.create(mContext, R.layout.item_my_driver_rc, null);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // mBean is one field reused by each bind and holds only the row currently being bound.
        mBean = mList.get(position);
        if (mBean != null) {
            TextView tvName = holder.getView(R.id.tv_my_driver_name);
            TextView tv_my_driver_juli = holder.getView(R.id.tv_my_driver_juli);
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
            // Both visibilities are set in each branch, so a recycled row keeps no state from an
            // earlier bind.
            if (isShow) {
                tvServiceStatus.setVisibility(View.GONE);
                ivChooseDriver.setVisibility(View.VISIBLE);
            } else {
                tvServiceStatus.setVisibility(View.VISIBLE);
                ivChooseDriver.setVisibility(View.GONE);
            }

            // Distance is computed only when the driver has coordinates, and cleared otherwise so a
            // recycled row keeps no other driver's. addBean must be non-null and its start latitude
            // and longitude must parse as doubles, or this throws.
            if (mBean.getCurrLon() != null && mBean.getCurrLat() != null) {

                LatLng latlng = new LatLng(Double.parseDouble(addBean.getStartLat()), Double.parseDouble(addBean.getStartLon()));
                LatLng latlng2 = new LatLng(Double.parseDouble(mBean.getCurrLat()), Double.parseDouble(mBean.getCurrLon()));
                float mDistance = AMapUtils.calculateLineDistance(latlng, latlng2);
                // AMapUtils.calculateLineDistance gives metres; dividing by 1000 and formatting
                // with "0.00" turns 1534.7 m into 1.5347 km and then "1.53".
                float distance = mDistance / 1000;
                String str = new DecimalFormat("0.00").format(distance);
                tv_my_driver_juli.setText("司机距离您" + str + "公里");
            } else {
                tv_my_driver_juli.setText("");
            }


            // A null photo falls back to the default circle image, so recycled rows keep no other
            // driver's photo.
            if (mBean.getPhoto() != null) {

                ImageUtils.displayByRadius(ivHead, mBean.getPhoto(), false);
            } else {
                ivHead.setImageResource(R.mipmap.default_circle);
            }
            ivChooseDriver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the bean from mList at tap time, using the position captured when the
                    // row was bound.
                    itemClickListeners.onItemClick(holder, mList.get(position), position);
                }
            });

            mStarView.setCanSelected(false);
            // The rating string is parsed as a double and truncated toward zero, so "4.5" shows 4
            // stars; a null or non-numeric value throws.
            mStarView.setLevel((int) Double.parseDouble(mBean.getStarLevel()));

            // One listener, the adapter itself, serves every row's call icon; the tag set next
            // carries that row's phone number.
            iv_my_driver_call.setOnClickListener(this);
            iv_my_driver_call.setTag(mBean.getTelephone().toString());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View v) {
        // The tag is read back as a string and passed along with code 0 and the tapped view.
        myOnClickListener.MyOnClick(0,v,String.valueOf(v.getTag()));
    }
}
