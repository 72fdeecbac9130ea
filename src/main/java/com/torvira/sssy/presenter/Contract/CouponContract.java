package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.CouponListBean;

import java.util.List;

/**
 * Contract for the coupon list screen.
 */
public interface CouponContract {

    interface  CouponPresenter extends BasePresenter{
        /**
         * Paged like the other list queries: start takes the page size and limit the page number.
         */
        void myCoupon(String sessionId, String accessToken, int start, int limit);
    }

    interface View extends BaseView{
        void getCouponSuccess(List<CouponListBean> couponListBeans);
        void getCouponFail(String errorMsg);
    }

}
