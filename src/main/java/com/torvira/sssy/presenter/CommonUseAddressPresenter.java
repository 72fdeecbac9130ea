/*
 * Lists a user's saved common routes page by page and deletes a route by its id, reporting each
 * result to the view. Both requests go through RxManager with an RxSubscriber, and each
 * Subscription is passed to addSubscribe. Only the delete shows and hides the loading indicator.
 * The list request calls the view's success or failure method directly.
 */
package com.torvira.sssy.presenter;

import android.content.Context;

import com.torvira.sssy.model.bean.AddCommonAddressBean;
import com.torvira.sssy.net.RetrofitHelper;
import com.torvira.sssy.presenter.Contract.CommonUseAddressContract;
import com.torvira.sssy.rx.RxManager;
import com.torvira.sssy.rx.RxPresenter;
import com.torvira.sssy.rx.RxSubscriber;

import java.util.List;

import rx.Subscription;

public class CommonUseAddressPresenter extends RxPresenter implements CommonUseAddressContract.CommonUseAddressPresenter {
    private Context mContext;
    private CommonUseAddressContract.View mView;

    public CommonUseAddressPresenter(Context context, CommonUseAddressContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    /**
     * 查询常用路线
     */
    @Override
    public void myCommonRoute(String userId, String token, int pageSize, int pageNum) {
        // There are no showL or hideL calls here, so the view gets data or an error without any
        // change to the indicator. pageSize and pageNum pass through unchanged.
        Subscription subscription= RxManager.getInstance().doSubscribe1(RetrofitHelper.getInstance().create().myCommonRoute(userId,token,pageSize,pageNum), new RxSubscriber<List<AddCommonAddressBean>>(mContext) {
            @Override
            protected void _onNext(List<AddCommonAddressBean> addCommonAddressBeen) {
                mView.getCommonUseAddressSuccess(addCommonAddressBeen);
            }

            @Override
            protected void _onError(String message) {
                mView.getCommonUseAddressFail(message);
            }
        });
        addSubscribe(subscription);
    }

    @Override
    public void delCommonRoute(String userId, String token, String commonRouteId) {
        mView.showL();
        // This presenter does not reload the list after a delete, so myCommonRoute must be called
        // again for the view to see the change.
        Subscription subscription=RxManager.getInstance().doSubscribe1(RetrofitHelper.getInstance().create().delCommonRoute(userId,token,commonRouteId), new RxSubscriber<String>(mContext) {
            @Override
            protected void _onNext(String s) {
                mView.hideL();
                // The server's reply string is forwarded to delCommonRouteSuccess as received.
                mView.delCommonRouteSuccess(s);
            }

            @Override
            protected void _onError(String message) {
                mView.hideL();
                mView.delCommonRouteFail(message);
            }
        });
        addSubscribe(subscription);
    }
}
