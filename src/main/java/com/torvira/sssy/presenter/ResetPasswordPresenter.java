/*
 * Resets a password using a check code, and requests that code, reporting to a
 * ResetPasswordContract.View. Both methods call showL, subscribe to a Retrofit call through
 * RxManager's doSubscribe1, and hand the Subscription to addSubscribe. Each subscriber calls hideL
 * before the matching success or fail callback.
 */
package com.torvira.sssy.presenter;

import android.content.Context;

import com.torvira.sssy.net.RetrofitHelper;
import com.torvira.sssy.presenter.Contract.ResetPasswordContract;
import com.torvira.sssy.rx.RxManager;
import com.torvira.sssy.rx.RxPresenter;
import com.torvira.sssy.rx.RxSubscriber;

import rx.Subscription;

public class ResetPasswordPresenter extends RxPresenter implements ResetPasswordContract.ResetPasswordPresenter {

    private Context mContext;
    private ResetPasswordContract.View mView;

    public ResetPasswordPresenter(Context mContext, ResetPasswordContract.View mView) {

        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void resetPwd(String mobile, String password, String checkCode, String userType) {
        mView.showL();

        Subscription subscription = RxManager.getInstance().doSubscribe1(
                RetrofitHelper.getInstance().create().resetPwd(mobile,password,checkCode,userType),
                new RxSubscriber<String>(mContext) {
                    @Override
                    protected void _onNext(String s) {
                        mView.hideL();
                        mView.resetPwdSuccess();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideL();
                        mView.resetPwdFail(message);
                    }
                }
        );

        addSubscribe(subscription);
    }

    @Override
    public void getMobileCode(String tel, String type, String sign) {
        mView.showL();

        Subscription subscription = RxManager.getInstance().doSubscribe1(
                RetrofitHelper.getInstance().create().getCode(tel,type,sign),
                new RxSubscriber<Object>(mContext) {
                    // The code request's Object response is ignored; only getCheckCodeSuccess is
                    // called.
                    @Override
                    protected void _onNext(Object o) {

                        mView.hideL();
                        mView.getCheckCodeSuccess();
                    }

                    @Override
                    protected void _onError(String message) {

                        mView.hideL();
                        // getCeckCodeFail is the view's failure callback for the code request and
                        // receives only the error message.
                        mView.getCeckCodeFail(message);
                    }
                }
        );

        addSubscribe(subscription);
    }
}
