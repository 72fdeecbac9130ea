/*
 * Shows one vehicle type's name and image, taken from a CarTypeBean passed in the fragment
 * arguments. newInstance stores the bean in a Bundle under KEY. initViewsAndEvents reads it back,
 * sets the name text and loads the bean's image into the image view. The fragment therefore has to
 * be created through newInstance, because initViewsAndEvents expects both the arguments and the
 * bean to be present.
 */
package com.torvira.sssy.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.ImageLoader;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpFragment;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.CarTypeBean;

public class ChargingStandardFragment extends BaseMvpFragment {

    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    /**
     * Bundle key that newInstance writes and initViewsAndEvents reads; both must use this same
     * string.
     */
    private static final String KEY = "ChargingStandardFragment";
    private CarTypeBean mBean;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_charging_standard;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onUserInvisible() {

    }


    @Override
    protected BasePresenter registrPresenter() {
        // No presenter: this screen only shows data already in its arguments.
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();

        // This is the bean newInstance stored with putSerializable, cast back to CarTypeBean.
        mBean = (CarTypeBean) getArguments().get(KEY);
        Log.e("TAG", "=======ChargingStandardFragment=========>" + mBean.toString());

        tvCar.setText(mBean.getAotoTypeName());
        ImageLoader.load(mContext, mBean.getAutoImg(), ivCar);

    }


    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }


    public static ChargingStandardFragment newInstance(CarTypeBean carTypeBean) {

        Bundle args = new Bundle();

        // putSerializable accepts the bean only because CarTypeBean is Serializable.
        args.putSerializable(KEY, carTypeBean);

        ChargingStandardFragment fragment = new ChargingStandardFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
