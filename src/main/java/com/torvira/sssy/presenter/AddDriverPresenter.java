/*
 * Drives the driver screens: adding a driver by phone number, paging through nearby drivers and
 * the user's own drivers, and loading system dictionary entries. Each method shows the view's
 * loading indicator and starts a request through RxManager. In the RxSubscriber callbacks it hides
 * the indicator and passes either the parsed result or the error message to a matching view
 * method. Each Subscription is passed to addSubscribe. The view and context are fixed in the
 * constructor and used by all four requests.
 */
package com.torvira.sssy.presenter;

import android.content.Context;

import com.torvira.sssy.model.bean.MyDriverBean;
import com.torvira.sssy.model.bean.SystemDictInfoBean;
import com.torvira.sssy.net.RetrofitHelper;
import com.torvira.sssy.presenter.Contract.MyDriverContract;
import com.torvira.sssy.rx.RxManager;
import com.torvira.sssy.rx.RxPresenter;
import com.torvira.sssy.rx.RxSubscriber;

import java.util.List;

import rx.Subscription;

public class AddDriverPresenter extends RxPresenter implements MyDriverContract.MyDriverPresenter{
    private MyDriverContract.View mView;
    private Context mContext;
    /**
     * Takes the view first and the context second, the reverse of AddCommonAddressPresenter.
     */
    public AddDriverPresenter(MyDriverContract.View view,Context context){
        this.mView=view;
        this.mContext=context;
    }

    /**
     * 添加司机
     */
    @Override
    public void addMyDriver(String userId,String token,String driverTel) {
        mView.showL();
        // driverTel is sent unchecked. On success the server's string is passed on to
        // addDriverSuccess rather than discarded.
        Subscription subscription= RxManager.getInstance().doSubscribe1(RetrofitHelper.getInstance().create().addMyDriver(userId,token,driverTel), new RxSubscriber<String>(mContext) {
            @Override
            protected void _onNext(String string) {
                mView.hideL();
                mView.addDriverSuccess(string);
            }

            @Override
            protected void _onError(String message) {
                mView.hideL();
                mView.addDriverFail(message);
            }
        });
        addSubscribe(subscription);
    }

    /**
     * 拉取附近专车司机
     */
    @Override
    public void nearDrivers(String userId, String token, String autoType, String gaoLng, String gaoLat, int pageSize, int pageNum) {
        mView.showL();
        // The contract method is nearDrivers, but the service call it makes is accessoryDrivers.
        // The coordinates travel as Strings with longitude first, and pageSize and pageNum pass
        // through unchanged, with no bounds check here.
        Subscription subscription=RxManager.getInstance().doSubscribe1(RetrofitHelper.getInstance().create().accessoryDrivers(userId,token,autoType,gaoLng,gaoLat,pageSize,pageNum), new RxSubscriber<List<MyDriverBean>>(mContext) {
            @Override
            protected void _onNext(List<MyDriverBean> myDriverBeen) {
                // Whatever list the subscriber delivers, including an empty page, goes to
                // queryNearDriverSuccess the same way.
                mView.hideL();
                mView.queryNearDriverSuccess(myDriverBeen);

            }

            @Override
            protected void _onError(String message) {
                mView.hideL();
                mView.queryNearDriverFail(message);
            }
        });
        addSubscribe(subscription);
    }

    /**
     * 查询我的司机
     */
    @Override
    public void myDrivers(String userId, String token,int pageSize, int pageNum) {
        mView.showL();
        // Uses the same paging arguments as nearDrivers but sends no vehicle type or location.
        Subscription subscription=RxManager.getInstance().doSubscribe1(RetrofitHelper.getInstance().create().myDrivers(userId,token,pageSize,pageNum), new RxSubscriber<List<MyDriverBean>>(mContext) {
            @Override
            protected void _onNext(List<MyDriverBean> myDriverBeen) {
                mView.hideL();
                mView.queryMyDriverSuccess(myDriverBeen);
            }

            @Override
            protected void _onError(String message) {
                mView.hideL();
                mView.queryMyDriverFail(message);
            }
        });
        addSubscribe(subscription);
    }

    @Override
    public void querySysDictUrl(String dictType) {
        mView.showL();
        // dictType is the only argument; this lookup sends no user id or token.
        Subscription subscription=RxManager.getInstance().doSubscribe1(RetrofitHelper.getInstance().create().querySysDict(dictType), new RxSubscriber<List<SystemDictInfoBean>>(mContext) {
            @Override
            protected void _onNext(List<SystemDictInfoBean> systemDictInfoBeen) {
                mView.hideL();
                mView.querySysDictUrlSuccess(systemDictInfoBeen);
            }

            @Override
            protected void _onError(String message) {
                mView.hideL();
                mView.querySysDictUrlFail(message);
            }
        });
        addSubscribe(subscription);
    }
}
