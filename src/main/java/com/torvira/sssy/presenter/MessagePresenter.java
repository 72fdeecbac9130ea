/*
 * Loads two paged lists of MessageBean for a user: messages through messageInfo and events through
 * eventInfo, both taking the same userId, token, pageSize and pageNum arguments. Each method
 * builds its Retrofit observable and subscribes through RxManager.doSubscribe1 with an
 * RxSubscriber. It then passes the list or the error message to the view's matching success or
 * fail method. Subscriptions are registered with the RxPresenter base through addSubscribe.
 */
package com.torvira.sssy.presenter;

import android.content.Context;

import com.torvira.sssy.model.bean.MessageBean;
import com.torvira.sssy.net.RetrofitHelper;
import com.torvira.sssy.presenter.Contract.MessageContract;
import com.torvira.sssy.rx.RxManager;
import com.torvira.sssy.rx.RxPresenter;
import com.torvira.sssy.rx.RxSubscriber;

import java.util.List;

import rx.Subscription;

public class MessagePresenter extends RxPresenter implements MessageContract.MessagePresenter {

    private Context mContext;
    private MessageContract.View mView;

    public MessagePresenter(Context mContext, MessageContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void messageInfo(String userId, String token, int pageSize, int pageNum) {
        mView.showL();
        Subscription subscription = RxManager.getInstance().doSubscribe1(
                RetrofitHelper.getInstance().create().messageInfo(userId, token, pageSize, pageNum),
                new RxSubscriber<List<MessageBean>>(mContext) {
                    @Override
                    protected void _onNext(List<MessageBean> messageBeanList) {
                        mView.hideL();
                        mView.messageInfoSuccess(messageBeanList);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideL();
                        mView.messageInfoFail(message);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void eventInfo(String userId, String token, int pageSize, int pageNum) {
        // Loads without showing the loading indicator
        Subscription subscription = RxManager.getInstance().doSubscribe1(
                RetrofitHelper.getInstance().create().eventInfo(userId, token, pageSize, pageNum),
                new RxSubscriber<List<MessageBean>>(mContext) {
                    @Override
                    protected void _onNext(List<MessageBean> messageBeen) {
                        // No indicator was shown for this request, so these callbacks skip hideL,
                        // unlike the ones in messageInfo.
                        mView.eventInfoSuccess(messageBeen);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.eventInfoFail(message);
                    }
                });
        addSubscribe(subscription);
    }
}
