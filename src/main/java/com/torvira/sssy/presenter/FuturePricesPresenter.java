/*
 * Supplies the fare screen with three independent lookups: the list of car types, the charge
 * standard for a city and car type, and a fare estimate for a given distance. Each request shows
 * the loading indicator, subscribes through doSubscribe1 with an RxSubscriber on the stored
 * Context, hides the indicator in both callbacks before reporting, and registers its Subscription
 * with the RxPresenter base. queryAutoType takes no arguments while the other two take a
 * carTypeId, but nothing here ties the calls together or enforces an order.
 */
package com.torvira.sssy.presenter;

import android.content.Context;

import com.torvira.sssy.model.bean.CarPriceDetialsBean;
import com.torvira.sssy.model.bean.CarTypeBean;
import com.torvira.sssy.model.bean.FuturePricesBean;
import com.torvira.sssy.net.RetrofitHelper;
import com.torvira.sssy.presenter.Contract.FuturePricesContract;
import com.torvira.sssy.rx.RxManager;
import com.torvira.sssy.rx.RxPresenter;
import com.torvira.sssy.rx.RxSubscriber;

import java.util.List;

import rx.Subscription;

public class FuturePricesPresenter extends RxPresenter implements FuturePricesContract.FuturePricesPresenter {
    private FuturePricesContract.View mView;
    private Context mContext;

    public FuturePricesPresenter(Context mContext, FuturePricesContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    /**
     * Same request and callbacks as valuationEstimate in ConfirmOrderPresenter. totalMileage is
     * the only int argument and is sent without range checks.
     */
    @Override
    public void valuationEstimate(String sessionId, String accessToken, int totalMileage, String cityCode, String carTypeId) {
        mView.showL();
        Subscription subscription = RxManager.getInstance().doSubscribe1(RetrofitHelper.getInstance().create().valuationEstimate(sessionId, accessToken, totalMileage, cityCode, carTypeId), new RxSubscriber<FuturePricesBean>(mContext) {
            @Override
            protected void _onNext(FuturePricesBean futurePricesBean) {
                mView.hideL();
                mView.queryPriceSuccess(futurePricesBean);
            }

            @Override
            protected void _onError(String msg) {
                mView.hideL();
                mView.queryPirceFail(msg);
            }
        });
        addSubscribe(subscription);
    }

    /**
     * Takes no session or token, so it can be called without any session values.
     */
    @Override
    public void queryAutoType() {
        mView.showL();
        Subscription subscription = RxManager.getInstance().doSubscribe1(RetrofitHelper.getInstance().create().queryAutoType(), new RxSubscriber<List<CarTypeBean>>(mContext) {
            @Override
            protected void _onNext(List<CarTypeBean> carTypeBeen) {
                mView.hideL();
                mView.queryAutoTypeSuccess(carTypeBeen);
            }

            @Override
            protected void _onError(String msg) {
                mView.hideL();
                mView.queryAutoTypeFail(msg);
            }
        });
        addSubscribe(subscription);
    }

    /**
     * Also sent without a session or token. The reply is a single CarPriceDetialsBean for the
     * given city and car type pair.
     */
    @Override
    public void queryChargeStandard(String cityCode, String carTypeId) {
        mView.showL();
        Subscription subscription = RxManager.getInstance().doSubscribe1(RetrofitHelper.getInstance().create().queryChargeStandard(cityCode, carTypeId), new RxSubscriber<CarPriceDetialsBean>(mContext) {
            @Override
            protected void _onNext(CarPriceDetialsBean carPriceDetialsBean) {
                mView.hideL();
                mView.queryChargeStandardSuccess(carPriceDetialsBean);
            }

            @Override
            protected void _onError(String msg) {
                mView.hideL();
                mView.queryChargeStandardFail(msg);
            }
        });
        addSubscribe(subscription);
    }
}
