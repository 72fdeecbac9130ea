/*
 * Queries system dictionary entries by type and submits an express authorization, reporting
 * results to a SystemDictInfoContract.View. querySysDict and querySysDictUrl send the identical
 * request and differ only in which pair of view callbacks receives the outcome, so the results of
 * the two reach separate view methods. Every method calls showL, subscribes through RxManager's
 * doSubscribe1, and registers the Subscription with addSubscribe; its subscriber calls hideL
 * before the success or fail callback.
 */
package com.torvira.sssy.presenter;

import android.content.Context;

import com.torvira.sssy.model.bean.SystemDictInfoBean;
import com.torvira.sssy.net.RetrofitHelper;
import com.torvira.sssy.presenter.Contract.SystemDictInfoContract;
import com.torvira.sssy.rx.RxManager;
import com.torvira.sssy.rx.RxPresenter;
import com.torvira.sssy.rx.RxSubscriber;

import java.util.List;

import rx.Subscription;

public class SystemDictInfoPresenter extends RxPresenter implements SystemDictInfoContract.SystemDictInoPresenter {

    /**
     * The context and view are set once in the constructor and used by all three requests; the
     * context goes to each RxSubscriber.
     */
    private Context mContext;
    private SystemDictInfoContract.View mView;

    public SystemDictInfoPresenter(Context mContext, SystemDictInfoContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void querySysDict(String type) {

        mView.showL();
        Subscription mSubscription = RxManager.getInstance().doSubscribe1(
                RetrofitHelper.getInstance().create().querySysDict(type),
                new RxSubscriber<List<SystemDictInfoBean>>(mContext) {
                    @Override
                    protected void _onNext(List<SystemDictInfoBean> systemDictInfoBean) {
                        mView.hideL();
                        mView.querySysDictSuccess(systemDictInfoBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideL();
                        mView.querySysDictFail(message);

                    }
                });
        addSubscribe(mSubscription);
    }
    @Override
    public void querySysDictUrl(String type) {

        mView.showL();
        Subscription mSubscription = RxManager.getInstance().doSubscribe1(
                RetrofitHelper.getInstance().create().querySysDict(type),
                new RxSubscriber<List<SystemDictInfoBean>>(mContext) {
                    @Override
                    protected void _onNext(List<SystemDictInfoBean> systemDictInfoBeanList) {
                        mView.hideL();
                        mView.querySysDictUrlSuccess(systemDictInfoBeanList);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideL();
                        mView.querySysDictUrlFail(message);

                    }
                });
        addSubscribe(mSubscription);
    }

    @Override
    public void expressAuthorize(String userId, String token, String expressName, String expressId, String courierName, String telephone, String address, String lon, String lat, String cityCode) {

        mView.showL();

        Subscription mSubscription = RxManager.getInstance().doSubscribe1(
                RetrofitHelper.getInstance().create().expressAuthorize(userId,
                        token, expressName,expressId,courierName,
                        telephone, address, lon,
                        lat, cityCode),
                new RxSubscriber<String>(mContext) {
                    @Override
                    protected void _onNext(String s) {
                        mView.hideL();
                        mView.expressAuthorizeSuccess();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideL();
                        mView.expressAuthorizeFail(message);
                    }
                }
        );
        addSubscribe(mSubscription);
    }
}
