/*
 * Fetches one page of the user's points and hands it to the view as an IntegralListBean. myPoint
 * shows the loading indicator and subscribes to the Retrofit observable through
 * RxManager.doSubscribe1. It hides the indicator in either callback, calls queryPointSuccess or
 * queryPointFail, and registers the subscription with the RxPresenter base.
 */
package com.torvira.sssy.presenter;

import android.content.Context;

import com.torvira.sssy.model.bean.IntegralListBean;
import com.torvira.sssy.net.RetrofitHelper;
import com.torvira.sssy.presenter.Contract.MyIntegralContract;
import com.torvira.sssy.rx.RxManager;
import com.torvira.sssy.rx.RxPresenter;
import com.torvira.sssy.rx.RxSubscriber;

import rx.Subscription;

public class MyIntegralPresenter extends RxPresenter implements MyIntegralContract.MyIntegralPresenter {

    private Context mContext;
    private MyIntegralContract.View mView;

    public MyIntegralPresenter(Context mContext, MyIntegralContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void myPoint(String userId, String token, int pageSize, int pageNum) {
        mView.showL();
        Subscription subscription = RxManager.getInstance().doSubscribe1(
                RetrofitHelper.getInstance().create().myPoint(userId, token, pageSize, pageNum),
                new RxSubscriber<IntegralListBean>(mContext) {
                    @Override
                    protected void _onNext(IntegralListBean integralListBean) {
                        mView.hideL();
                        mView.queryPointSuccess(integralListBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideL();
                        mView.queryPointFail(message);
                    }
                });
        addSubscribe(subscription);
    }
}
