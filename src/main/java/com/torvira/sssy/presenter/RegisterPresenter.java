/*
 * Backs registration: requesting a check code, fetching system dictionary entries by type, and
 * submitting the registration, with each result sent to a RegisterContract.View. Every method
 * calls showL, subscribes to one Retrofit call through RxManager's doSubscribe1, and passes the
 * Subscription to addSubscribe. Each anonymous RxSubscriber calls hideL before the success or fail
 * callback for its request, so the loading state is cleared on both paths. The context given at
 * construction goes to every subscriber.
 */
package com.torvira.sssy.presenter;

import android.content.Context;

import com.torvira.sssy.model.bean.SystemDictInfoBean;
import com.torvira.sssy.model.bean.UserTokenBean;
import com.torvira.sssy.net.RetrofitHelper;
import com.torvira.sssy.presenter.Contract.RegisterContract;
import com.torvira.sssy.rx.RxManager;
import com.torvira.sssy.rx.RxPresenter;
import com.torvira.sssy.rx.RxSubscriber;

import java.util.List;

import rx.Subscription;

public class RegisterPresenter extends RxPresenter implements RegisterContract.RegisterPresenter {

    private Context mContext;
    private RegisterContract.View mView;

    public RegisterPresenter(Context mContext, RegisterContract.View mView) {

        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void register(String mobile, String checkCode, String password, String adCode) {

        mView.showL();

        // Arguments reach the register service as mobile, password, checkCode, adCode, not in this
        // method's parameter order, so editing either list changes which value is sent in which
        // position.
        Subscription mSubscription = RxManager.getInstance().doSubscribe1(
                RetrofitHelper.getInstance().create().register(mobile,password,checkCode,adCode),
                new RxSubscriber<UserTokenBean>(mContext) {
                    @Override
                    protected void _onNext(UserTokenBean o) {

                        mView.hideL();
                        mView.registerSuccess(o);

                    }

                    @Override
                    protected void _onError(String message) {

                        mView.hideL();
                        mView.registerFail(message);
                    }
                }
        );
        addSubscribe(mSubscription);
    }

    @Override
    public void querySysDictUrl(String type) {
        mView.showL();
        Subscription subscription = RxManager.getInstance().doSubscribe1(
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
                }
        );
        addSubscribe(subscription);
    }

    @Override
    public void getMobileCode(String tel, String type, String sign) {

        mView.showL();

        Subscription mSubscription = RxManager.getInstance().doSubscribe1(
                RetrofitHelper.getInstance().create().getCode(tel,type,sign),
                new RxSubscriber<Object>(mContext) {
                    // The Object payload is not read; success is signalled only by calling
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
        addSubscribe(mSubscription);

    }
}
