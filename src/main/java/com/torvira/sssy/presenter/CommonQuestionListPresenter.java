/*
 * Fetches the list of common questions and passes it to the view, with the loading indicator shown
 * while the request runs. Both callbacks hide the indicator before reporting success or failure.
 * The Subscription is passed to addSubscribe.
 */
package com.torvira.sssy.presenter;

import android.content.Context;

import com.torvira.sssy.model.bean.CommonQuestionListBean;
import com.torvira.sssy.net.RetrofitHelper;
import com.torvira.sssy.presenter.Contract.CommonQuestionContract;
import com.torvira.sssy.rx.RxManager;
import com.torvira.sssy.rx.RxPresenter;
import com.torvira.sssy.rx.RxSubscriber;

import java.util.List;

import rx.Subscription;

public class CommonQuestionListPresenter extends RxPresenter implements CommonQuestionContract.CommonQuestionPresenter{
    private CommonQuestionContract.View mView;
    private Context mContext;
    public CommonQuestionListPresenter(CommonQuestionContract.View view,Context context){
        this.mView=view;
        this.mContext=context;
    }
    @Override
    public void queryQuestionList() {
        mView.showL();
        // Unlike myDrivers or myCommonRoute, no paging arguments are sent, and the received list
        // reaches queryQuestionListSuccess in a single call.
        Subscription subscription= RxManager.getInstance().doSubscribe1(RetrofitHelper.getInstance().create().queryQuestionList(), new RxSubscriber<List<CommonQuestionListBean>>(mContext) {
            @Override
            protected void _onNext(List<CommonQuestionListBean> commonQuestionListBean) {
                mView.hideL();
                mView.queryQuestionListSuccess(commonQuestionListBean);
            }

            @Override
            protected void _onError(String message) {
                mView.hideL();
                mView.queryQuestionListFail(message);
            }
        });
        addSubscribe(subscription);
    }
}
