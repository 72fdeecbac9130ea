/*
 * Loads the details of one common question by its numeric id and hands them to the view. The
 * loading indicator is shown and the request runs through RxManager. Each callback hides the
 * indicator before calling the matching success or failure method. The Subscription then goes to
 * addSubscribe.
 */
package com.torvira.sssy.presenter;

import android.content.Context;

import com.torvira.sssy.model.bean.QuestionDetialsBean;
import com.torvira.sssy.net.RetrofitHelper;
import com.torvira.sssy.presenter.Contract.CommonQuestionDetialsContract;
import com.torvira.sssy.rx.RxManager;
import com.torvira.sssy.rx.RxPresenter;
import com.torvira.sssy.rx.RxSubscriber;

import rx.Subscription;

public class CommonQuestionDetialsPresenter extends RxPresenter implements CommonQuestionDetialsContract.CommonQuestionDetialsPresenter{
    private Context mContext;
    private CommonQuestionDetialsContract.View mView;
    /**
     * Takes the context first, as AddCommonAddressPresenter does; the context is handed to the
     * RxSubscriber.
     */
    public CommonQuestionDetialsPresenter(Context context,CommonQuestionDetialsContract.View view){
        this.mContext=context;
        this.mView=view;
    }
    @Override
    public void queryQuestionDetials(int commentQuestionId) {
        mView.showL();
        // The id is sent as given, with no user id or token attached.
        Subscription subscription= RxManager.getInstance().doSubscribe1(RetrofitHelper.getInstance().create().queryQuestionDetail(commentQuestionId), new RxSubscriber<QuestionDetialsBean>(mContext) {
            @Override
            protected void _onNext(QuestionDetialsBean questionDetialsBean) {
                mView.hideL();
                mView.queryQuestionDetailSuccess(questionDetialsBean);
            }

            @Override
            protected void _onError(String message) {
                mView.hideL();
                mView.queryQuestionDetailFail(message);
            }
        });
        addSubscribe(subscription);
    }
}
