package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.OrderDetialsBean;

/**
 * Contract for the rating screen, which loads an order and then submits a rating.
 */
public interface EvaluateContract {

    interface  EvaluatePresenter extends BasePresenter{
        void orderInfoDetail(String use_mobile, String accessToken, String order_id);
        /**
         * starRate and rateDesc are Strings; the star count is turned into text by the caller.
         */
        void assessOrder(String use_mobile, String accessToken, String orderNo,
                         String starRate, String rateDesc);
    }

    interface View extends BaseView{
        void orderInfoDetailSuccess(OrderDetialsBean orderDetialsBean);
        void orderInfoDetailFail(String errorMsg);
        /**
         * Gets the server's reply to the rating.
         */
        void assessOrderSuccess(String result);
        void assessOrderFail(String errMsg);
    }

}
