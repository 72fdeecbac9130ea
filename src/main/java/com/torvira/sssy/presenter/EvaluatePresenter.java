/*
 * Backs the order-rating screen with two independent requests: submitting a star rating with a
 * text description, and loading the details of one order. Each shows the loading indicator,
 * subscribes through doSubscribe1 with an RxSubscriber on the stored Context, and in both
 * callbacks hides the indicator before passing the result or error message to the view. The
 * Subscription goes to the RxPresenter base. The two calls share only the view and Context, so
 * they can run in any order.
 */
package com.torvira.sssy.presenter;

import android.content.Context;

import com.torvira.sssy.model.bean.OrderDetialsBean;
import com.torvira.sssy.net.RetrofitHelper;
import com.torvira.sssy.presenter.Contract.EvaluateContract;
import com.torvira.sssy.rx.RxManager;
import com.torvira.sssy.rx.RxPresenter;
import com.torvira.sssy.rx.RxSubscriber;

import rx.Subscription;

public class EvaluatePresenter extends RxPresenter implements EvaluateContract.EvaluatePresenter {
    private EvaluateContract.View mView;
    private Context mContext;

    public EvaluatePresenter(Context mContext, EvaluateContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    /**
     * starRate and rateDesc are sent as Strings without checks. The server's String reply is
     * passed to assessOrderSuccess unchanged.
     */
    @Override
    public void assessOrder(String use_mobile, String accessToken, String orderNo, String starRate, String rateDesc) {
        mView.showL();
        Subscription subscription = RxManager.getInstance().doSubscribe1(RetrofitHelper.getInstance().create().assessOrder(use_mobile, accessToken, orderNo, starRate, rateDesc), new RxSubscriber<String>(mContext) {
            @Override
            protected void _onNext(String s) {
                mView.hideL();
                mView.assessOrderSuccess(s);
            }

            @Override
            protected void _onError(String msg) {
                mView.hideL();
                mView.assessOrderFail(msg);
            }
        });
        addSubscribe(subscription);
    }

    /**
     * order_id is sent as given, and the whole OrderDetialsBean reply goes to the view.
     */
    @Override
    public void orderInfoDetail(String use_mobile, String accessToken, String order_id) {
        mView.showL();
        Subscription subscription = RxManager.getInstance().doSubscribe1(RetrofitHelper.getInstance().create().orderInfoDetail(use_mobile, accessToken, order_id), new RxSubscriber<OrderDetialsBean>(mContext) {
            @Override
            protected void _onNext(OrderDetialsBean detialsBean) {
                mView.hideL();
                mView.orderInfoDetailSuccess(detialsBean);
            }

            @Override
            protected void _onError(String msg) {
                mView.hideL();
                mView.orderInfoDetailFail(msg);
            }
        });
        addSubscribe(subscription);
    }
}
