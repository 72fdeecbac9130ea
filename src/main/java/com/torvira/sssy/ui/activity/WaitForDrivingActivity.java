/*
 * Shows a trip after a driver has taken the order. It loads the order details, fills in the
 * driver, vehicle, fare and the start and end points, then queries the driver's current location
 * through GDYunMapPresenter. Three presenters report here: OrderDetialsPresenter, created in
 * registePresenter, and EndOrderPresenter and FuturePricesPresenter, created in
 * initViewsAndEvents. The status returned by the server decides which controls are visible. The
 * static instance and isForeground fields let outside code reach the visible screen and call
 * AlreadyDriving or AlreadyArrying, which both reload the order. Ending the order moves on to
 * WaitPayActivity.
 */
package com.torvira.sssy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.ActivityUtils;
import com.github.cytetec.library.utils.ImageLoader;
import com.github.cytetec.library.utils.ToastUtils;
import com.github.cytetec.library.widgets.CustomDialogPirceForBZW;
import com.github.cytetec.library.widgets.dialog.CustomDialog;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpActivity;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.CarPriceDetialsBean;
import com.torvira.sssy.model.bean.CarTypeBean;
import com.torvira.sssy.model.bean.EndOrderBean;
import com.torvira.sssy.model.bean.FuturePricesBean;
import com.torvira.sssy.model.bean.GDYunMapBean;
import com.torvira.sssy.model.bean.OrderDetialsBean;
import com.torvira.sssy.model.bean.SystemDictInfoBean;
import com.torvira.sssy.presenter.Contract.EndOrderContract;
import com.torvira.sssy.presenter.Contract.FuturePricesContract;
import com.torvira.sssy.presenter.Contract.GDYunMapContract;
import com.torvira.sssy.presenter.Contract.OrderDetialsContract;
import com.torvira.sssy.presenter.EndOrderPresenter;
import com.torvira.sssy.presenter.FuturePricesPresenter;
import com.torvira.sssy.presenter.GDYunMapPresenter;
import com.torvira.sssy.presenter.OrderDetialsPresenter;
import com.torvira.sssy.ui.widgets.StarView;
import com.torvira.sssy.util.UserController;

import java.util.List;

/**
 * 司机接单后的行程页：司机、车辆、价格和起终点来自订单详情，司机位置来自高德云图；
 * 页面状态跟随服务端的订单状态（已接单可取消，到达目的地后可结束订单）。推送经 MyReceiver 调用静态接口刷新本页。
 */
public class WaitForDrivingActivity extends BaseMvpActivity implements OrderDetialsContract.View,
        GDYunMapContract, EndOrderContract.View, FuturePricesContract.View {

    /**
     * True only between onResume and onPause, so outside code can tell whether this screen is
     * currently in front.
     */
    public static boolean isForeground;
    /**
     * Set in onResume and cleared in onDestroy only while it still points at this object. A newer
     * instance that resumed later is therefore not wiped out when an older one is destroyed.
     */
    public static WaitForDrivingActivity instance;

    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.ll_wait_pay)
    LinearLayout layoutWaitPay;
    @BindView(R.id.tv_driver_service_num)
    TextView tvDriverServiceNum;
    @BindView(R.id.tv_driver_address)
    TextView tvDriverAddress;
    @BindView(R.id.tv_driver_car)
    TextView tvDriverCar;
    @BindView(R.id.iv_my_driver_call)
    ImageView ivMyDriverCall;
    @BindView(R.id.star_view)
    StarView starViewEvaluate;
    @BindView(R.id.tv_my_driver_name)
    TextView tvMyDriverName;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.start_address)
    TextView tvStartAddress;
    @BindView(R.id.tv_down_address)
    TextView tvDownAddress;
    @BindView(R.id.tv_price_details)
    TextView tvPriceDetails;
    @BindView(R.id.iv_my_driver_header)
    ImageView imageDriver;

    private OrderDetialsPresenter mPresenter;
    private EndOrderPresenter mEndOrderPresenter;
    private FuturePricesPresenter mPricesPresenter;
    private OrderDetialsBean orderBean;
    private String orderId;
    /** 推送带来的状态（"1000" 为点开到达通知），页面显示以服务端订单状态为准 */
    private String status;
    /**
     * A driver id passed in the YUN_ID extra takes precedence over the order's own id when the
     * location is queried.
     */
    private String yunId;
    private CustomDialog callDialog;

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        initTitle(true, true, false, false, true, R.mipmap.back, getString(R.string.wait_for_driving),
                -1, null, getString(R.string.cancel));
        mEndOrderPresenter = new EndOrderPresenter(mContext, this);
        mPricesPresenter = new FuturePricesPresenter(mContext, this);
        loadOrder();
    }

    /**
     * Needs orderId from getBundleExtras and mPresenter from registePresenter. With no id, nothing
     * is requested and the views keep their layout defaults.
     */
    private void loadOrder() {
        if (orderId != null) {
            mPresenter.orderInfoDetail(UserController.getCurrentUserInfo().getUserId(),
                    UserController.getCurrentUserInfo().getToken(), orderId);
        }
    }

    public String getOrderId() {
        return orderId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /** 司机已接单或已接货：重新读取订单 */
    public void AlreadyDriving() {
        // Both this method and AlreadyDriving reload in the same way; which controls appear
        // follows the status the server returns, not which method was called.
        loadOrder();
    }

    /** 司机已到达目的地：重新读取订单，显示结束订单 */
    public void AlreadyArrying() {
        loadOrder();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // "id" is read first, and "ORDER_ID_KEY" is used only when "id" is absent. For example,
        // extras holding only ORDER_ID_KEY="42" give orderId "42".
        orderId = extras.getString("id") != null ? extras.getString("id") : extras.getString("ORDER_ID_KEY");
        status = extras.getString("ORDER_STATUS");
        yunId = extras.getString("YUN_ID");
    }

    @OnClick({R.id.iv_my_driver_call, R.id.tv_price_details, R.id.left_iv, R.id.tv_title, R.id.submit, R.id.right_tv})
    public void OnClick(View view) {
        // tv_title clicks also arrive here but match no case, so they have no effect.
        switch (view.getId()) {
            case R.id.iv_my_driver_call:
                showCallDialog();
                break;
            case R.id.tv_price_details:
                // Before the details load, or when the order has no mileage, there is nothing to
                // estimate from, so the tap is ignored.
                if (orderBean != null && orderBean.getTotalMileage() != null) {
                    // The mileage string is parsed as a double and the cast truncates it toward
                    // zero, so "12.8" is sent as 12.
                    mPricesPresenter.valuationEstimate(UserController.getCurrentUserInfo().getUserId(),
                            UserController.getCurrentUserInfo().getToken(), (int) Double.parseDouble(orderBean.getTotalMileage()),
                            orderBean.getCityCode(), orderBean.getCarTypeId());
                }
                break;
            case R.id.left_iv:
                // Back opens the main screen and then closes this one, rather than returning to
                // whatever screen came before.
                readyGoMainActivity(mContext);
                finish();
                break;
            case R.id.submit:
                // Only the request is sent here; endOrderSuccess moves on to payment, and
                // endOrderFail shows the message while the screen stays open.
                mEndOrderPresenter.endOrder(UserController.getCurrentUserInfo().getUserId(), orderId,
                        UserController.getCurrentUserInfo().getToken(), "1");
                break;
            case R.id.right_tv:
                // Cancelling is handed to CancelOrderActivity with the order id and isWaitFor "1".
                // This screen is not finished, so it stays underneath.
                Bundle bundle = new Bundle();
                bundle.putString("id", orderId);
                bundle.putString("isWaitFor", "1");
                readyGo(CancelOrderActivity.class, bundle);
                break;
        }
    }

    private void showCallDialog() {
        // The number comes from the loaded order, so a toast replaces the dialog until the details
        // arrive or when the order has no number.
        final String tel = orderBean == null ? null : orderBean.getTelephone();
        if (tel == null) {
            ToastUtils.toast(mContext, "司机号码为空");
            return;
        }
        // callDialog is a field because each button's listener must dismiss the very dialog it
        // belongs to. The field is assigned before any click can happen.
        callDialog = new CustomDialog(mContext, "是否拨打电话", tel, "拨打", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callDialog.dismiss();
                ActivityUtils.callPhone(mContext, tel);
            }
        }, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callDialog.dismiss();
            }
        });
        callDialog.show();
    }

    @Override
    public void orderInfoDetailSuccess(OrderDetialsBean orderDetialsBean) {
        // A null result is ignored, and the previous orderBean and views stay as they were.
        if (orderDetialsBean == null) {
            return;
        }
        orderBean = orderDetialsBean;
        // A null or empty real name falls back to showing the telephone number instead.
        boolean noName = orderBean.getTrueName() == null || orderBean.getTrueName().equals("");
        tvMyDriverName.setText(noName ? orderBean.getTelephone() : orderBean.getTrueName());
        starViewEvaluate.setLevel(orderBean.getStarLevel());
        tvDriverCar.setText(orderBean.getAutoNum());
        // The city name is a placeholder until the location query below replaces it.
        tvDriverAddress.setText(orderBean.getCityName());
        tvDriverServiceNum.setText(orderBean.getServerCnt() == null ? "0" : orderBean.getServerCnt());
        if (orderBean.getPhoto() != null) {
            ImageLoader.loadCircle(mContext, orderBean.getPhoto(), imageDriver);
        }
        // The amount is divided by 100 and printed with two decimals, so 12345 is shown as
        // ¥123.45.
        tvTotalPrice.setText(String.format("¥%.2f", orderBean.getActualAmt() / 100.0));
        tvStartAddress.setText(orderBean.getStartTitle());
        tvDownAddress.setText(orderBean.getEndTitle());
        tvRemind.setText(orderBean.getStatusDesc());
        // Only status "4" shows the ll_wait_pay block. For example, status "2" hides the block and
        // shows cancel, while status "4" shows the block and hides cancel.
        layoutWaitPay.setVisibility("4".equals(orderBean.getStatus()) ? View.VISIBLE : View.GONE);
        boolean cancelable = "1".equals(orderBean.getStatus()) || "2".equals(orderBean.getStatus());
        findViewById(R.id.right_tv).setVisibility(cancelable ? View.VISIBLE : View.GONE);
        // A yunId from the extras wins over the order's. With neither, no location query is made
        // and tvDriverAddress keeps the city name.
        String driver = yunId != null ? yunId : orderBean.getYunId();
        if (driver != null) {
            // A new GDYunMapPresenter is created on every reload, using MainActivity's key and
            // table id; its answer arrives in queryDriverGDMapSuccess.
            new GDYunMapPresenter(this).queryDriverWithGDmap(MainActivity.GD_KEY, MainActivity.GD_TABLE_ID, driver, null);
        }
    }

    @Override
    public void orderInfoDetailFail(String errorMsg) {
        ToastUtils.toast(mContext, errorMsg);
    }

    /** 司机当前位置 */
    @Override
    public void queryDriverGDMapSuccess(List<GDYunMapBean.DatasBean> datasBeanList) {
        // The first record's address replaces the city name shown until now.
        tvDriverAddress.setText(datasBeanList.get(0).get_address());
    }

    @Override
    public void queryDriverGDMapFail(String errorMsg) {
        ToastUtils.toast(mContext, errorMsg);
    }

    @Override
    public void endOrderSuccess(EndOrderBean endOrderBean) {
        // Payment continues in WaitPayActivity with the same order id under "id", the key that
        // WaitPayActivity reads. Finishing here keeps the ended trip off the back stack.
        Bundle bundle = new Bundle();
        bundle.putString("id", orderId);
        readyGo(WaitPayActivity.class, bundle);
        finish();
    }

    @Override
    public void endOrderFail(String msg) {
        ToastUtils.toast(mContext, msg);
    }

    @Override
    public void queryPriceSuccess(FuturePricesBean bean) {
        // The estimate is shown through ChargingStandardActivity's dialog helper, so both screens
        // present prices the same way.
        ChargingStandardActivity.showPriceDialog(new CustomDialogPirceForBZW(mContext, bean.getTotalPrice(), bean.getStartPrice(), bean.getPerPrice(),
                bean.getStartDistance(), bean.getPerDistance(), bean.getTotalDistance()));
    }

    @Override
    public void queryPirceFail(String errorMsg) {
        ToastUtils.toast(mContext, errorMsg);
    }

    @Override
    public void queryChargeStandardSuccess(CarPriceDetialsBean carPriceDetialsBean) {
    }

    @Override
    public void queryChargeStandardFail(String errorMsg) {
    }

    @Override
    public void queryAutoTypeSuccess(List<CarTypeBean> carTypeBeans) {
    }

    @Override
    public void queryAutoTypeFail(String errorMsg) {
    }

    @Override
    public void querySysDictSuccess(List<SystemDictInfoBean> systemDictInfoBeans) {
    }

    @Override
    public void querySysDictFail(String errMsg) {
    }

    @Override
    public void cancelOrderSuccess(String orderId) {
    }

    @Override
    public void cancelOrderFail(String errMsg) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both fields are set each time the screen comes to the front, not only when it is first
        // created.
        instance = this;
        isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        // The two presenters created in initViewsAndEvents are detached here. mPresenter was
        // handed to the base class through registePresenter.
        mEndOrderPresenter.detchView();
        mPricesPresenter.detchView();
    }

    @Override
    protected BasePresenter registePresenter() {
        // Stored in mPresenter so that loadOrder and its reloads can use it.
        mPresenter = new OrderDetialsPresenter(mContext, this);
        return mPresenter;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wait_for_driving;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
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
}
