/*
 * Drives quick login by mobile number and check code, and the request for that code, reporting to
 * a QuickLoginContract.View. Each method calls showL, subscribes to one Retrofit call through
 * RxManager's doSubscribe1, and passes the Subscription to addSubscribe. Each anonymous
 * RxSubscriber calls hideL and then the matching success or fail callback. The two methods share
 * only the view and context given to the constructor.
 */
package com.torvira.sssy.presenter;

import android.content.Context;

import com.torvira.sssy.model.bean.UserInfoBean;
import com.torvira.sssy.net.RetrofitHelper;
import com.torvira.sssy.presenter.Contract.QuickLoginContract;
import com.torvira.sssy.rx.RxManager;
import com.torvira.sssy.rx.RxPresenter;
import com.torvira.sssy.rx.RxSubscriber;

import rx.Subscription;

/**
 * desc: 快速登陆
 */
public class QuickLoginPresenter extends RxPresenter implements QuickLoginContract.QuickLoginPresenter {

    private QuickLoginContract.View mView;
    private Context mContext;

    public QuickLoginPresenter(QuickLoginContract.View mView,
                               Context mContext) {

        this.mView = mView;
        this.mContext = mContext;
    }

    @Override
    public void quickLogin(String modile, String checkCode) {
        mView.showL();

        Subscription mSubscription = RxManager.getInstance().doSubscribe1(
                RetrofitHelper.getInstance().create().quickLogin(modile, checkCode),
                new RxSubscriber<UserInfoBean>(mContext) {
                    @Override
                    protected void _onNext(UserInfoBean userInfoBean) {

                        mView.hideL();
                        mView.onLoginSuccess(userInfoBean);
                    }

                    @Override
                    protected void _onError(String message) {

                        mView.hideL();
                        mView.onLoginFail(message);

                    }
                }

        );
        addSubscribe(mSubscription);
    }

    @Override
    public void getMobileCode(String tel, String type, String sign) {
        mView.showL();

        Subscription subscription = RxManager.getInstance().doSubscribe1(
                RetrofitHelper.getInstance().create().getCode(tel, type, sign),
                new RxSubscriber<Object>(mContext) {
                    // The response is typed Object and never read; its arrival alone triggers
                    // onGetCodeSuccess, which takes no arguments.
                    @Override
                    protected void _onNext(Object o) {

                        mView.hideL();
                        mView.onGetCodeSuccess();
                    }

                    @Override
                    protected void _onError(String message) {

                        mView.hideL();
                        mView.onGetCodeFail(message);

                    }
                }

        );
        addSubscribe(subscription);

    }
}
