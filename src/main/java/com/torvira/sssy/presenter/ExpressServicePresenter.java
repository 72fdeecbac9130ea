/*
 * Searches courier service points near a longitude and latitude, filtered by a firm name, one page
 * at a time. After hiding the loading indicator shown at the start, it delivers the list or the
 * error to the view. The Subscription from doSubscribe1 goes to the RxPresenter base.
 */
package com.torvira.sssy.presenter;

import android.content.Context;

import com.torvira.sssy.model.bean.ExpressServiceBean;
import com.torvira.sssy.net.RetrofitHelper;
import com.torvira.sssy.presenter.Contract.ExpressServiceContract;
import com.torvira.sssy.rx.RxManager;
import com.torvira.sssy.rx.RxPresenter;
import com.torvira.sssy.rx.RxSubscriber;

import java.util.List;

import rx.Subscription;

public class ExpressServicePresenter extends RxPresenter implements ExpressServiceContract.ExpressServicePresenter {
    private ExpressServiceContract.View mView;
    private Context mContext;

    public ExpressServicePresenter(Context mContext, ExpressServiceContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    /**
     * lon, lat and expressFirmName go to the service as given. start and limit select the page, so
     * a caller paging forward must pass the next start itself.
     */
    @Override
    public void expressService(String use_mobile, String accessToken, String lon, String lat, String expressFirmName, int start, int limit) {
        mView.showL();
        Subscription subscription = RxManager.getInstance().doSubscribe1(RetrofitHelper.getInstance().create().expressService(use_mobile, accessToken, lon, lat, expressFirmName, start, limit), new RxSubscriber<List<ExpressServiceBean>>(mContext) {
            @Override
            protected void _onNext(List<ExpressServiceBean> expressServiceBeanList) {
                mView.hideL();
                mView.queryExpressServiceSuccess(expressServiceBeanList);
            }

            @Override
            protected void _onError(String msg) {
                mView.hideL();
                mView.queryExpressServiceFail(msg);
            }
        });
        addSubscribe(subscription);
    }
}
