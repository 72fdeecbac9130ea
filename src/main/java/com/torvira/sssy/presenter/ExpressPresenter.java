/*
 * Drives the courier screens with four requests, each made through doSubscribe1 with its
 * Subscription registered with the RxPresenter base: reading system dictionary entries by type,
 * submitting a courier authorization, and loading the user's existing courier record. querySysDict
 * and querySysDictUrl call the same service endpoint but differ in what the view sees. The first
 * shows no loading indicator and reports to the querySysDict callbacks; the second wraps the
 * request in showL/hideL and reports to the querySysDictUrl ones. A view can therefore load two
 * dictionary types side by side and tell the replies apart.
 */
package com.torvira.sssy.presenter;

import android.content.Context;

import com.torvira.sssy.model.bean.QueryExpressBean;
import com.torvira.sssy.model.bean.SystemDictInfoBean;
import com.torvira.sssy.net.RetrofitHelper;
import com.torvira.sssy.presenter.Contract.ExpressContract;
import com.torvira.sssy.rx.RxManager;
import com.torvira.sssy.rx.RxPresenter;
import com.torvira.sssy.rx.RxSubscriber;

import java.util.List;

import rx.Subscription;

public class ExpressPresenter extends RxPresenter implements ExpressContract.ExpressPresenter {
    private ExpressContract.View mView;
    private Context mContext;

    public ExpressPresenter(Context mContext, ExpressContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    /**
     * No showL or hideL here, so the view receives only the list or the error.
     */
    @Override
    public void querySysDict(String dict_type) {
        Subscription subscription = RxManager.getInstance().doSubscribe1(RetrofitHelper.getInstance().create().querySysDict(dict_type), new RxSubscriber<List<SystemDictInfoBean>>(mContext) {
            @Override
            protected void _onNext(List<SystemDictInfoBean> systemDictInfoBeanList) {
                mView.querySysDictSuccess(systemDictInfoBeanList);
            }

            @Override
            protected void _onError(String msg) {
                mView.querySysDictFail(msg);
            }
        });
        addSubscribe(subscription);
    }

    /**
     * All location and contact fields are Strings passed through unchanged, including lon and lat.
     */
    @Override
    public void expressAuthorize(String use_mobile, String accessToken, String nativeCityName, String expressFirmId, String expressName, String expressTel, String nativeDetail, String lon, String lat, String cityCode) {
        mView.showL();
        Subscription subscription = RxManager.getInstance().doSubscribe1(RetrofitHelper.getInstance().create().expressAuthorize(use_mobile, accessToken, nativeCityName, expressFirmId, expressName, expressTel, nativeDetail, lon, lat, cityCode), new RxSubscriber<String>(mContext) {
            @Override
            protected void _onNext(String s) {
                // The server's String reply is dropped and expressAuthorizeSuccess gets no
                // argument, so the view learns only that the call succeeded.
                mView.hideL();
                mView.expressAuthorizeSuccess();
            }

            @Override
            protected void _onError(String msg) {
                mView.hideL();
                mView.expressAuthorizeFail(msg);
            }
        });
        addSubscribe(subscription);
    }

    /**
     * Calls the service's expressQuery method. Only the mobile number and token identify whose
     * record is loaded.
     */
    @Override
    public void queryExpress(String use_mobile, String accessToken) {
        mView.showL();
        Subscription subscription = RxManager.getInstance().doSubscribe1(RetrofitHelper.getInstance().create().expressQuery(use_mobile, accessToken), new RxSubscriber<QueryExpressBean>(mContext) {
            @Override
            protected void _onNext(QueryExpressBean queryExpressBean) {
                mView.hideL();
                mView.queryExpressSuccess(queryExpressBean);
            }

            @Override
            protected void _onError(String msg) {
                mView.hideL();
                mView.queryExpressFail(msg);
            }
        });
        addSubscribe(subscription);
    }

    /**
     * Same endpoint and dict_type handling as querySysDict; only the loading indicator and the
     * callbacks differ.
     */
    @Override
    public void querySysDictUrl(String dict_type) {
        mView.showL();
        Subscription subscription = RxManager.getInstance().doSubscribe1(RetrofitHelper.getInstance().create().querySysDict(dict_type), new RxSubscriber<List<SystemDictInfoBean>>(mContext) {
            @Override
            protected void _onNext(List<SystemDictInfoBean> systemDictInfoBeen) {
                mView.hideL();
                mView.querySysDictUrlSuccess(systemDictInfoBeen);
            }

            @Override
            protected void _onError(String msg) {
                mView.hideL();
                mView.querySysDictUrlFail(msg);
            }
        });
        addSubscribe(subscription);
    }
}
