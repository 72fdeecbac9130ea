/*
 * Lets the user pay for an ended order by cash, Alipay or WeChat. initViewsAndEvents wires the
 * three buttons and requests the order details. Until orderInfoDetailSuccess stores orderBean,
 * every payment tap is ignored. A successful cash payment opens WaitEvaluateActivity for the same
 * order and closes this screen. WeChat goes through WXHelper, which shares this screen's
 * PayPresenter, and the prepay data that arrives in wxpaySuccess is handed back to WXHelper.
 */
package com.torvira.sssy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.ToastUtils;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpActivity;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.OrderDetialsBean;
import com.torvira.sssy.model.bean.PayResBean;
import com.torvira.sssy.presenter.Contract.PayContract;
import com.torvira.sssy.presenter.PayPresenter;
import com.torvira.sssy.util.UserController;
import com.torvira.sssy.wxpay.WXHelper;
import com.torvira.sssy.wxpay.WXPay;

/**
 * 支付订单：金额来自订单详情；现金支付由服务端记账后去评价，支付宝只取得签好的订单串（没有支付宝 SDK），
 * 微信支付经 WXHelper 取预支付单并调起微信。
 */
public class WaitPayActivity extends BaseMvpActivity implements PayContract.View, View.OnClickListener {

    private PayPresenter mPresenter;
    private WXHelper mWXHelper;
    private OrderDetialsBean orderBean;
    private String orderId;

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        initTitle(true, true, false, false, false, R.mipmap.back, getString(R.string.wait_pay), -1, null, null);
        registBack();
        findViewById(R.id.pay_cash).setOnClickListener(this);
        findViewById(R.id.pay_alipay).setOnClickListener(this);
        findViewById(R.id.pay_wx).setOnClickListener(this);
        // WXHelper is built on the same PayPresenter, which must already exist from
        // registePresenter.
        mWXHelper = new WXHelper(mContext, mPresenter);
        // With no "id" extra nothing loads, so orderBean stays null and every payment tap is
        // ignored.
        if (orderId != null) {
            mPresenter.orderInfoDetail(UserController.getCurrentUserInfo().getUserId(),
                    UserController.getCurrentUserInfo().getToken(), orderId);
        }
    }

    @Override
    public void onClick(View view) {
        if (orderBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.pay_cash:
                // Cash sends the unscaled value from getActualAmt, the same one the price label
                // divides by 100, together with the order id.
                mPresenter.cashPay(String.valueOf(orderBean.getActualAmt()), orderId, "1");
                break;
            case R.id.pay_alipay:
                mPresenter.alipay(orderId, "1");
                break;
            case R.id.pay_wx:
                mWXHelper.requestNowWX(orderBean.getOrderType(), orderId, "1");
                break;
        }
    }

    @Override
    public void orderInfoDetailSuccess(OrderDetialsBean orderDetialsBean) {
        // The price label is looked up by id rather than bound. It shows the amount divided by 100
        // with two decimals, so 12345 becomes ¥123.45.
        orderBean = orderDetialsBean;
        ((TextView) findViewById(R.id.tv_total_price)).setText(String.format("¥%.2f", orderBean.getActualAmt() / 100.0));
    }

    @Override
    public void orderInfoDetailFail(String errorMsg) {
        ToastUtils.toast(mContext, errorMsg);
    }

    @Override
    public void cashPaySuccess() {
        ToastUtils.toast(mContext, "支付成功");
        Bundle bundle = new Bundle();
        bundle.putString("id", orderId);
        // Evaluation continues with the same order id under the "id" key.
        readyGo(WaitEvaluateActivity.class, bundle);
        finish();
    }

    @Override
    public void cashPayFial(String errMsg) {
        ToastUtils.toast(mContext, errMsg);
    }

    /** 订单串要交给支付宝 SDK，本应用未接入 */
    @Override
    public void paySuccess(PayResBean payResBean) {
        ToastUtils.toast(mContext, getString(R.string.alipay_unavailable));
    }

    @Override
    public void payFail(String errMsg) {
        ToastUtils.toast(mContext, errMsg);
    }

    @Override
    public void wxpaySuccess(WXPay.DataBean dataBean) {
        // The prepay data is handed back to WXHelper, which starts the WeChat payment with it.
        mWXHelper.wxPay(dataBean);
    }

    @Override
    public void wxpayFail(String errorMsg) {
        ToastUtils.toast(mContext, errorMsg);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Only "id" is read here; WaitForDrivingActivity passes the order id under this key.
        orderId = extras.getString("id");
    }

    @Override
    protected BasePresenter registePresenter() {
        mPresenter = new PayPresenter(mContext, this);
        return mPresenter;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wait_pay;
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
