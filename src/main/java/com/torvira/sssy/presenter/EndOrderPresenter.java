/*
 * Ends an order through one service request for the end-order screen. The flow is: show the
 * loading indicator, send the request, then hide the indicator and report the EndOrderBean or the
 * error message to the view. The Subscription is handed to the RxPresenter base.
 */
package com.torvira.sssy.presenter;

import android.content.Context;

import com.torvira.sssy.model.bean.EndOrderBean;
import com.torvira.sssy.net.RetrofitHelper;
import com.torvira.sssy.presenter.Contract.EndOrderContract;
import com.torvira.sssy.rx.RxManager;
import com.torvira.sssy.rx.RxPresenter;
import com.torvira.sssy.rx.RxSubscriber;

import rx.Subscription;

public class EndOrderPresenter extends RxPresenter implements EndOrderContract.EndOrderPresenter {
    private EndOrderContract.View mView;
    private Context mContext;

    public EndOrderPresenter(Context mContext, EndOrderContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    /**
     * Arguments go in the order use_mobile, orderNo, accessToken, optionType. In most other
     * requests in this package accessToken comes second, so keep this order matched to the service
     * signature. optionType is passed through without checks.
     */
    @Override
    public void endOrder(String use_mobile, String orderNo, String accessToken, String optionType) {
        mView.showL();
        Subscription subscription = RxManager.getInstance().doSubscribe1(RetrofitHelper.getInstance().create().endOrder(use_mobile, orderNo, accessToken, optionType), new RxSubscriber<EndOrderBean>(mContext) {
            @Override
            protected void _onNext(EndOrderBean endOrderBean) {
                mView.hideL();
                mView.endOrderSuccess(endOrderBean);
            }

            @Override
            protected void _onError(String msg) {
                mView.hideL();
                mView.endOrderFail(msg);
            }
        });
        addSubscribe(subscription);
    }
}
