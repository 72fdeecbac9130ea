/*
 * Pairs the presenter that places orders and estimates their price with the view that hears the
 * results. Each request has its own success and failure callback, so a view can tell which call
 * failed.
 */
package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.FuturePricesBean;
import com.torvira.sssy.model.bean.OrderSuccessBean;

/**
 * Contract for the order confirmation screen: an instant or appointed order and its price.
 */
public interface ConfirmOrderContract {

    interface ConfrimOrderPresenter extends BasePresenter {
        /**
         * Each route point (native, start, stop, point0, point1) is passed as title, detail,
         * longitude and latitude. Money amounts, mileage and flags are all passed as strings.
         */
        void order(String sessionId, String accessToken, String native_longitude, String native_latitude, String carTypeId, String orderType, String appointTime, String nativeName, String nativeTel, String sorterName, String sortTel, String extServer, String extServerMoney, String serverDisc, String couponTypeId, String couponMoney, String rewardId, String rewardMoney, String distanceMoney, String actualPay, String assignDriverFlag, String totalMileage, String pointNativeTitle, String pointNativeDetail, String pointNativeLongitude, String pointNativeLatitude, String pointStartTitle, String pointStartDetail, String pointStartLongitude, String pointStartLatitude, String pointStopTitle, String pointStopDetail, String pointStopLongitude, String pointStopLatitude, String point0Title, String point0Detail, String point0longitude, String point0latitude, String point1Title, String point1Detail, String point1longitude, String point1latitude, String cityCode, String returnServerMoney);

        /**
         * Takes the same arguments as order plus assignDriverId, placed right after orderType.
         * Every later argument shifts one place, so an order argument list cannot be reused
         * unchanged.
         */
        void orderAppoint(String sessionId, String accessToken, String native_longitude, String native_latitude, String carTypeId, String orderType, String assignDriverId, String appointTime, String nativeName, String nativeTel, String sorterName, String sortTel, String extServer, String extServerMoney, String serverDisc, String couponTypeId, String couponMoney, String rewardId, String rewardMoney, String distanceMoney, String actualPay, String assignDriverFlag, String totalMileage, String pointNativeTitle, String pointNativeDetail, String pointNativeLongitude, String pointNativeLatitude, String pointStartTitle, String pointStartDetail, String pointStartLongitude, String pointStartLatitude, String pointStopTitle, String pointStopDetail, String pointStopLongitude, String pointStopLatitude, String point0Title, String point0Detail, String point0longitude, String point0latitude, String point1Title, String point1Detail, String point1longitude, String point1latitude, String cityCode, String returnServerMoney);

        /**
         * Unlike in the order calls, totalMileage is an int here. The estimate is reported through
         * queryPriceSuccess or queryPirceFail.
         */
        void valuationEstimate(String sessionId, String accessToken, int totalMileage, String cityCode, String carTypeId);
    }

    /**
     * orderSuccess and orderAppointSuccess both carry an OrderSuccessBean, while every failure
     * carries only a message.
     */
    interface View extends BaseView {
        void orderSuccess(OrderSuccessBean orderSuccessBean);

        void orderFail(String msg);

        void orderAppointSuccess(OrderSuccessBean orderSuccessBean);

        void orderAppointFail(String msg);

        void queryPriceSuccess(FuturePricesBean futurePricesBean);

        void queryPirceFail(String msg);
    }
}
