/*
 * Submits orders and fetches a fare estimate for the confirm-order screen, each as one request on
 * the Retrofit service whose single result is routed back to the view. Every method follows the
 * same sequence: show the loading indicator, build the request with doSubscribe1 and an
 * RxSubscriber bound to the stored Context, then hand the returned Subscription to addSubscribe
 * from the RxPresenter base. Both callbacks hide the indicator before reporting, so it is cleared
 * whether the request succeeds or fails. The view and Context are set once in the constructor and
 * shared by all three requests.
 */
package com.torvira.sssy.presenter;

import android.content.Context;

import com.torvira.sssy.model.bean.FuturePricesBean;
import com.torvira.sssy.model.bean.OrderSuccessBean;
import com.torvira.sssy.net.RetrofitHelper;
import com.torvira.sssy.presenter.Contract.ConfirmOrderContract;
import com.torvira.sssy.rx.RxManager;
import com.torvira.sssy.rx.RxPresenter;
import com.torvira.sssy.rx.RxSubscriber;

import rx.Subscription;

public class ConfirmOrderPresenter extends RxPresenter implements ConfirmOrderContract.ConfrimOrderPresenter {
    /**
     * Receives every show/hide call and every success or failure callback made in this class.
     */
    private ConfirmOrderContract.View mView;
    /**
     * Used only to construct each RxSubscriber created here.
     */
    private Context mContext;

    public ConfirmOrderPresenter(Context context, ConfirmOrderContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    /**
     * Forwards every argument to the service's order call in the same positions. Because all of
     * them are Strings, a swapped pair still compiles but sends a value under the wrong field, so
     * keep this list aligned with the service signature. Nothing is checked or converted here;
     * values go to the service call exactly as given.
     */
    @Override
    public void order(String sessionId, String accessToken, String native_longitude, String native_latitude, String carTypeId, String orderType, String appointTime, String nativeName, String nativeTel, String sorterName, String sortTel, String extServer, String extServerMoney, String serverDisc, String couponTypeId, String couponMoney, String rewardId, String rewardMoney, String distanceMoney, String actualPay, String assignDriverFlag, String totalMileage, String pointNativeTitle, String pointNativeDetail, String pointNativeLongitude, String pointNativeLatitude, String pointStartTitle, String pointStartDetail, String pointStartLongitude, String pointStartLatitude, String pointStopTitle, String pointStopDetail, String pointStopLongitude, String pointStopLatitude, String point0Title, String point0Detail, String point0longitude, String point0latitude, String point1Title, String point1Detail, String point1longitude, String point1latitude, String cityCode, String returnServerMoney) {
        // Shown before the request is built so the indicator covers the whole round trip; each
        // callback below hides it.
        mView.showL();
        Subscription subscription = RxManager.getInstance().doSubscribe1(RetrofitHelper.getInstance().create().order(sessionId, accessToken, native_longitude, native_latitude, carTypeId, orderType, appointTime, nativeName, nativeTel, sorterName, sortTel, extServer, extServerMoney, serverDisc, couponTypeId, couponMoney, rewardId, rewardMoney, distanceMoney, actualPay, assignDriverFlag, totalMileage, pointNativeTitle, pointNativeDetail, pointNativeLongitude, pointNativeLatitude, pointStartTitle, pointStartDetail, pointStartLongitude, pointStartLatitude, pointStopTitle, pointStopDetail, pointStopLongitude, pointStopLatitude, point0Title, point0Detail, point0longitude, point0latitude, point1Title, point1Detail, point1longitude, point1latitude, cityCode, returnServerMoney), new RxSubscriber<OrderSuccessBean>(mContext) {
            @Override
            protected void _onNext(OrderSuccessBean orderSuccessBean) {
                // hideL runs before the result callback in both branches, so the view handles the
                // result with the indicator already cleared.
                mView.hideL();
                mView.orderSuccess(orderSuccessBean);
            }

            @Override
            protected void _onError(String msg) {
                mView.hideL();
                mView.orderFail(msg);
            }
        });
        // Keeps the subscription with the RxPresenter base instead of dropping it once this method
        // returns.
        addSubscribe(subscription);
    }

    /**
     * Same flow as order, but inserts assignDriverId right after orderType, calls the service's
     * orderAppoint endpoint and reports through the orderAppoint callbacks, so a view can tell the
     * two kinds of submission apart.
     */
    @Override
    public void orderAppoint(String sessionId, String accessToken, String native_longitude, String native_latitude, String carTypeId, String orderType, String assignDriverId, String appointTime, String nativeName, String nativeTel, String sorterName, String sortTel, String extServer, String extServerMoney, String serverDisc, String couponTypeId, String couponMoney, String rewardId, String rewardMoney, String distanceMoney, String actualPay, String assignDriverFlag, String totalMileage, String pointNativeTitle, String pointNativeDetail, String pointNativeLongitude, String pointNativeLatitude, String pointStartTitle, String pointStartDetail, String pointStartLongitude, String pointStartLatitude, String pointStopTitle, String pointStopDetail, String pointStopLongitude, String pointStopLatitude, String point0Title, String point0Detail, String point0longitude, String point0latitude, String point1Title, String point1Detail, String point1longitude, String point1latitude, String cityCode, String returnServerMoney) {
        mView.showL();
        Subscription subscription = RxManager.getInstance().doSubscribe1(RetrofitHelper.getInstance().create().orderAppoint(sessionId, accessToken, native_longitude, native_latitude, carTypeId, orderType, assignDriverId, appointTime, nativeName, nativeTel, sorterName, sortTel, extServer, extServerMoney, serverDisc, couponTypeId, couponMoney, rewardId, rewardMoney, distanceMoney, actualPay, assignDriverFlag, totalMileage, pointNativeTitle, pointNativeDetail, pointNativeLongitude, pointNativeLatitude, pointStartTitle, pointStartDetail, pointStartLongitude, pointStartLatitude, pointStopTitle, pointStopDetail, pointStopLongitude, pointStopLatitude, point0Title, point0Detail, point0longitude, point0latitude, point1Title, point1Detail, point1longitude, point1latitude, cityCode, returnServerMoney), new RxSubscriber<OrderSuccessBean>(mContext) {
            @Override
            protected void _onNext(OrderSuccessBean orderSuccessBean) {
                mView.hideL();
                mView.orderAppointSuccess(orderSuccessBean);
            }

            @Override
            protected void _onError(String msg) {
                mView.hideL();
                mView.orderAppointFail(msg);
            }
        });
        addSubscribe(subscription);

    }

    /**
     * Fare estimate for an int totalMileage, a city and a car type. It reports through
     * queryPriceSuccess and queryPirceFail, the same callbacks FuturePricesPresenter uses for its
     * identical request.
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
}
