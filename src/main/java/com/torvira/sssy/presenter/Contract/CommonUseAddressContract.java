/*
 * Pairs a presenter that pages through and deletes the user's saved routes with a View. The View
 * gets the route list, the server's delete reply, or an error string for each call.
 */
package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.AddCommonAddressBean;

import java.util.List;

public interface CommonUseAddressContract {

    interface   CommonUseAddressPresenter extends BasePresenter{
        /**
         * pageSize comes before pageNum, and both are plain ints, so swapping them still compiles
         * but asks for the wrong page.
         */
        void myCommonRoute(String userId, String token, int pageSize,int pageNum);
        void delCommonRoute(String userId, String token, String id);
    }

    interface  View  extends BaseView{
        void getCommonUseAddressSuccess(List<AddCommonAddressBean> addCommonAddressBeans);
        void getCommonUseAddressFail(String errMsg);
        /**
         * Gets the server's reply; the view removes the row it asked to delete without reloading.
         */
        void delCommonRouteSuccess(String message);
        void delCommonRouteFail(String errMsg);

    }
}
