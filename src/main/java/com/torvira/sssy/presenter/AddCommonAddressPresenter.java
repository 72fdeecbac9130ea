/*
 * Saves a new common route or edits an existing one and reports the outcome to the view. A route
 * is a start, an end and up to three via points, each given as position name, address, longitude
 * and latitude. Both methods show the view's loading indicator and send one request through
 * RxManager. The RxSubscriber callbacks hide the indicator and call one success or failure method
 * on the view, and the returned Subscription is passed to addSubscribe from RxPresenter. The
 * context and view are set once in the constructor and shared by both methods.
 */
package com.torvira.sssy.presenter;

import android.content.Context;
import android.util.Log;

import com.github.cytetec.library.utils.ToastUtils;
import com.torvira.sssy.net.RetrofitHelper;
import com.torvira.sssy.presenter.Contract.AddCommonAddressContract;
import com.torvira.sssy.rx.RxManager;
import com.torvira.sssy.rx.RxPresenter;
import com.torvira.sssy.rx.RxSubscriber;

import rx.Subscription;

public class AddCommonAddressPresenter extends RxPresenter implements AddCommonAddressContract.AddCommonAddressPresenter{
    /**
     * Used for the validation toasts and handed to each RxSubscriber.
     */
    private Context mContext;
    private AddCommonAddressContract.View mView;
    /**
     * Takes the context first and the view second, the reverse of AddDriverPresenter and
     * CarDetialsPresenter.
     */
    public AddCommonAddressPresenter(Context context,AddCommonAddressContract.View view){
        this.mContext=context;
        this.mView=view;
    }
    @Override
    public void addCommonAddress(String userId,String token,final String startPositionName,final String startAddress,final String startLng,final String startLat,final String endPositionName,final String endAddress,final String endLng,final String endLat,final String viaPositionName1,final String viaAddress1,final String viaLng1,final String viaLat1,final String viaPositionName2,final String viaAddress2,final String viaLng2,final String viaLat2,final String viaPositionName3,final String viaAddress3,final String viaLng3,final String viaLat3) {
        // The indicator is shown before validation, so each early return below must call hideL or
        // the indicator would stay visible.
        mView.showL();

        // Only null is rejected, so an empty position name passes and is sent. The via points are
        // never checked, so any of them may be null and are forwarded as they are.
        if(startPositionName==null){
            ToastUtils.toast(mContext,"请选择起点位置");
            mView.hideL();
            return;
        }
        if(endPositionName==null){
            ToastUtils.toast(mContext,"请选择终点位置");
            mView.hideL();
            return;
        }
        Log.e("TAG",userId+"\n"+startPositionName+"\n"+startAddress+"\n"+startLat+"\n"+startLng+"\n"+endPositionName+"\n"+endAddress+"\n"+endLat+"\n"+endLng+"\n"+viaPositionName1+"\n"+viaAddress1+"\n"+viaLat1+"\n"+viaLng1+"\n"+viaPositionName2+"\n"+viaAddress2+"\n"+viaLat2+"\n"+viaLng2+"\n"+viaPositionName3+"\n"+viaAddress3+"\n"+viaLat3+"\n"+viaLng3);
        // Every point is passed to addCommonRoute with longitude before latitude (startLng, then
        // startLat). Keep this order matched to the service method's parameters, because swapping
        // two Strings would still compile.
        Subscription subscription= RxManager.getInstance().doSubscribe1(RetrofitHelper.getInstance().create().addCommonRoute(userId,token,startPositionName,startAddress,startLng,startLat,endPositionName,endAddress,endLng,endLat,viaPositionName1,viaAddress1,viaLng1,viaLat1,viaPositionName2,viaAddress2,viaLng2,viaLat2,viaPositionName3,viaAddress3,viaLng3,viaLat3), new RxSubscriber<String>(mContext) {
            @Override
            protected void _onNext(String addCommonAddressBean) {
                mView.hideL();
                mView.addSuccess();
            }

            @Override
            protected void _onError(String message) {
                mView.hideL();
                mView.addFail(message);
            }
        });
        addSubscribe(subscription);
    }

    /**
     * 修改常用路线
     */
    @Override
    public void uptCommonRoute(String commentRouteId,String userId, String token, String startPositionName, String startAddress, String startLng, String startLat, String endPositionName, String endAddress, String endLng, String endLat, String viaPositionName1, String viaAddress1, String viaLng1, String viaLat1, String viaPositionName2, String viaAddress2, String viaLng2, String viaLat2, String viaPositionName3, String viaAddress3, String viaLng3, String viaLat3) {
        // Unlike addCommonAddress, nothing is validated here. Every value, including
        // commentRouteId for the route being changed, goes straight to uptCommonRoute.
        mView.showL();
        Subscription subscription=RxManager.getInstance().doSubscribe1(RetrofitHelper.getInstance().create().uptCommonRoute(commentRouteId,userId, token, startPositionName, startAddress, startLng, startLat, endPositionName, endAddress, endLng, endLat, viaPositionName1, viaAddress1, viaLng1, viaLat1, viaPositionName2, viaAddress2, viaLng2, viaLat2, viaPositionName3, viaAddress3, viaLng3, viaLat3), new RxSubscriber<String>(mContext) {
            @Override
            protected void _onNext(String addCommonAddressBean) {
                mView.hideL();
                mView.modifySuccess();
            }

            @Override
            protected void _onError(String message) {
                mView.hideL();
                mView.modifyFail(message);
            }
        });
        addSubscribe(subscription);

    }
}
