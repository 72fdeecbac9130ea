/*
 * Fetches a page of the user's orders filtered by orderStatus and reports the List of
 * OrderListBean, or an error message, to the view. myOrderInfo shows the loading indicator first
 * and subscribes through RxManager.doSubscribe1. It hides the indicator in whichever callback
 * fires and registers the subscription with the RxPresenter base through addSubscribe.
 */
package com.torvira.sssy.presenter;

import android.content.Context;

import com.torvira.sssy.model.bean.OrderListBean;
import com.torvira.sssy.net.RetrofitHelper;
import com.torvira.sssy.presenter.Contract.MyOrderInfoContract;
import com.torvira.sssy.rx.RxManager;
import com.torvira.sssy.rx.RxPresenter;
import com.torvira.sssy.rx.RxSubscriber;

import java.util.List;

import rx.Subscription;

public class MyOrderInfoPresenter extends RxPresenter implements MyOrderInfoContract.MyOrderInfoPresenter {
    private Context mContext;
    private MyOrderInfoContract.View mView;

    public MyOrderInfoPresenter(Context mContext, MyOrderInfoContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void myOrderInfo(String userId, String token, String orderStatus, int pageSize, int pageNum) {
        mView.showL();
        Subscription subscription = RxManager.getInstance().doSubscribe1(
                RetrofitHelper.getInstance().create().myOrderInfo(userId, token, orderStatus, pageSize, pageNum),
                new RxSubscriber<List<OrderListBean>>(mContext) {
                    @Override
                    protected void _onNext(List<OrderListBean> orderListBeen) {
                        mView.hideL();
                        mView.myOrderInfoSuccess(orderListBeen);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideL();
                        mView.myOrderInfoFail(message);
                    }
                });
        addSubscribe(subscription);
    }
}
