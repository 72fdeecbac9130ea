package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.OrderDetialsBean;

/**
 * Contract for the rating screen, which loads an order and then submits a rating.
 */
public interface EvaluateContract {

    interface  EvaluatePresenter extends BasePresenter{
        void orderInfoDetail(String userId, String orderId, String token);
        /**
         * score and tags are Strings; any number or list format is encoded by the caller.
         */
        void assessOrder(String userId, String orderId, String score,
                         String content, String tags);
    }

    interface View extends BaseView{
        void orderInfoDetailSuccess(OrderDetialsBean orderDetialsBean);
        void orderInfoDetailFail(String errorMsg);
        /**
         * Returns the rated order's id so the view knows which order was updated.
         */
        void assessOrderSuccess(String orderId);
        void assessOrderFail(String errMsg);
    }

}
