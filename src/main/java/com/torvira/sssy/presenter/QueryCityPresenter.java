/*
 * Loads the city list and, for a chosen city id, that city's regions from the remote service, and
 * reports each outcome to a QueryCityContract.View. Both requests follow the same path: call showL
 * on the view, build the Retrofit call, subscribe through RxManager's doSubscribe1 with an
 * anonymous RxSubscriber, and pass the returned Subscription to the inherited addSubscribe. The
 * view and context are set at construction and shared by both requests, and the context is handed
 * to every subscriber.
 */
package com.torvira.sssy.presenter;

import android.content.Context;

import com.torvira.sssy.model.bean.AreaListBean;
import com.torvira.sssy.model.bean.PickAreaBean;
import com.torvira.sssy.net.RetrofitHelper;
import com.torvira.sssy.presenter.Contract.QueryCityContract;
import com.torvira.sssy.rx.RxManager;
import com.torvira.sssy.rx.RxPresenter;
import com.torvira.sssy.rx.RxSubscriber;

import java.util.List;

import rx.Subscription;

public class QueryCityPresenter extends RxPresenter implements QueryCityContract.QueryCityPresenter {

    /**
     * Receives every loading and result callback; it is not null-checked, so a null view makes
     * queryCity or queryRegion throw NullPointerException at showL.
     */
    private QueryCityContract.View mView;
    private Context mContext;

    public QueryCityPresenter(QueryCityContract.View mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
    }

    @Override
    public void queryCity() {
        
        mView.showL();

        Subscription mSubscription = RxManager.getInstance().doSubscribe1(
                RetrofitHelper.getInstance().create().queryCity(),
                new RxSubscriber<AreaListBean>(mContext) {
                    // hideL runs before the result is delivered, and _onError does the same, so
                    // the view leaves its loading state first on success and on failure alike.
                    @Override
                    protected void _onNext(AreaListBean areaListBean) {

                        mView.hideL();
                        mView.getCityListSuccess(areaListBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        
                        mView.hideL();
                        mView.getCityListFail(message);

                    }
                }
        );
        addSubscribe(mSubscription);
    }

    /**
     * cityId is passed to the queryRegion service unchanged; on success the list of PickAreaBean
     * goes to getCityIdSuccess, and on failure the message goes to getCityIdFail.
     */
    @Override
    public void queryRegion(String cityId) {

        mView.showL();

        Subscription mSubscription = RxManager.getInstance().doSubscribe1(
                RetrofitHelper.getInstance().create().queryRegion(cityId),
                new RxSubscriber<List<PickAreaBean>>(mContext) {
                    @Override
                    protected void _onNext(List<PickAreaBean> pickAreaBeen) {

                        mView.hideL();
                        mView.getCityIdSuccess(pickAreaBeen);

                    }

                    @Override
                    protected void _onError(String message) {

                        mView.hideL();
                        mView.getCityIdFail(message);

                    }

                }
        );
        addSubscribe(mSubscription);
    }
}
