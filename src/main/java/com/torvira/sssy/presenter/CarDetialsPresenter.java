/*
 * Backs the vehicle details screen. It lists vehicle types, loads the charge standard for a city
 * and type, checks whether a city is open, fetches home tips and reports clicks on an event. Each
 * method sends one request via RxManager and routes the RxSubscriber result to a success or
 * failure method on the view, then passes the Subscription to addSubscribe. Only queryAutoType and
 * queryChargeStandard call showL before their request. homeTips and eventClick never touch the
 * loading indicator.
 */
package com.torvira.sssy.presenter;

import android.content.Context;

import com.torvira.sssy.model.bean.CarPriceDetialsBean;
import com.torvira.sssy.model.bean.CarTypeBean;
import com.torvira.sssy.model.bean.HomeTipsBean;
import com.torvira.sssy.net.RetrofitHelper;
import com.torvira.sssy.presenter.Contract.CarDetialsContract;
import com.torvira.sssy.rx.RxManager;
import com.torvira.sssy.rx.RxPresenter;
import com.torvira.sssy.rx.RxSubscriber;

import java.util.List;

import rx.Subscription;

public class CarDetialsPresenter extends RxPresenter implements CarDetialsContract.CarDetialsPresenter{
    private CarDetialsContract.View mView;
    private Context mContext;
    public CarDetialsPresenter(CarDetialsContract.View view,Context context){
        this.mView=view;
        this.mContext=context;
    }
    /**
     * 查询车型
     */
    @Override
    public void queryAutoType() {
        mView.showL();
        // Takes no arguments, so the type list does not depend on the user or the city.
        Subscription subscription= RxManager.getInstance().doSubscribe1(RetrofitHelper.getInstance().create().queryAutoType(),new RxSubscriber<List<CarTypeBean>>(mContext) {
            @Override
            protected void _onNext(List<CarTypeBean> carTypeBeen) {
                mView.hideL();
                mView.queryAutoTypeSuccess(carTypeBeen);
            }

            @Override
            protected void _onError(String message) {
                mView.hideL();
                mView.queryAutoTypeFail(message);
            }
        });
        addSubscribe(subscription);
    }

    /**
     * 查询计费标准
     */
    @Override
    public void queryChargeStandard(String cityCode, String autoType) {
        mView.showL();
        // cityCode and autoType are passed through without any check in this presenter.
        Subscription subscription= RxManager.getInstance().doSubscribe1(RetrofitHelper.getInstance().create().queryChargeStandard(cityCode,autoType), new RxSubscriber<CarPriceDetialsBean>(mContext) {
            @Override
            protected void _onNext(CarPriceDetialsBean carPriceDetialsBean) {
                mView.hideL();
                mView.queryChargeStandardSuccess(carPriceDetialsBean);
            }

            @Override
            protected void _onError(String message) {
                mView.hideL();
                mView.queryChargeStandardFail(message);
            }
        });
        addSubscribe(subscription);
    }

    @Override
    public void checkOpenCity(String cityCode) {
        // The server's string answer goes to checkOpenCitySuccess unchanged; this presenter does
        // not interpret it.
        Subscription subscription= RxManager.getInstance().doSubscribe1(RetrofitHelper.getInstance().create().checkOpenCity(cityCode), new RxSubscriber<String>(mContext) {
            @Override
            protected void _onNext(String s) {
                mView.hideL();
                mView.checkOpenCitySuccess(s);
            }

            @Override
            protected void _onError(String message) {
                mView.hideL();
                mView.checkOpenCityFail(message);
            }
        });
        addSubscribe(subscription);
    }

    @Override
    public void homeTips(String userId, String token) {
        // Neither callback touches the loading indicator, so this request leaves it in whatever
        // state another request set.
        Subscription subscription= RxManager.getInstance().doSubscribe1(RetrofitHelper.getInstance().create().homeTips(userId,token), new RxSubscriber<List<HomeTipsBean>>(mContext) {
            @Override
            protected void _onNext(List<HomeTipsBean> homeTipsBeen) {
                mView.homeTipsSuccess(homeTipsBeen);
            }

            @Override
            protected void _onError(String message) {
                mView.homeTipsFail(message);
            }
        });
        addSubscribe(subscription);
    }

    /**
     * 活动点击事件
     */
    @Override
    public void eventClick(String userId, String token, int eventId) {
        // eventId is an int, unlike the String ids used elsewhere. The response body is discarded,
        // so the view only learns success or failure.
        Subscription subscription=RxManager.getInstance().doSubscribe1(RetrofitHelper.getInstance().create().eventClick(userId,token,eventId), new RxSubscriber<String>(mContext) {
            @Override
            protected void _onNext(String s) {
                mView.eventClickSuccess();
            }

            @Override
            protected void _onError(String message) {
                mView.eventClickFail(message);
            }
        });
        addSubscribe(subscription);
    }
}
