/*
 * Starts the payment flows for an order: recording a cash payment, fetching a PayResBean for
 * alipay, fetching a WXPay.DataBean for wxPay, and reloading the order details. Each method shows
 * the view's loading indicator and subscribes to a Retrofit observable through
 * RxManager.doSubscribe1. It hides the indicator in whichever callback fires, then calls the
 * view's matching success or fail method. Each subscription is registered with the RxPresenter
 * base.
 */
package com.torvira.sssy.presenter;

import android.content.Context;

import com.torvira.sssy.model.bean.OrderDetialsBean;
import com.torvira.sssy.model.bean.PayResBean;
import com.torvira.sssy.net.RetrofitHelper;
import com.torvira.sssy.presenter.Contract.PayContract;
import com.torvira.sssy.rx.RxManager;
import com.torvira.sssy.rx.RxPresenter;
import com.torvira.sssy.rx.RxSubscriber;
import com.torvira.sssy.wxpay.WXPay;

import rx.Subscription;

public class PayPresenter extends RxPresenter implements PayContract.PayPresenter {

    private Context mContext;
    private PayContract.View mView;

    public PayPresenter(Context mContext, PayContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void cashPay(String amount, String orderId, String type) {
        mView.showL();
        Subscription subscription = RxManager.getInstance().doSubscribe1(
                RetrofitHelper.getInstance().create().cashPaylmp(amount, orderId, type),
                new RxSubscriber<String>(mContext) {
                    @Override
                    protected void _onNext(String s) {
                        mView.hideL();
                        // The server's reply string is dropped, so the view only learns that the
                        // call succeeded.
                        mView.cashPaySuccess();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideL();
                        mView.cashPayFial(message);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void alipay(String targetId, String type) {
        mView.showL();
        Subscription subscription = RxManager.getInstance().doSubscribe1(
                RetrofitHelper.getInstance().create().orderString(targetId, type),
                new RxSubscriber<PayResBean>(mContext) {
                    @Override
                    protected void _onNext(PayResBean payResBean) {
                        mView.hideL();
                        mView.paySuccess(payResBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideL();
                        mView.payFail(message);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void orderInfoDetail(String userId, String token, String orderId) {
        mView.showL();
        Subscription subscription = RxManager.getInstance().doSubscribe1(
                RetrofitHelper.getInstance().create().orderInfoDetail(userId, token, orderId),
                new RxSubscriber<OrderDetialsBean>(mContext) {
                    @Override
                    protected void _onNext(OrderDetialsBean orderDetialsBean) {
                        mView.hideL();
                        mView.orderInfoDetailSuccess(orderDetialsBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideL();
                        mView.orderInfoDetailFail(message);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void wxPay(String targetId, int type) {
        mView.showL();
        Subscription subscription = RxManager.getInstance().doSubscribe1(
                RetrofitHelper.getInstance().create().wxpay(targetId, type),
                new RxSubscriber<WXPay.DataBean>(mContext) {
                    @Override
                    protected void _onNext(WXPay.DataBean dataBean) {
                        mView.hideL();
                        mView.wxpaySuccess(dataBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideL();
                        mView.wxpayFail(message);
                    }
                });
        addSubscribe(subscription);
    }


}
