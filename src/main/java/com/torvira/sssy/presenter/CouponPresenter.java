/*
 * Loads one page of the user's coupons and hands the list or an error message to the view. It does
 * this through a single doSubscribe1 request whose Subscription is registered with the RxPresenter
 * base.
 */
package com.torvira.sssy.presenter;

import android.content.Context;

import com.torvira.sssy.model.bean.CouponListBean;
import com.torvira.sssy.net.RetrofitHelper;
import com.torvira.sssy.presenter.Contract.CouponContract;
import com.torvira.sssy.rx.RxManager;
import com.torvira.sssy.rx.RxPresenter;
import com.torvira.sssy.rx.RxSubscriber;

import java.util.List;

import rx.Subscription;

public class CouponPresenter extends RxPresenter implements CouponContract.CouponPresenter {
    private CouponContract.View mView;
    private Context mContext;

    public CouponPresenter(Context mContext, CouponContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    /**
     * start and limit go to the service unchanged to pick the page. This request shows no loading
     * indicator, so the view receives only the list or the error message.
     */
    @Override
    public void myCoupon(String sessionId, String accessToken, int start, int limit) {
        Subscription subscription = RxManager.getInstance().doSubscribe1(RetrofitHelper.getInstance().create().myCoupon(sessionId, accessToken, start, limit), new RxSubscriber<List<CouponListBean>>(mContext) {
            @Override
            protected void _onNext(List<CouponListBean> couponListBeen) {
                mView.getCouponSuccess(couponListBeen);
            }

            @Override
            protected void _onError(String msg) {
                mView.getCouponFail(msg);
            }
        });
        addSubscribe(subscription);
    }
}
