/*
 * Sends a user's feedback text with a contact number in one request, showing the loading indicator
 * until a reply or error arrives. The Subscription is registered with the RxPresenter base.
 */
package com.torvira.sssy.presenter;

import android.content.Context;

import com.torvira.sssy.net.RetrofitHelper;
import com.torvira.sssy.presenter.Contract.FeedBackContract;
import com.torvira.sssy.rx.RxManager;
import com.torvira.sssy.rx.RxPresenter;
import com.torvira.sssy.rx.RxSubscriber;

import rx.Subscription;

public class FeedBackPresenter extends RxPresenter implements FeedBackContract.FeedBackPresenter {
    private FeedBackContract.View mView;
    private Context mContext;

    public FeedBackPresenter(Context mContext, FeedBackContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    /**
     * userType sits between use_mobile and accessToken, matching the service call. The String
     * reply is ignored, and feedBackSuccess takes no argument.
     */
    @Override
    public void feedBack(String use_mobile, String userType, String accessToken, String linkTel, String detail) {
        mView.showL();
        Subscription subscription = RxManager.getInstance().doSubscribe1(RetrofitHelper.getInstance().create().feedBack(use_mobile, userType, accessToken, linkTel, detail), new RxSubscriber<String>(mContext) {
            @Override
            protected void _onNext(String s) {
                mView.hideL();
                mView.feedBackSuccess();
            }

            @Override
            protected void _onError(String msg) {
                mView.hideL();
                mView.feedBackFail(msg);
            }
        });
        addSubscribe(subscription);
    }
}
