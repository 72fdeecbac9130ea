/*
 * Shows the details of one order and lets the user phone its driver. Extras give the order id and
 * an optional flag; after setup the presenter is asked for that order with the current user's id
 * and token, and orderInfoDetailSuccess copies the returned bean into the bound views and keeps it
 * for the call dialog. The back arrow either finishes or returns to MainActivity depending on the
 * flag, while the hardware back key is swallowed.
 */
package com.torvira.sssy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.ActivityUtils;
import com.github.cytetec.library.utils.ImageLoader;
import com.github.cytetec.library.utils.ToastUtils;
import com.github.cytetec.library.widgets.dialog.CustomDialog;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpActivity;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.OrderDetialsBean;
import com.torvira.sssy.model.bean.SystemDictInfoBean;
import com.torvira.sssy.presenter.Contract.OrderDetialsContract;
import com.torvira.sssy.presenter.OrderDetialsPresenter;
import com.torvira.sssy.ui.widgets.StarView;
import com.torvira.sssy.util.UserController;

import java.util.List;

public class OrderDetailsActivity extends BaseMvpActivity implements OrderDetialsContract.View {

    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;//司机姓名
    @BindView(R.id.iv_driver_head)
    ImageView ivDriverHead;//头像
    @BindView(R.id.tv_driver_car)
    TextView tvDriverCar;//车牌号
    @BindView(R.id.tv_driver_car_type)
    TextView tvDriverCarType;//车型
    @BindView(R.id.tv_driver_time)
    TextView tvDriverTime;//预约时间
    @BindView(R.id.tv_driver_normal)
    TextView tvDriverNormal;//基本服务
    @BindView(R.id.tv_service_update)
    TextView tvServiceUpdate;//升级服务
    @BindView(R.id.star_order_status)
    StarView starOrderStatus;
    @BindView(R.id.tv_driver_address)
    TextView tvDriverAddress;//司机所在城市
    @BindView(R.id.tv_driver_remark)
    TextView tvDriverRemark;//备注
    @BindView(R.id.tv_send_address)
    TextView tvSendAddress;//寄件地址
    @BindView(R.id.tv_send_name)
    TextView tvSendName;//寄件人
    @BindView(R.id.tv_receiver_address)
    TextView tvReceiverAddress;//收件地址
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;//收件人
    @BindView(R.id.tv_driver_order_id)
    TextView tvDriverOrderId;//订单编号
    @BindView(R.id.tv_driver_order_time)
    TextView tvDriverOrderTime;//下单时间
    @BindView(R.id.tv_driver_estimate)
    TextView tvDriverEstimate;//预计价格
    @BindView(R.id.tv_driver_reduce)
    TextView tvDriverReduce;//抵扣
    @BindView(R.id.tv_driver_pay)
    TextView tvDriverPay;//实际支付
    @BindView(R.id.iv_driver_call)
    ImageView ivDriverCall;//拨打司机电话
    @BindView(R.id.tv_driver_service_num)
    TextView tvDriverServiceNum;//累计服务次数


    /**
     * Created in registePresenter and used by initViewsAndEvents to fetch the order, so
     * registePresenter has to run first.
     */
    private OrderDetialsPresenter mPresenter;

    /**
     * Null until the detail request succeeds; showCallDialog reads the driver's phone from it, so
     * tapping call before then only shows a toast.
     */
    private OrderDetialsBean orderBean;
    /**
     * Held in a field so the dialog's own button listeners can dismiss it.
     */
    private CustomDialog callDialog;
    /**
     * Set from the "flag" extra; only the exact value "flag" makes the back arrow clear back to
     * MainActivity instead of just finishing.
     */
    private String flag = null;
    /**
     * Stays null when the "id" extra is missing, in which case no detail request is made.
     */
    private String orderId;

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        initTitle(true, true, false, false, false, R.mipmap.back, getString(R.string.my_order_details), -1, null, null);

        if (orderId != null) {
            // Both the user id and the token are read from UserController's current user at the
            // moment of the call.
            mPresenter.orderInfoDetail(UserController.getCurrentUserInfo().getUserId(),
                    UserController.getCurrentUserInfo().getToken(), orderId);
        }
    }

    @Override
    protected BasePresenter registePresenter() {
        mPresenter = new OrderDetialsPresenter(mContext, this);
        return mPresenter;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Each extra is copied only when present, so a missing key leaves the field as it was,
        // null on a fresh activity.
        if (extras.getString("id") != null) {
            orderId = extras.getString("id");
        }
        if (extras.getString("flag") != null) {
            flag = extras.getString("flag");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @OnClick({R.id.iv_driver_call, R.id.left_iv})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                // For example flag "flag" goes to clearToMain, while null or any other string just
                // closes this screen and returns to whatever is below it.
                if (flag != null && flag.equals("flag")) {
                    clearToMain();
                } else {
                    finish();
                }
                break;
            case R.id.iv_driver_call://打司机电话
                showCallDialog();
                break;
        }
    }

    /**
     * 清掉之前的activity回到首页
     */
    private void clearToMain() {
        Intent intent = new Intent(mContext, MainActivity.class);
        // With CLEAR_TOP, a MainActivity already in the task has the activities above it closed
        // and comes forward; otherwise a new one starts, and finish still removes this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void showCallDialog() {
        // tel stays null when the details have not loaded or carry no telephone, which leads to
        // the toast branch.
        String tel = null;
        if (orderBean != null) {
            tel = orderBean.getTelephone();
        }
        if (tel != null) {
            final String finalTel = tel;
            // The dialog's message is the driver's number itself; the confirm button dismisses and
            // then hands the number to ActivityUtils.callPhone, the cancel button only dismisses.
            callDialog = new CustomDialog(mContext, "是否拨打电话", tel, "拨打",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callDialog.dismiss();
                            ActivityUtils.callPhone(mContext, finalTel);
                        }
                    }, "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callDialog.dismiss();
                }
            });
            callDialog.show();
        } else {
            ToastUtils.toast(mContext, "司机号码为空");
        }

    }

    @Override
    public void orderInfoDetailSuccess(OrderDetialsBean orderDetialsBean) {
        Log.e("TAG", "--------OrderDetailsActivity---------orderDetialsBean------" + orderDetialsBean.toString());
        if (orderDetialsBean != null) {
            this.orderBean = orderDetialsBean;
            // A null or empty real name falls back to the telephone, so the name view still shows
            // something that identifies the driver.
            if (orderDetialsBean.getTrueName() != null && !orderDetialsBean.getTrueName().equals("")) {
                tvDriverName.setText(orderDetialsBean.getTrueName());
            } else {
                tvDriverName.setText(orderDetialsBean.getTelephone());
            }
            // Each optional field below is written only when non-null; otherwise the view keeps
            // its previous text, so a later callback does not blank fields an earlier one filled.
            if (orderDetialsBean.getAutoNum() != null) {
                tvDriverCar.setText(orderDetialsBean.getAutoNum());
            }
            if (orderDetialsBean.getAutoTypeDesc() != null) {
                tvDriverCarType.setText(orderDetialsBean.getAutoTypeDesc());
            }
            if (orderDetialsBean.getCityName() != null) {
                tvDriverAddress.setText(orderDetialsBean.getCityName());
            }
            if (orderDetialsBean.getOrderNo() != null) {
                tvDriverOrderId.setText(orderDetialsBean.getOrderNo());
            }
            starOrderStatus.setLevel(orderDetialsBean.getStarLevel());
            if (orderDetialsBean.getBookingTime() != null) {
                tvDriverTime.setText(orderDetialsBean.getBookingTime());
            }
            if (orderDetialsBean.getCreateTime() != null) {
                tvDriverOrderTime.setText(orderDetialsBean.getCreateTime());
            }
            if (orderDetialsBean.getStartAddress() != null) {
                tvSendAddress.setText(orderDetialsBean.getStartTitle());
            }
            if (orderDetialsBean.getEndAddress() != null) {
                tvReceiverAddress.setText(orderDetialsBean.getEndTitle());
            }
            // Sender and receiver lines are shown as name, a space, then phone, and only when both
            // parts are present; one null part leaves the view untouched.
            if (orderDetialsBean.getConsignor() != null && orderDetialsBean.getConsignorTel() != null) {
                tvSendName.setText(orderDetialsBean.getConsignor() + " " + orderDetialsBean.getConsignorTel());
            }
            if (orderDetialsBean.getReceiver() != null &&
                    orderDetialsBean.getReceiverTel() != null) {
                tvReceiverName.setText(orderDetialsBean.getReceiver() + " " + orderDetialsBean.getReceiverTel());
            }
            if (orderDetialsBean.getBaseServer() != null) {
                tvDriverNormal.setText(orderDetialsBean.getBaseServer());
            }
            if (orderDetialsBean.getUpgradeServer() != null) {
                tvServiceUpdate.setText(orderDetialsBean.getUpgradeServer());
            }
            if (orderDetialsBean.getRemarks() != null) {
                tvDriverRemark.setText(orderDetialsBean.getRemarks());
            }
            //实付价格
            tvDriverEstimate.setText("¥" + (orderDetialsBean.getActualAmt() / 100) + "元");
            // Appending "" turns the count into a String, so setText shows the digits instead of
            // treating a number as a string resource id.
            tvDriverServiceNum.setText(orderDetialsBean.getServerCnt() + "");
            //加载图片
            if (orderDetialsBean.getPhoto() != null) {
                // Only a non-null photo is handed to ImageLoader.loadCircle; otherwise the head
                // view keeps its layout image.
                ImageLoader.loadCircle(mContext, orderDetialsBean.getPhoto(), ivDriverHead);
            }
        }

    }

    @Override
    public void orderInfoDetailFail(String message) {
        // The presenter's message is shown as it is and the views are left unchanged.
        ToastUtils.toast(mContext, message);
    }

    @Override
    public void cancelOrderSuccess(String s) {

    }

    @Override
    public void cancelOrderFail(String message) {

    }

    @Override
    public void querySysDictSuccess(List<SystemDictInfoBean> systemDictInfoBeanList) {

    }

    @Override
    public void querySysDictFail(String message) {

    }

    /**
     * 屏蔽返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super keeps the back press from reaching the default
        // handling, so this screen is left through the back arrow instead; every other key still
        // goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
