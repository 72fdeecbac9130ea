/*
 * Sends two requests: a logout by user id and a system dictionary lookup by type, each through
 * RxManager.doSubscribe1 with an RxSubscriber. Both methods follow the same order: show the view's
 * loading indicator, subscribe, hide the indicator in whichever callback fires, then pass the
 * result or error message to the matching view method. Each subscription is registered with the
 * RxPresenter base by addSubscribe.
 */
package com.torvira.sssy.presenter;

import android.content.Context;

import com.torvira.sssy.model.bean.SystemDictInfoBean;
import com.torvira.sssy.net.RetrofitHelper;
import com.torvira.sssy.presenter.Contract.LogoutContract;
import com.torvira.sssy.rx.RxManager;
import com.torvira.sssy.rx.RxPresenter;
import com.torvira.sssy.rx.RxSubscriber;

import java.util.List;

import rx.Subscription;

public class LogoutPresenter extends RxPresenter implements LogoutContract.LogoutPresenter {

    private Context mContext;
    private LogoutContract.View mView;

    public LogoutPresenter(Context mContext, LogoutContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void logout(String userId) {
        mView.showL();
        Subscription subscription = RxManager.getInstance().doSubscribe1(
                RetrofitHelper.getInstance().create().logout(userId),
                new RxSubscriber<String>(mContext) {
                    @Override
                    protected void _onNext(String s) {
                        mView.hideL();
                        mView.logoutSuccess();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideL();
                        mView.logoutFail(message);
                    }
                });
        addSubscribe(subscription);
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
                });
        addSubscribe(subscription);
    }
}
